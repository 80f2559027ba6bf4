/*
 * Lets the user pick a city for weather from a long searchable list. showAllCities builds a
 * mutable cityList and its adapter. Each keystroke in the search box either rebuilds that list or
 * filters it in place, and filterCities relies on both fields already existing. A tap saves the
 * city's index in the full cities array and its name through RadarDatabaseHelper under row id "2",
 * then starts Weather in a new, cleared task.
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

public class ListviewWeather extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    EditText searchEdit;
    RadarDatabaseHelper dbHelper;
    ArrayAdapter<String> cityAdapter;
    ArrayList<String> cityList;
    /**
     * onItemClick saves a city's index in this array, so inserting or reordering entries changes
     * the number stored for every later city. "DELHI" appears twice, and both filtering and lookup
     * handle the copies as noted where they are used.
     */
    String[] cities = {  "AGARTALA ","AGRA","AGUMBE","AHMEDABAD","AJMER","AKOLA","ALLEPPEY","ALIBAG",
                            "ALIGARH","ALLAHABAD","ALMORA","ALWAR","AMBALA","AMBIKAPUR","AMRELI","AMRITSAR",
                            "ANANDPUR SAHIB","ANANTAPUR","ANGUL","ASANSOL","AURANGABAD","BAHRAICH","BALASORE",
                            "BALLARI","BANDA","BANIHAL","BANKURA","BANSWARA","BAREILLY","BARMER","BARODA",
                            "BARPETA","BATOTE","BEED","BELAGAVI","BENGALURU","BERHAMPORE","BETUL","BHADERWAH",
                            "BHAGALPUR","BHARATPUR","BHATINDA","BHAVNAGAR","BHILWARA","BHIWANI","BHOPAL",
                            "BHUBANESHWAR","BHUJ","BHUNTAR, KULLU","BIKANER","BILASPUR","BOKARO","BULDANA",
                            "BUNDI","BARDDHAMAN","CANNANORE","CHAIBASA","CHAMBA","CHAMPAWAT","CHANDBALI",
                            "CHANDIGARH","CHANDRAPUR","CHAPRA","CHENNAI","CHERRAPUNJI","CHITRADURGA","CHURU",
                            "COIMBATORE","COONOOR","CUDDAPAH","CUTTACK","DAHANU","DALTONGANJ","DARJEELING",
                            "DEESA","DEHRA DUN","DELHI","DEOGARH","DHAR","DHARMAPURI","DHENKANAL","DHOLPUR",
                            "DHUBRI","DIAMOND HARBOUR","DIBRUGARH","DIGHA","DIMAPUR","DUMKA","DURG","DWARKA",
                            "FAIZABAD","FARIDABAD","FORBESGANJ","GADAG","GANGTOK","GAYA","GIRIDIH","GOALPARA",
                            "GOLAGHAT","GONDIA","GOPALPUR","GORAKHPUR","GULMARG","GUNA","GURGAON","GUWAHATI",
                            "GWALIOR","HAMIRPUR","HANAMKONDA","HARDOI","HARIDWAR","HARNAI","HASSAN","HISSAR",
                            "HONAVAR","HYDERABAD","IDAR","IMPHAL","INDORE","ITANAGAR","JABALPUR","JAGDALPUR",
                            "JAIPUR","JAISALMER","JALGAON","JALORE","JALPAIGURI","JAMMU","JAMSHEDPUR","JEUR",
                            "JHALAWAR","JHANSI","JHARSUGUDA","JODHPUR","JORHAT","JOSHIMATH","JULLUNDUR","KAILASHAHAR",
                            "KAKINADA","KALABURGI","KALINGAPATANAM","KALPA","KANDLA","KANPUR","KANYAKUMARI","KAPURTHALA",
                            "KARAIKAL","KARIPUR, KOZHIKODE","KARNAL","KARWAR","KATRA","KAVARATTI","KEONJHARGARH","KHAJURAHO",
                            "KHANDWA","KOCHI","KODAIKANAL","KOHIMA","KOLHAPUR","KOLKATA","KORAPUT","KOTA","KOTTAYAM",
                            "KRISHNANAGAR","KUKERNAG","KUPWARA","KURNOOL","KURUKSHETRA","KYELONG","LEH","LENGPUI","LUCKNOW",
                            "LUDHIANA","LUMDING","MACHILIPATNAM","MADHUBANI","MADIKERI","MADURAI","MAHABALESHWAR","MAJBAT",
                            "MALDA","MALEGAON","MANALI","MANDLA","MANDYA","MANGALURU","MANGAN","MEERUT","MIDNAPORE","MINICOY",
                            "MOKOKCHUNG","MORADABAD","MOTIHARI","MOUNT ABU","MUKTESWAR","MUMBAI","MUSSOORIE","MUZAFFARNAGAR",
                            "MUZAFFARPUR","MYSURU","NAGAPATTINAM","NAGAUR","NAGPUR","NAHAN","NAINITAL","NALANDA","NALIYA",
                            "NAMCHI","NANDED","NARELA","NARNAUL","NASHIK","NELLORE","NEW DELHI","DELHI","NIZAMABAD",
                            "NORTH LAKHIMPUR","OKHA","ONGOLE","OSMANABAD","PACHMARHI","PAHALGAM","PALAYAMKOTTAI","PALI",
                            "PAMBAN","PANJIM","PANTNAGAR","PARADIP PORT","PARBHANI","PASIGHAT","PATHANKOT","PATIALA",
                            "PATNA","PENDRA ROAD","PHULBANI","PILANI","PITHORAGARH","PORBANDAR","PORT BLAIR","PUDUCHERRY",
                            "PUNALUR","PUNE","PURI","PURNEA","QUAZIGUND","RAICHUR","RAIPUR","RAJGIR","RAJKOT","RAJNANDGAON",
                            "RAMGUNDAM","RANCHI","RATNAGIRI","REWA","RIDGE","ROHTAK","SAGAR","SALEM","SAMBALPUR","SANGLI",
                            "SATARA","SATNA","SAWAI MADHOPUR","SEONI","SHAHJAHANPUR","SHILLONG","SHIMLA","SHIVPURI","SIKAR",
                            "SILCHAR","SIRSA","SOLAN","SOLAPUR","SRI NIKETAN","SRIGANGANAGAR","SRINAGAR","SULTANPUR",
                            "SUNDERNAGAR","SUPAUL","SURAT","TADONG","TAWANG","TEHRI","TEZPUR","THANE","THIRUVANANTHAPURAM",
                            "TINSUKIA","TIRUCHIRAPALLI","TIRUPATHI","TITLAGARH","TONDI","TONK","UDAIPUR","UDGIR","UJJAIN",
                            "UMARIA","UNA","UTTARKASHI","VARANASI","VELLORE","VENGURLA","VERAVAL","VIJAYAPURA",
                            "VISHAKHAPATNAM","WARDHA","YEOTMAL"};

    /**
     * Wraps cities in a new ArrayList because filterCities clears and removes from cityList, which
     * a fixed-size Arrays.asList view would reject with UnsupportedOperationException. Each call
     * also replaces the adapter, so the list view shows the complete array again.
     */
    public void showAllCities() {
        cityList = new ArrayList<>(Arrays.asList(cities));
        cityAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,cityList);
        listView.setAdapter(cityAdapter);
    }
    public void filterCities(String filterText) {
        // start from the full list so that shortening the search text widens the result again
        cityList.clear();
        cityList.addAll(Arrays.asList(cities));
        // The loop walks the array rather than cityList, so removing from cityList never disturbs
        // the iteration.
        for(String city: cities) {
            // The match is a case-sensitive substring test. remove drops the first equal element,
            // so a non-matching search reaches "DELHI" twice and removes both copies, while a
            // matching search keeps both.
            if(!city.contains(filterText))
                cityList.remove(city);
        }
        // The adapter wraps this same cityList, so this call is what makes the list view redraw
        // after the in-place edits.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_weather);

        listView = findViewById(R.id.listViewWxCity);
        searchEdit = findViewById(R.id.editSearchWeather);
        // This runs before the watcher is attached, so cityList and cityAdapter are set before any
        // filterCities call; otherwise the first keystroke would reach null fields.
        showAllCities();
        listView.setOnItemClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // An empty box restores the full list by rebuilding it rather than filtering with
                // an empty string.
                if(text.equals(""))
                    showAllCities();
                else {
                    // Input is upper-cased to match the stored names: typing "del" filters as
                    // "DEL" and leaves DELHI, NEW DELHI and the second DELHI, three rows.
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dbHelper = new RadarDatabaseHelper(this);
        // simple_list_item_1 rows are single TextViews, so the cast holds.
        TextView city = (TextView) view;
        String rowId = "2";
        // Position is not used because after filtering it counts rows in cityList, not in the
        // array. indexOf returns the first equal entry, so tapping either DELHI row stores the
        // index of the first one.
        String cityNo = String.valueOf(Arrays.asList(cities).indexOf(city.getText().toString()));
        String name = city.getText().toString();
        // This screen passes row id "2" to updateRadar, whereas ListViewActivity passes "1" to
        // replaceRadar. The helper is then closed before the next activity starts.
        dbHelper.updateRadar(rowId,cityNo,name);
        dbHelper.close();

        Intent intent = new Intent(this,Weather.class);
        // Clearing the task makes Weather the root, so Back does not return to this city list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
