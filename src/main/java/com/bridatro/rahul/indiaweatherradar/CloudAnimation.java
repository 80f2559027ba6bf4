/*
 * Reads the saved cloud animation channel from the database once, shows its name, and loads the
 * matching animated image into the WebView through PageLoader. Pull-to-refresh reloads the same
 * channel from cloudIndex, and the options menu is handed to DrawerActivity with this screen's
 * picker.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radar.RadarDatabaseHelper;

/**
 * Shows the animated satellite image of the channel saved in satellite row 3, with
 * pull-to-refresh.
 */
public class CloudAnimation extends DrawerActivity {
    RadarDatabaseHelper dbHelper;
    /**
     * Stays 0, which loads INFRA RED-1, when the satellite row 3 query returns no rows; otherwise
     * it holds column 1 of the last row read.
     */
    public int cloudIndex;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Index 1 is WATER VAPOUR and 2 VISIBLE; any other value, 0 included, gives INFRA RED-1.
     */
    private void loadCloudAnimation(int cloudIndex) {
        if (cloudIndex == 1) {
            PageLoader.load(webView, swipeRefresh, "https://mausam.imd.gov.in/Satellite/Converted/WV.gif");
        } else if (cloudIndex == 2) {
            PageLoader.load(webView, swipeRefresh, "https://mausam.imd.gov.in/Satellite/Converted/VIS.gif");
        } else {
            PageLoader.load(webView, swipeRefresh, "https://mausam.imd.gov.in/Satellite/Converted/IR1.gif");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDrawer(R.layout.activity_cloud_animation);

        webView = findViewById(R.id.webViewCloudAni);
        swipeRefresh = findViewById(R.id.swipeCloudAni);

        // Column 1 holds the channel's index and column 2 its name.
        dbHelper = new RadarDatabaseHelper(this);
        Cursor data = dbHelper.getSatelliteThree();
        while (data.moveToNext()) {
            // Column 1 is stored as text, so "1" parses to 1 and loads WATER VAPOUR; text that is
            // not a whole number makes parseInt throw.
            cloudIndex = Integer.parseInt(data.getString(1));
            TextView cloudText = findViewById(R.id.textViewCloudAni);
            cloudText.setText(data.getString(2));
        }
        // Both are closed before any page loads, since the index and the name have already been
        // copied out.
        data.close();
        dbHelper.close();

        // The listener reads cloudIndex when the gesture fires, so each refresh reloads the
        // channel read above.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCloudAnimation(cloudIndex);
            }
        });
        loadCloudAnimation(cloudIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloud_animation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared handler's refresh restarts this class itself, which rereads satellite row 3.
        return onOptionsItemSelected(item, R.id.action_changeCloudAnimation, ListviewCloudAnimation.class);
    }
}
