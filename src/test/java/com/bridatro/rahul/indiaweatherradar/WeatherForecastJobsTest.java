package com.bridatro.rahul.indiaweatherradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastJobsTest {

    private static final String ERROR_PAGE = "file:///android_asset/error.html";
    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private static final String[] HOURS = {"00", "24", "48", "72", "96", "120", "144"};

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types into the city search box; returns the names then listed. */
    private static String shown(ListviewWeather picker, String typed) {
        ((EditText) picker.findViewById(R.id.editSearchWeather)).setText(typed);
        ListView list = picker.findViewById(R.id.listViewWxCity);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(i > 0 ? "," : "").append(list.getAdapter().getItem(i));
        }
        return names.toString();
    }

    /** Picks a row as a user does; returns the intent the pick started. */
    private static Intent pick(ListviewWeather picker, int position) {
        ListView list = picker.findViewById(R.id.listViewWxCity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(picker.isFinishing());
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Weather.class.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
        return intent;
    }

    private static String radarRowTwo(Activity context) {
        RadarDatabaseHelper db = new RadarDatabaseHelper(context);
        Cursor cursor = db.getRadarTwo();
        cursor.moveToFirst();
        String value = cursor.getString(1) + "," + cursor.getString(2);
        cursor.close();
        db.close();
        return value;
    }

    /** A failed load shows the error page; pulling to refresh loads the address again. */
    private static void checkErrorPageAndRefresh(WebView webView, SwipeRefreshLayout swipe, String url)
            throws Exception {
        assertTrue(swipe.isRefreshing());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, -2, "offline", url);
        assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, ERROR_PAGE);
        assertFalse(swipe.isRefreshing());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(swipe.isRefreshing());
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
        String url = "http://www.monsoondata.org/wx2/" + map + ".00hr.png";
        checkErrorPageAndRefresh((WebView) forecast.findViewById(webViewIds[0]),
                (SwipeRefreshLayout) forecast.findViewById(firstSwipeId), url);
        for (int day = 0; day < 7; day++) {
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
        assertEquals("https://wttr.in/AGARTALA", shadowOf(weather.webView).getLastLoadedUrl());
        checkErrorPageAndRefresh(weather.webView, weather.swipeRefresh, "https://wttr.in/AGARTALA");
    }

    @Test
    public void weatherCityPickIsSavedAsRadarRowTwoAndReopensWeatherForThatCity() {
        start(MainActivity.class, null);
        Weather weather = start(Weather.class, null);
        weather.onOptionsItemSelected(new RoboMenuItem(R.id.action_changeWeather));
        Intent open = shadowOf(weather).getNextStartedActivity();
        assertEquals(ListviewWeather.class.getName(), open.getComponent().getClassName());
        assertEquals(CLEARED_TASK, open.getFlags() & CLEARED_TASK);
        assertTrue(weather.isFinishing());

        ListviewWeather picker = start(ListviewWeather.class, open);
        assertEquals("ANANDPUR SAHIB", shown(picker, "anandpur"));
        Intent next = pick(picker, 0);
        // the index in the full list, not the row's position in the filtered one
        assertEquals("16,ANANDPUR SAHIB", radarRowTwo(picker));

        Weather reopened = start(Weather.class, next);
        assertEquals("ANANDPUR SAHIB", ((TextView) reopened.findViewById(R.id.textViewWeather)).getText().toString());
        assertEquals("https://wttr.in/ANANDPUR%20SAHIB", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void citySearchMatchesAnyCaseAndAnEmptyBoxRestoresTheFullList() {
        start(MainActivity.class, null);
        ListviewWeather picker = start(ListviewWeather.class, null);
        assertEquals("DELHI,NEW DELHI,DELHI", shown(picker, "del"));
        assertEquals("BHUNTAR, KULLU", shown(picker, "Kullu"));
        assertEquals("", shown(picker, "XYZ"));
        shown(picker, "");
        assertEquals(306, ((ListView) picker.findViewById(R.id.listViewWxCity)).getAdapter().getCount());
    }

    @Test
    public void windForecastTabsLoadEachDaysWindMap() throws Exception {
        checkForecast(WindForecast.class, "india4", new int[] {R.id.webViewWind, R.id.webViewWindDay1,
                R.id.webViewWindDay2, R.id.webViewWindDay3, R.id.webViewWindDay4, R.id.webViewWindDay5,
                R.id.webViewWindDay6}, R.id.swipeWind);
    }

    @Test
    public void pressureForecastTabsLoadEachDaysPressureMap() throws Exception {
        checkForecast(PressureForecast.class, "india2", new int[] {R.id.webViewPressToday, R.id.webViewPressDay1,
                R.id.webViewPressDay2, R.id.webViewPressDay3, R.id.webViewPressDay4, R.id.webViewPressDay5,
                R.id.webViewPressDay6}, R.id.swipePressToday);
    }
}
