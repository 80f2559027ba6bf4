package com.bridatro.rahul.indiaweatherradar;

import android.os.Bundle;

import app.radar.AboutPagerAdapter;

/**
 * About the radar images and about the app, one tab each.
 */
public class AboutActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_tabs must hold the drawer views as well as the viewpager and tabs that
        // setupTabs looks up.
        setContentViewWithDrawer(R.layout.activity_tabs);
        setupTabs(new AboutPagerAdapter(getSupportFragmentManager()));
    }
}
