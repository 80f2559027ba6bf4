package com.bridatro.rahul.indiaweatherradar;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.radar.RadarDatabaseHelper;
import app.radar.RadarPagerAdapter;
import state.AppState;

/**
 * The launcher and radar screen: seven tabs of radar images for the station saved in radar row 1.
 * On first start it seeds one row per saved choice, since the pickers only update rows.
 */
public class MainActivity extends DrawerActivity {

    public static AppState appState = new AppState();
    // Shown by the other screens when they open, once loaded.
    public static InterstitialAd interstitialAd;

    RadarDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDrawer(R.layout.activity_main);

        dbHelper = new RadarDatabaseHelper(this);
        Cursor radars = dbHelper.getAllRadars();
        // Radar rows: 1 radar station, 2 weather city, 3 radar animation station. Satellite rows:
        // 1 satellite source, 2 bulletin, 3 cloud animation channel.
        if (radars.getCount() == 0) {
            // Insert order sets the row numbers 1, 2 and 3 that the getters read. The second
            // name's trailing space is trimmed by Weather before use.
            dbHelper.insertRadar("0", "AGARTALA");
            dbHelper.insertRadar("0", "AGARTALA ");
            dbHelper.insertRadar("0", "AGARTALA");
            dbHelper.insertSatellite("0", "INSAT-3D (ASIA SECTOR)");
            dbHelper.insertSatellite("0", "ALL INDIA WEATHER INFERENCE");
            dbHelper.insertSatellite("0", "INFRA RED-1");
        }
        radars.close();

        // Column 2 holds the station's name.
        Cursor station = dbHelper.getRadarOne();
        // With several rows the last name is shown, and with none the layout's own text stays.
        while (station.moveToNext()) {
            TextView radarText = findViewById(R.id.textViewRadar);
            radarText.setText(station.getString(2));
        }
        station.close();
        // The database is closed before the tabs are built, so the tab pages open their own
        // helpers.
        dbHelper.close();

        // The tabs read the saved station when they are created, after the rows are seeded.
        setupTabs(new RadarPagerAdapter(getSupportFragmentManager()));

        // Completion is ignored, and the interstitial load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // interstitialAd stays null until a load succeeds, and a failed load never sets it, so
        // readers must check for null.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.radar_animation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The change-radar action opens the station list.
        return onOptionsItemSelected(item, R.id.action_changeRadar, ListViewActivity.class);
    }
}
