/*
 * Offers three cloud animation channels. A tap stores the channel's position and label with
 * updateSatelliteRow under row id "3", then launches CloudAnimation in a cleared task, so Back
 * from there does not reopen this list.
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

public class ListviewCloudAnimation extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView animationList;
    RadarDatabaseHelper dbHelper;
    private AppState mainState;

    String[] animations = {"INFRA RED-1","WATER VAPOUR","VISIBLE"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_cloud_animation);

        animationList = findViewById(R.id.listViewAnimation);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
                animations);
        animationList.setAdapter(adapter);
        animationList.setOnItemClickListener(this);
        mainState = MainActivity.appState;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        // Rows come from simple_list_item_1, whose root view is a TextView, so the cast succeeds.
        TextView selectedAnimation = (TextView) view;
        // The list is not filtered, so positions match the animations array directly; "VISIBLE" is
        // saved as "2".
        String sno = String.valueOf(position);
        String name = selectedAnimation.getText().toString();

        dbHelper.updateSatelliteRow("3",sno,name);
        // The helper lives only for this one write and is closed before the next activity starts.
        dbHelper.close();

        Intent intent = new Intent(this, CloudAnimation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }
}
