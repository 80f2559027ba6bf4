/*
 * Shows satellite imagery in tabs backed by SatellitePagerAdapter and labels the screen with the
 * satellite name stored in the local database. It offers the same navigation drawer and options
 * menu as the radar screens. onCreate wires the pager to the tabs, reads one satellite row
 * (seeding a default row when none exists), sets up the drawer, and then shows the shared
 * interstitial if one is held. Menu choices open the satellite list, restart this screen or end
 * the process.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.radar.RadarDatabaseHelper;
import app.radar.SatellitePagerAdapter;

public class SatelliteActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only inside the row loop in onCreate, so it stays null when no row is read.
     */
    TextView satelliteText;
    /**
     * Copy of the interstitial reference held in MainActivity's static field.
     */
    private InterstitialAd interstitialAd;

    /**
     * Starts ListViewSatActivity in a fresh task that clears this one, then finishes, so Back does
     * not return here.
     */
    public void openListActivity() {
        Intent intent = new Intent(this, ListViewSatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Same routing as the radar screen: screen items fall through to the shared launch code and
     * finish this activity. Share, rate and unknown ids return early and leave this activity open.
     * Every path returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;

        if (id == R.id.nav_Radar) {
            intent = new Intent(this, MainActivity.class);
        } else if (id == R.id.nav_Satellite) {
            // Picking this screen again restarts it, which rebuilds the tabs and re-reads the
            // stored satellite.
            intent = new Intent(this, SatelliteActivity.class);
        } else if (id == R.id.nav_CloudAnimation) {
            intent = new Intent(this, CloudAnimation.class);
        } else if (id == R.id.nav_RadarAnimation) {
            intent = new Intent(this, RadarAnimationActivity.class);
        } else if (id == R.id.nav_Weather) {
            intent = new Intent(this, Weather.class);
        } else if (id == R.id.nav_Wind) {
            intent = new Intent(this, WindForecast.class);
        } else if (id == R.id.nav_Pressure) {
            intent = new Intent(this, PressureForecast.class);
        } else if (id == R.id.nav_about) {
            intent = new Intent(this, AboutActivity.class);
        } else if (id == R.id.nav_privacy) {
            intent = new Intent(this, PrivecyPolicy.class);
        } else if (id == R.id.nav_share) {
            // Opens a chooser with a plain-text message carrying a store link built from the
            // package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Use this best new weather app " +
                    "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.nav_send) {
            // Tries the market: scheme first and falls back to the http listing when no app
            // handles it.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException exc) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else {
            // Unrecognised item ids only close the drawer.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        }

        // CLEAR_TASK with NEW_TASK leaves the chosen screen as the only activity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * The first Back press closes an open drawer; only with the drawer closed does the default
     * Back handling run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created and closed within onCreate; no other method uses it.
     */
    RadarDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both views come from activity_satellite; the tabs take their entries from the pager's
        // adapter.
        TabLayout tabLayout = findViewById( R.id.tabsSat );
        ViewPager viewPager = findViewById( R.id.viewpagerSat );

        SatellitePagerAdapter sectionsPagerAdapter =
                new SatellitePagerAdapter(getSupportFragmentManager());

        // The adapter is set before the tabs are linked, so setupWithViewPager builds one tab for
        // each page the adapter reports.
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        //SQLite start
        dbHelper = new RadarDatabaseHelper(this);
        // getSatelliteOne's cursor is read before any insert, so a row seeded here is seen by a
        // later query, such as on the next launch, rather than by the loop below.
        Cursor data = dbHelper.getSatelliteOne();

        // An empty table gets the default row with index "0" and name "INSAT 3D".
        if (data.getCount() == 0) {
            dbHelper.insertSatellite("0", "INSAT 3D");
        }

        // Each row overwrites the label with its column 2 text, so the last row read is the one
        // shown.
        while (data.moveToNext()) {
            satelliteText = findViewById(R.id.textViewSat);
            String viewSatellite = String.valueOf(data.getString(2));
            satelliteText.setText(viewSatellite);
        }
        data.close();
        dbHelper.close();


        //Navigation Menu Start
        DrawerLayout drawerSatellite = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer; syncState sets the icon to match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerSatellite, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerSatellite.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Navigation Menu End

        // Initialize AdMob and show the shared interstitial ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty, so nothing below waits for initialisation to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Shown on every creation of this screen while MainActivity's static field is non-null,
        // including restarts from the refresh item.
        interstitialAd = MainActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

    }

    /**
     * Inflates the satellite menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.satellite, menu);
        return true;
    }

    /**
     * The change-satellite item opens the list, refresh restarts this activity in a new task, and
     * quit ends the process. Every id still reaches the call to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_changeSatellite) {
            openListActivity();
        } else if (id == R.id.action_refresh) {
            Intent intent = new Intent(this, SatelliteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.action_quit) {
            // Kills this app's own process, which closes every screen at once.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

        return super.onOptionsItemSelected(item);
    }

}
