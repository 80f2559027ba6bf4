package com.bridatro.rahul.indiaweatherradar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Arrays;

import app.radar.RadarDatabaseHelper;

/**
 * The radar station list and search of ListViewActivity, for the radar animation: a pick is saved
 * as radar row 3 and opens RadarAnimationActivity.
 */
public class ListRadarAnimation extends ListViewActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        TextView city = (TextView) view;
        // The index in the full array, as ListViewActivity stores it, since filtering shifts
        // positions.
        String cityNo = String.valueOf(Arrays.asList(values).indexOf(city.getText().toString()));
        String name = city.getText().toString();
        // Radar row 3 is the radar animation station, so the main radar station in row 1 is left
        // as it was.
        dbHelper.replaceRadar("3", cityNo, name);
        dbHelper.close();

        Intent intent = new Intent(this, RadarAnimationActivity.class);
        // Clearing the task and finishing means back does not return to this list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
