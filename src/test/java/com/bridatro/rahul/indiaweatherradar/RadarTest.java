/*
 * Tests station choice for the radar screens. The picker lists 29 stations and filters them by a
 * case-insensitive substring. A pick is saved as the station's index in the full list: in radar
 * row 1 from the main screen and in row 3 from the animation. Each index maps to the image
 * addresses of the seven radar tabs and the animated map. Loading errors and pull to refresh go
 * through Screens.checkErrorPageAndRefresh.
 */
package com.bridatro.rahul.indiaweatherradar;

import static com.bridatro.rahul.indiaweatherradar.Screens.checkErrorPageAndRefresh;
import static com.bridatro.rahul.indiaweatherradar.Screens.openPicker;
import static com.bridatro.rahul.indiaweatherradar.Screens.pick;
import static com.bridatro.rahul.indiaweatherradar.Screens.rows;
import static com.bridatro.rahul.indiaweatherradar.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    /**
     * BASE prefixes the still images of the tabs; ANIMATION prefixes the animated gif.
     */
    private static final String BASE = "https://mausam.imd.gov.in/Radar/";
    private static final String ANIMATION = BASE + "animation/Converted/";

    /**
     * Binds the radar picker's search box and list ids to the shared typing helper.
     */
    private static String shown(ListViewActivity picker, String typed) {
        return Screens.shown(picker, R.id.editSearchRadar, R.id.listViewRadar, typed);
    }

    /**
     * Reads all three radar rows as ID,number,name and closes the helper.
     */
    private static String radarRows(Activity context) {
        RadarDatabaseHelper db = new RadarDatabaseHelper(context);
        String rows = rows(db.getAllRadars());
        db.close();
        return rows;
    }

    /**
     * setCurrentItem with false skips the smooth scroll, and idling lets the pager create the
     * page, so the web view exists and has loaded.
     */
    private static WebView tab(Activity activity, int page, int webViewId) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(webViewId);
    }

    @Test
    public void stationPickIsSavedAsRadarRowOneAndTheRadarTabsLoadThatStation() {
        MainActivity main = start(MainActivity.class, null);
        ListViewActivity picker = openPicker(main, R.id.action_changeRadar, ListViewActivity.class);
        // An empty search lists every station; splitting on commas counts 29.
        assertEquals(29, shown(picker, "").split(",").length);
        assertEquals("DELHI", shown(picker, "del"));

        // Position 0 of the list filtered by "del" is DELHI.
        MainActivity radar = pick(picker, R.id.listViewRadar, 0, MainActivity.class);
        // the index in the full list, not the row's position in the filtered one
        assertEquals("1,5,DELHI;2,0,AGARTALA ;3,0,AGARTALA;", radarRows(picker));
        assertEquals("DELHI", ((TextView) radar.findViewById(R.id.textViewRadar)).getText().toString());
        assertEquals(BASE + "caz_dlh.gif", shadowOf(tab(radar, 0, R.id.webViewmaxz)).getLastLoadedUrl());
        assertEquals(BASE + "ppz_dlh.gif", shadowOf(tab(radar, 1, R.id.webViewppz500)).getLastLoadedUrl());
    }

    @Test
    public void radarAnimationShowsRowThreeAndItsPickerSavesRowThreeAndReopensIt() {
        start(MainActivity.class, null); // seeds the rows
        RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
        assertEquals("AGARTALA", ((TextView) animation.findViewById(R.id.textViewRadarAniUp)).getText().toString());
        assertEquals(ANIMATION + "AGT_MAXZ.gif", shadowOf(animation.webView).getLastLoadedUrl());

        ListViewActivity picker = openPicker(animation, R.id.action_changeRadar, ListRadarAnimation.class);
        assertEquals("MACHILIPATNAM,PATIALA,PATNA,VISAKHAPATNAM", shown(picker, "pat"));
        // Position 2 of the "pat" results is PATNA, saved as index 23 in row 3 only.
        RadarAnimationActivity reopened = pick(picker, R.id.listViewRadar, 2, RadarAnimationActivity.class);
        assertEquals("1,0,AGARTALA;2,0,AGARTALA ;3,23,PATNA;", radarRows(picker));
        assertEquals("PATNA", ((TextView) reopened.findViewById(R.id.textViewRadarAniUp)).getText().toString());
        assertEquals(ANIMATION + "PTN_MAXZ.gif", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsAndALoadErrorShowsTheBundledErrorPage() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        checkErrorPageAndRefresh((WebView) main.findViewById(R.id.webViewmaxz),
                (SwipeRefreshLayout) main.findViewById(R.id.swipemax), BASE + "caz_agt.gif");
        RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
        checkErrorPageAndRefresh(animation.webView, animation.swipeRefresh, ANIMATION + "AGT_MAXZ.gif");
        // read() returns -1 only at end of stream, so this shows the bundled error page has at
        // least one byte.
        assertTrue(main.getAssets().open("error.html").read() != -1);
    }

    @Test
    public void searchIgnoresCaseWidensAgainAndAnEmptyBoxShowsAllStations() {
        ListViewActivity picker = start(ListViewActivity.class, null);
        String all = shown(picker, "");
        // The full list runs alphabetically from AGARTALA to VISAKHAPATNAM.
        assertTrue(all.startsWith("AGARTALA,BHOPAL,") && all.endsWith(",VISAKHAPATNAM"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "BH"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "bh"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "Bh"));
        // A search with no match lists nothing, and the next search gets both names back, so each
        // search filters the full list rather than the last result.
        assertEquals("", shown(picker, "bhx"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "bh"));
        assertEquals("GOPALPUR,JAIPUR,NAGPUR,THIRUVANANTHAPURAM", shown(picker, "pur"));
        assertEquals(all, shown(picker, ""));
    }

    @Test
    public void eachRadarTabAndTheAnimationMapTheStationIndexToItsAddress() {
        String[] prefixes = {"caz", "ppz", "ppi", "ppv", "vp2", "sri", "pac"};
        int[] webViews = {R.id.webViewmaxz, R.id.webViewppz500, R.id.webViewppz150, R.id.webViewppv,
                R.id.webViewvvp, R.id.webViewsri, R.id.webViewpac};
        // first station, a middle one, and an index past the list (falls back to AGARTALA)
        String[][] cases = {{"1", "bhp"}, {"13", "kol"}, {"29", "agt"}};
        // No screen is started first, so the table starts empty; three rows are added by hand to
        // give the rows later addressed as 1 and 3.
        RadarDatabaseHelper db = new RadarDatabaseHelper(RuntimeEnvironment.getApplication());
        for (int row = 0; row < 3; row++) {
            db.insertRadar("0", "AGARTALA");
        }
        for (String[] c : cases) {
            // Row 1 drives the radar tabs and row 3 the animation; both get the same index so one
            // case checks both, and the name has no effect on the address.
            db.replaceRadar("1", c[0], "X");
            db.replaceRadar("3", c[0], "X");
            MainActivity radar = start(MainActivity.class, null);
            for (int page = 0; page < prefixes.length; page++) {
                // For example, case 13 expects ppz_kol.gif on tab 1; the message names the case
                // and tab that failed.
                assertEquals(c[0] + " tab " + page, BASE + prefixes[page] + "_" + c[1] + ".gif",
                        shadowOf(tab(radar, page, webViews[page])).getLastLoadedUrl());
            }
            RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
            // The animation upper-cases the same code and adds _MAXZ, so index 29 expects
            // AGT_MAXZ.gif.
            assertEquals(ANIMATION + c[1].toUpperCase() + "_MAXZ.gif", shadowOf(animation.webView).getLastLoadedUrl());
        }
        db.close();
    }
}
