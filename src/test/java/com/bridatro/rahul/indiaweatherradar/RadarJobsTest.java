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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class RadarJobsTest {

    private static final String BASE = "https://mausam.imd.gov.in/Radar/";
    private static final String ANIMATION = BASE + "animation/Converted/";
    private static final String ERROR_PAGE = "file:///android_asset/error.html";
    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the picker the way the options item does and checks the intent that starts it. */
    private static ListViewActivity openPicker(Activity from, Class<? extends ListViewActivity> picker) {
        from.onOptionsItemSelected(new RoboMenuItem(R.id.action_changeRadar));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
        assertTrue(from.isFinishing());
        return start(picker, intent);
    }

    private static String shown(ListViewActivity picker, String typed) {
        ((EditText) picker.findViewById(R.id.editSearchRadar)).setText(typed);
        ListView list = picker.findViewById(R.id.listViewRadar);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(list.getAdapter().getItem(i)).append(i + 1 < list.getAdapter().getCount() ? "," : "");
        }
        return names.toString();
    }

    /** Picks a row as a user does; returns the intent the pick started. */
    private static Intent pick(ListViewActivity picker, int position) {
        ListView list = picker.findViewById(R.id.listViewRadar);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(picker.isFinishing());
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
        return intent;
    }

    private static String radarRow(Activity context, int row) {
        RadarDatabaseHelper db = new RadarDatabaseHelper(context);
        Cursor cursor = db.getAllRadars();
        cursor.moveToPosition(row - 1);
        String value = cursor.getString(1) + "," + cursor.getString(2);
        cursor.close();
        db.close();
        return value;
    }

    private static WebView tab(Activity activity, int page, int webViewId) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(webViewId);
    }

    @Test
    public void stationPickIsSavedAsRadarRowOneAndTheRadarTabsLoadThatStation() {
        MainActivity main = start(MainActivity.class, null);
        ListViewActivity picker = openPicker(main, ListViewActivity.class);
        assertEquals(29, shown(picker, "").split(",").length);
        assertEquals("DELHI", shown(picker, "del"));

        Intent next = pick(picker, 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the index in the full list, not the row's position in the filtered one
        assertEquals("5,DELHI", radarRow(picker, 1));
        assertEquals("0,AGARTALA", radarRow(picker, 3));

        MainActivity radar = start(MainActivity.class, next);
        assertEquals("DELHI", ((TextView) radar.findViewById(R.id.textViewRadar)).getText().toString());
        assertEquals(BASE + "caz_dlh.gif", shadowOf(tab(radar, 0, R.id.webViewmaxz)).getLastLoadedUrl());
        assertEquals(BASE + "ppz_dlh.gif", shadowOf(tab(radar, 1, R.id.webViewppz500)).getLastLoadedUrl());
    }

    @Test
    public void radarAnimationShowsRowThreeAndItsPickerSavesRowThreeAndReopensIt() {
        start(MainActivity.class, null); // seeds the rows
        RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
        assertEquals("AGARTALA", ((TextView) animation.findViewById(R.id.textViewRadarAniUp)).getText().toString());
        assertEquals(ANIMATION + "AGT_MAXZ.gif", shadowOf(animation.webView).getLastLoadedUrl());

        ListViewActivity picker = openPicker(animation, ListRadarAnimation.class);
        assertEquals("MACHILIPATNAM,PATIALA,PATNA,VISAKHAPATNAM", shown(picker, "pat"));
        Intent next = pick(picker, 2);
        assertEquals(RadarAnimationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("23,PATNA", radarRow(picker, 3));
        assertEquals("0,AGARTALA", radarRow(picker, 1));

        RadarAnimationActivity reopened = start(RadarAnimationActivity.class, next);
        assertEquals("PATNA", ((TextView) reopened.findViewById(R.id.textViewRadarAniUp)).getText().toString());
        assertEquals(ANIMATION + "PTN_MAXZ.gif", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsAndALoadErrorShowsTheBundledErrorPage() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
        Object[][] screens = {
                {main.findViewById(R.id.webViewmaxz), main.findViewById(R.id.swipemax), BASE + "caz_agt.gif"},
                {animation.webView, animation.swipeRefresh, ANIMATION + "AGT_MAXZ.gif"}};
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (Object[] screen : screens) {
            WebView webView = (WebView) screen[0];
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen[1];
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", (String) screen[2]);
            assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
            shadowOf(webView).getWebViewClient().onPageFinished(webView, ERROR_PAGE);
            assertFalse(swipe.isRefreshing());

            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            assertEquals(screen[2], shadowOf(webView).getLastLoadedUrl());
            assertTrue(swipe.isRefreshing());
        }
        assertTrue(main.getAssets().open("error.html").read() != -1);
    }

    @Test
    public void searchIgnoresCaseWidensAgainAndAnEmptyBoxShowsAllStations() {
        ListViewActivity picker = start(ListViewActivity.class, null);
        String all = shown(picker, "");
        assertTrue(all.startsWith("AGARTALA,BHOPAL,") && all.endsWith(",VISAKHAPATNAM"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "BH"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "bh"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "Bh"));
        assertEquals("", shown(picker, "bhx"));
        assertEquals("BHOPAL,BHUJ", shown(picker, "bh"));
        assertEquals("GOPALPUR,JAIPUR,NAGPUR,THIRUVANANTHAPURAM", shown(picker, "pur"));
        assertEquals(all, shown(picker, ""));
    }

    @Test
    public void eachRadarTabAndTheAnimationMapTheStationIndexToItsAddress() {
        String[] prefixes = {"caz", "ppz", "ppi", "ppv", "vp2", "sri", "pac"};
        int[] webViews = {R.id.webViewmaxz, R.id.webViewppz500, R.id.webViewppz150, R.id.webViewppv,
                R.id.webViewvvp, R.id.webViewsri, R.id.webViewpac};
        // first station, a middle one, and an index past the list (falls back to AGARTALA)
        String[][] cases = {{"1", "bhp"}, {"13", "kol"}, {"29", "agt"}};
        RadarDatabaseHelper db = new RadarDatabaseHelper(RuntimeEnvironment.getApplication());
        for (int row = 0; row < 3; row++) {
            db.insertRadar("0", "AGARTALA");
        }
        for (String[] c : cases) {
            db.replaceRadar("1", c[0], "X");
            db.replaceRadar("3", c[0], "X");
            MainActivity radar = start(MainActivity.class, null);
            for (int page = 0; page < prefixes.length; page++) {
                assertEquals(c[0] + " tab " + page, BASE + prefixes[page] + "_" + c[1] + ".gif",
                        shadowOf(tab(radar, page, webViews[page])).getLastLoadedUrl());
            }
            RadarAnimationActivity animation = start(RadarAnimationActivity.class, null);
            assertEquals(ANIMATION + c[1].toUpperCase() + "_MAXZ.gif", shadowOf(animation.webView).getLastLoadedUrl());
        }
        db.close();
    }
}
