/*
 * Reads the saved bulletin choice from the database once, shows its name, and loads the matching
 * page into the WebView through PageLoader. Pull-to-refresh reloads the same page from
 * inferenceIndex. Unlike the drawer screens, it extends plain Activity, so it sets its layout
 * directly and has neither a drawer nor an options menu.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radar.RadarDatabaseHelper;

/**
 * Shows the bulletin page saved in satellite row 2, with pull-to-refresh.
 */
public class InferenceActivity extends Activity {
    RadarDatabaseHelper dbHelper;
    /**
     * Stays 0, and so loads the weather inference page, when the satellite row 2 query returns no
     * rows.
     */
    public int inferenceIndex;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Indices follow the bulletin list of ListviewInference; any other value, 0 included, gives
     * the weather inference.
     */
    private void loadBulletin(int inferenceIndex) {
        // Every bulletin shares this prefix; only the page name changes with the index, e.g. 3
        // gives the weekly weather report.
        String base = "https://mausam.imd.gov.in/imd_latest/contents/";
        if (inferenceIndex == 1) {
            PageLoader.load(webView, swipeRefresh, base + "all_india_forcast_bulletin.php");
        } else if (inferenceIndex == 2) {
            PageLoader.load(webView, swipeRefresh, base + "all_india_warning_bulletin.php");
        } else if (inferenceIndex == 3) {
            PageLoader.load(webView, swipeRefresh, base + "weekly_weather_report.php");
        } else if (inferenceIndex == 4) {
            PageLoader.load(webView, swipeRefresh, base + "extendedrangeforecast.php");
        } else if (inferenceIndex == 5) {
            PageLoader.load(webView, swipeRefresh, base + "marine.php");
        } else {
            PageLoader.load(webView, swipeRefresh, base + "inference.php");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inference);

        webView = findViewById(R.id.webViewInference);
        swipeRefresh = findViewById(R.id.swipeInference);

        // Column 1 holds the bulletin's index and column 2 its name.
        dbHelper = new RadarDatabaseHelper(this);
        Cursor data = dbHelper.getSatelliteTwo();
        while (data.moveToNext()) {
            // Column 1 is stored as text and parsed here; text that is not a whole number makes
            // parseInt throw.
            inferenceIndex = Integer.parseInt(data.getString(1));
            TextView inferenceText = findViewById(R.id.textViewInference);
            inferenceText.setText(data.getString(2));
        }
        // Both are closed before loading, since the index and the name have already been copied
        // out.
        data.close();
        dbHelper.close();

        // The listener reads inferenceIndex when the gesture fires, so each refresh reloads the
        // bulletin chosen above.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBulletin(inferenceIndex);
            }
        });
        loadBulletin(inferenceIndex);
    }
}
