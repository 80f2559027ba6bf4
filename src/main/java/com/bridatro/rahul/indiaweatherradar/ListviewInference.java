/*
 * Presents six weather bulletin types in a plain Activity. Choosing one writes its position and
 * text through replaceSatellite under row id "2", then opens InferenceActivity as the root of a
 * new, cleared task and finishes this chooser.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.radar.RadarDatabaseHelper;

public class ListviewInference extends Activity implements AdapterView.OnItemClickListener {
    ListView inferenceList;
    RadarDatabaseHelper dbHelper;

    String[] inferences = {"ALL INDIA WEATHER INFERENCE","ALL INDIA WEATHER FORECAST",
                            "ALL INDIA WEATHER WARNINGS",
                            "WEEKLY WEATHER REPORT","EXTENDED RANGE OUTLOOK",
                             "MARINE WEATHER BULLETINS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_inference);

        inferenceList = findViewById(R.id.listViewInference);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
                inferences);
        inferenceList.setAdapter(adapter);
        inferenceList.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        // simple_list_item_1 rows are single TextViews, which makes this cast and the getText call
        // below valid.
        TextView selectedInference = (TextView) view;
        // The list is unfiltered, so the position equals the inferences index: "WEEKLY WEATHER
        // REPORT" is stored as "3".
        String sno = String.valueOf(position);
        String name = selectedInference.getText().toString();

        dbHelper.replaceSatellite("2",sno,name);
        // A new helper is opened per click and closed right after the write.
        dbHelper.close();

        Intent intent = new Intent(this, InferenceActivity.class);
        // Clearing the task means Back from InferenceActivity leaves the app's task instead of
        // returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }
}
