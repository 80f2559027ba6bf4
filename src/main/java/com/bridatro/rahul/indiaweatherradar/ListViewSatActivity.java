/*
 * Lists four satellite image sources. Tapping one saves its list position and label through
 * RadarDatabaseHelper under row id "1", then starts SatelliteActivity as the sole activity of a
 * new task so this chooser is left behind.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.radar.RadarDatabaseHelper;
import state.AppState;

public class ListViewSatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView satList;
    RadarDatabaseHelper dbHelper;
    private AppState mainState;

    String[] satellites = {"INSAT-3D (ASIA SECTOR)","INSAT-3D (FULL DISK)", "METEOSAT 8","HIMAWARI"};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_sat);

        satList = findViewById(R.id.listViewSat);
        mainState = MainActivity.appState;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
                satellites);
        satList.setAdapter(adapter);
        satList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        // Rows come from simple_list_item_1, whose root view is a TextView, which is what makes
        // this cast valid.
        TextView selectedSatellite = (TextView) view;
        // The list is never filtered, so the click position equals the array index: tapping
        // "METEOSAT 8" stores "2".
        String sno = String.valueOf(position);
        String name = selectedSatellite.getText().toString();

        dbHelper.updateSatellite("1",sno,name);
        // A helper is created for each click and closed as soon as the write returns, before the
        // next screen starts.
        dbHelper.close();

        Intent intent = new Intent(this, SatelliteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();

    }
}
