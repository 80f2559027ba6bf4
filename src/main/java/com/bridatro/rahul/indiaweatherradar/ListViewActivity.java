/*
 * Shows a fixed list of radar station names that narrows as the user types. A tap records the
 * chosen station's index and name through RadarDatabaseHelper, then restarts MainActivity as the
 * only activity in a fresh task. showAllCities creates the cityList and cityAdapter that
 * filterCities later edits in place, so it must run first; onCreate ensures this by calling it
 * before attaching the text watcher.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.radar.RadarDatabaseHelper;
import state.AppState;

public class ListViewActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    RadarDatabaseHelper dbHelper;
    EditText searchEdit;
    ArrayAdapter<String> cityAdapter;
    ArrayList<String> cityList;
    private AppState mainState;

    String[] values = {"AGARTALA","BHOPAL","BHUJ","CHENNAI","CHERRAPUNJEE","DELHI","GOA","GOPALPUR",
    "HYDERABAD","JAIPUR","JAMMU","KARAIKAL","KOCHI","KOLKATA","KUFRI","LUCKNOW","MACHILIPATNAM",
            "MOHANBARI", "MUKTESHWAR","MUMBAI","NAGPUR","PARADIP", "PATIALA","PATNA","SRIHARIKOTA",
            "SRINAGAR","SURKANDAJI","THIRUVANANTHAPURAM","VISAKHAPATNAM"};

    /**
     * Wraps values in a new ArrayList because filterCities clears and removes from cityList, and a
     * fixed-size Arrays.asList view would throw UnsupportedOperationException on those calls.
     */
    public void showAllCities() {
        cityList = new ArrayList<>(Arrays.asList(values));
        cityAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,cityList);
        listView.setAdapter(cityAdapter);
    }

    public void filterCities(String filterText) {
        // start from the full list so that shortening the search text widens the result again
        cityList.clear();
        cityList.addAll(Arrays.asList(values));
        for(String city: values) {
            // The test is a case-sensitive substring match against the capitalised names, so "JAM"
            // keeps only JAMMU.
            if(!city.contains(filterText))
                cityList.remove(city);
        }
        // The adapter was built over this same cityList, so the list view only redraws the edited
        // rows after this notification.
        cityAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        listView = findViewById(R.id.listViewRadar);
        searchEdit = findViewById(R.id.editSearchRadar);
        mainState = MainActivity.appState;

        showAllCities();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // An empty box restores every row by rebuilding the list and adapter rather than
                // filtering with an empty string.
                if(text.equals(""))
                    showAllCities();
                else {
                    // Input is brought to upper case to match the stored names; typing "jam" is
                    // filtered as "JAM", and both branches end up passing upper-case text.
                    if (text.equals(text.toUpperCase()))
                        filterCities(s.toString());
                    else
                        filterCities(text.toUpperCase());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        TextView city = (TextView) view;
        String rowId = "1";
        // The click position counts rows in the possibly filtered list, so the saved number is
        // looked up in the full values array instead: after typing "JAM", JAMMU sits at position 0
        // but is saved as "10".
        String cityNo = String.valueOf(Arrays.asList(values).indexOf(city.getText().toString()));
        String name = city.getText().toString();
        dbHelper.replaceRadar(rowId,cityNo,name);
        dbHelper.close();

        Intent intent = new Intent(this,MainActivity.class);
        // Clearing the task makes MainActivity its root, so Back does not return to this picker.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
