/*
 * Tests the weather screen and the seven-day wind and pressure forecasts. Weather reads its city
 * from radar row 2 and loads a wttr.in page. The trailing space is trimmed from the address and
 * spaces inside it are encoded. Picking a city saves its index in the full list to that row.
 * checkForecast runs one shared walk through the seven tabs of each forecast screen: it checks the
 * first tab's error page and refresh, then each day's title and map address.
 */
package com.bridatro.rahul.indiaweatherradar;

import static com.bridatro.rahul.indiaweatherradar.Screens.checkErrorPageAndRefresh;
import static com.bridatro.rahul.indiaweatherradar.Screens.openPicker;
import static com.bridatro.rahul.indiaweatherradar.Screens.pick;
import static com.bridatro.rahul.indiaweatherradar.Screens.rows;
import static com.bridatro.rahul.indiaweatherradar.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTest {

    /**
     * Day i loads the map with suffix HOURS[i] + "hr", so day 3 loads .72hr.png.
     */
    private static final String[] HOURS = {"00", "24", "48", "72", "96", "120", "144"};

    /**
     * Binds the city picker's search box and list ids to the shared typing helper.
     */
    private static String shown(ListviewWeather picker, String typed) {
        return Screens.shown(picker, R.id.editSearchWeather, R.id.listViewWxCity, typed);
    }

    /**
     * Goes through the seven tabs as a user does: each tab's title and the map its day loads; the
     * first tab also shows the error page and refreshes.
     */
    private static void checkForecast(Class<? extends DrawerActivity> screen, String map,
                                      int[] webViewIds, int firstSwipeId) throws Exception {
        Activity forecast = start(screen, null);
        TabLayout tabs = forecast.findViewById(R.id.tabs);
        ViewPager pager = forecast.findViewById(R.id.viewpager);
        assertEquals(7, tabs.getTabCount());
        // The first tab's address uses 00hr. It is checked for the error page before any tab
        // change, while its swipe still shows refreshing.
        String url = "http://www.monsoondata.org/wx2/" + map + ".00hr.png";
        checkErrorPageAndRefresh((WebView) forecast.findViewById(webViewIds[0]),
                (SwipeRefreshLayout) forecast.findViewById(firstSwipeId), url);
        for (int day = 0; day < 7; day++) {
            // Tab 0 is titled TODAY and the rest DAY1 to DAY6.
            assertEquals(day == 0 ? "TODAY" : "DAY" + day, tabs.getTabAt(day).getText().toString());
            pager.setCurrentItem(day, false);
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = forecast.findViewById(webViewIds[day]);
            assertEquals("http://www.monsoondata.org/wx2/" + map + "." + HOURS[day] + "hr.png",
                    shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void weatherLoadsRowTwosCityWithATrimmedNameAndRefreshes() throws Exception {
        start(MainActivity.class, null); // seeds radar row 2 as "AGARTALA " (trailing space)
        Weather weather = start(Weather.class, null);
        assertEquals("AGARTALA ", ((TextView) weather.findViewById(R.id.textViewWeather)).getText().toString());
        // The label keeps the trailing space, but the address uses the trimmed name.
        assertEquals("https://wttr.in/AGARTALA", shadowOf(weather.webView).getLastLoadedUrl());
        checkErrorPageAndRefresh(weather.webView, weather.swipeRefresh, "https://wttr.in/AGARTALA");
    }

    @Test
    public void weatherCityPickIsSavedAsRadarRowTwoAndReopensWeatherForThatCity() {
        start(MainActivity.class, null);
        Weather weather = start(Weather.class, null);
        ListviewWeather picker = openPicker(weather, R.id.action_changeWeather, ListviewWeather.class);
        assertEquals("ANANDPUR SAHIB", shown(picker, "anandpur"));
        // ANANDPUR SAHIB is at position 0 after filtering but is saved as index 16 of the full
        // list.
        Weather reopened = pick(picker, R.id.listViewWxCity, 0, Weather.class);
        // the index in the full list, not the row's position in the filtered one
        RadarDatabaseHelper db = new RadarDatabaseHelper(picker);
        // The weather city lives in radar row 2, not in a table of its own.
        assertEquals("2,16,ANANDPUR SAHIB;", rows(db.getRadarTwo()));
        db.close();
        assertEquals("ANANDPUR SAHIB", ((TextView) reopened.findViewById(R.id.textViewWeather)).getText().toString());
        // The space inside the name is encoded as %20 in the address.
        assertEquals("https://wttr.in/ANANDPUR%20SAHIB", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void citySearchMatchesAnyCaseAndAnEmptyBoxRestoresTheFullList() {
        start(MainActivity.class, null);
        ListviewWeather picker = start(ListviewWeather.class, null);
        // The list holds DELHI twice, and both are kept in their original order.
        assertEquals("DELHI,NEW DELHI,DELHI", shown(picker, "del"));
        // The match may fall after the comma inside a name.
        assertEquals("BHUNTAR, KULLU", shown(picker, "Kullu"));
        assertEquals("", shown(picker, "XYZ"));
        shown(picker, "");
        // Clearing the box restores all 306 cities.
        assertEquals(306, ((ListView) picker.findViewById(R.id.listViewWxCity)).getAdapter().getCount());
    }

    @Test
    public void windForecastTabsLoadEachDaysWindMap() throws Exception {
        // The wind maps use the india4 name in each day's address.
        checkForecast(WindForecast.class, "india4", new int[] {R.id.webViewWind, R.id.webViewWindDay1,
                R.id.webViewWindDay2, R.id.webViewWindDay3, R.id.webViewWindDay4, R.id.webViewWindDay5,
                R.id.webViewWindDay6}, R.id.swipeWind);
    }

    @Test
    public void pressureForecastTabsLoadEachDaysPressureMap() throws Exception {
        // The pressure maps use the india2 name in each day's address.
        checkForecast(PressureForecast.class, "india2", new int[] {R.id.webViewPressToday, R.id.webViewPressDay1,
                R.id.webViewPressDay2, R.id.webViewPressDay3, R.id.webViewPressDay4, R.id.webViewPressDay5,
                R.id.webViewPressDay6}, R.id.swipePressToday);
    }
}
