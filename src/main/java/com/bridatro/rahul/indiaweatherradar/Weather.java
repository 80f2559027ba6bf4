package com.bridatro.rahul.indiaweatherradar;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radar.RadarDatabaseHelper;

/**
 * Shows the weather page of the city saved in radar row 2, with pull-to-refresh.
 */
public class Weather extends DrawerActivity {
    RadarDatabaseHelper dbHelper;
    /**
     * Starts empty so that a missing row still gives an address: "" trimmed and encoded adds
     * nothing to the base.
     */
    public String cityName = "";
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Some names in the city list carry a trailing space or hold a space or a comma, so the name
     * is trimmed and encoded before it goes into the address.
     */
    private void loadWeather(String cityName) {
        // For example "AGARTALA " becomes "AGARTALA", and "NEW DELHI" becomes "NEW%20DELHI", with
        // a comma going to %2C.
        PageLoader.load(webView, swipeRefresh, "https://wttr.in/" + Uri.encode(cityName.trim()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDrawer(R.layout.activity_weather);

        webView = findViewById(R.id.webViewWeather);
        swipeRefresh = findViewById(R.id.swipeWeather);

        // Column 2 holds the city's name.
        dbHelper = new RadarDatabaseHelper(this);
        Cursor data = dbHelper.getRadarTwo();
        while (data.moveToNext()) {
            // With several rows the last name wins, and with none cityName stays "".
            cityName = data.getString(2);
            TextView cityText = findViewById(R.id.textViewWeather);
            cityText.setText(cityName);
        }
        data.close();
        dbHelper.close();

        // A refresh reuses the name read at creation, so a city picked later shows only after the
        // screen is created again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWeather(cityName);
            }
        });
        loadWeather(cityName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.weather, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The change-weather action opens the city list.
        return onOptionsItemSelected(item, R.id.action_changeWeather, ListviewWeather.class);
    }
}
