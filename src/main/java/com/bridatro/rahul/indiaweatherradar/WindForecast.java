package com.bridatro.rahul.indiaweatherradar;

import android.os.Bundle;

import app.radar.ForecastPagerAdapter;

/**
 * Wind forecast maps for today and the next six days, one tab each.
 */
public class WindForecast extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDrawer(R.layout.activity_tabs);
        // ForecastPagerAdapter supplies the day tabs, and the layout is shared with
        // PressureForecast.
        setupTabs(new ForecastPagerAdapter(getSupportFragmentManager()));
    }
}
