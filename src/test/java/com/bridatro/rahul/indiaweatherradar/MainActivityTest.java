/*
 * Checks, under Robolectric, that the first start of the main screen fills the saved choices in
 * the database and shows seven radar tabs whose first web view loads the image for the seeded
 * station. Rows are read back through Screens.rows, which writes each cursor row as ID,number,name
 * followed by a semicolon.
 */
package com.bridatro.rahul.indiaweatherradar;

import static com.bridatro.rahul.indiaweatherradar.Screens.rows;
import static com.bridatro.rahul.indiaweatherradar.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartSeedsTheChoicesAndShowsTheSeededStationsRadarTabs() {
        // A null intent starts the screen the way a fresh launch does, and this first start is
        // what writes the rows checked below.
        MainActivity activity = start(MainActivity.class, null);

        RadarDatabaseHelper db = new RadarDatabaseHelper(activity);
        // Row 2's name carries a trailing space, so the expected string keeps it exactly.
        assertEquals("1,0,AGARTALA;2,0,AGARTALA ;3,0,AGARTALA;", rows(db.getAllRadars()));
        assertEquals("1,0,INSAT-3D (ASIA SECTOR);", rows(db.getSatelliteOne()));
        assertEquals("2,0,ALL INDIA WEATHER INFERENCE;", rows(db.getSatelliteTwo()));
        assertEquals("3,0,INFRA RED-1;", rows(db.getSatelliteThree()));
        db.close();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"MAX(Z) 250KM", "PPI(Z) 500KM", "PPI(Z) 150KM", "PPI(V) 250KM", "WIND(VVP 2)",
                "SURFACE RAINFALL INTENSITY", "PRECIPATION ACCUMULATION (LAST 24 HOURS)"};
        // The count is checked first, so a missing tab fails here rather than as a null from
        // getTabAt in the loop.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        WebView firstTab = activity.findViewById(R.id.webViewmaxz);
        // Row 1 holds station number 0, which the first tab turns into the caz_agt image address.
        assertEquals("https://mausam.imd.gov.in/Radar/caz_agt.gif", shadowOf(firstTab).getLastLoadedUrl());
    }
}
