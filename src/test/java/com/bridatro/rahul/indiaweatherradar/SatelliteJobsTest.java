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
public class SatelliteJobsTest {

    private static final String IMD = "https://mausam.imd.gov.in/Satellite/";
    private static final String BULLETINS = "https://mausam.imd.gov.in/imd_latest/contents/";
    private static final String ERROR_PAGE = "file:///android_asset/error.html";
    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Chooses the options item and checks that it opens the picker in a cleared task. */
    private static <T extends Activity> T openPicker(Activity from, int itemId, Class<T> picker) {
        from.onOptionsItemSelected(new RoboMenuItem(itemId));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
        assertTrue(from.isFinishing());
        return start(picker, intent);
    }

    /** Picks a row as a user does; checks it reopens the screen in a cleared task and starts that screen. */
    private static <T extends Activity> T pick(Activity picker, int listId, int position, Class<T> screen) {
        ListView list = picker.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(picker.isFinishing());
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags() & CLEARED_TASK);
        return start(screen, intent);
    }

    private static String satelliteRow(Activity context, int row) {
        RadarDatabaseHelper db = new RadarDatabaseHelper(context);
        Cursor cursor = row == 1 ? db.getSatelliteOne() : row == 2 ? db.getSatelliteTwo() : db.getSatelliteThree();
        cursor.moveToFirst();
        String value = cursor.getString(1) + "," + cursor.getString(2);
        cursor.close();
        db.close();
        return value;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String tabUrl(Activity activity, int page, int webViewId) {
        ((ViewPager) activity.findViewById(R.id.viewpagerSat)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** A failed load shows the error page; pulling to refresh loads the address again. */
    private static void checkErrorPageAndRefresh(WebView webView, SwipeRefreshLayout swipe, String url) throws Exception {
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

    @Test
    public void satelliteShowsTheSeededSourceNameAndItsImagesInThreeTabs() throws Exception {
        start(MainActivity.class, null); // first start seeds the saved choices
        SatelliteActivity satellite = start(SatelliteActivity.class, null);
        assertEquals("INSAT-3D (ASIA SECTOR)", text(satellite, R.id.textViewSat));
        TabLayout tabs = satellite.findViewById(R.id.tabsSat);
        assertEquals(3, tabs.getTabCount());
        assertEquals("INFRARED-1 IMAGE", tabs.getTabAt(0).getText().toString());

        assertEquals(IMD + "3Dasiasec_ir1.jpg", tabUrl(satellite, 0, R.id.webViewIr1));
        checkErrorPageAndRefresh((WebView) satellite.findViewById(R.id.webViewIr1),
                (SwipeRefreshLayout) satellite.findViewById(R.id.swipeIr1), IMD + "3Dasiasec_ir1.jpg");
        assertEquals(IMD + "3Dasiasec_wv.jpg", tabUrl(satellite, 1, R.id.webViewIr2));
        assertEquals(IMD + "3Dasiasec_vis.jpg", tabUrl(satellite, 2, R.id.webViewWV));
    }

    @Test
    public void satellitePickIsSavedAsRowOneAndReopensWithThatSourcesImages() {
        start(MainActivity.class, null);
        SatelliteActivity satellite = start(SatelliteActivity.class, null);
        ListViewSatActivity picker = openPicker(satellite, R.id.action_changeSatellite, ListViewSatActivity.class);
        assertEquals(4, ((ListView) picker.findViewById(R.id.listViewSat)).getAdapter().getCount());

        SatelliteActivity reopened = pick(picker, R.id.listViewSat, 2, SatelliteActivity.class);
        assertEquals("2,METEOSAT 8", satelliteRow(picker, 1));
        assertEquals("METEOSAT 8", text(reopened, R.id.textViewSat));
        String cimss = "http://tropic.ssec.wisc.edu/real-time/indian/images/";
        assertEquals(cimss + "xxirm5bbm.jpg", tabUrl(reopened, 0, R.id.webViewIr1));
        assertEquals(cimss + "wvm5.GIF", tabUrl(reopened, 1, R.id.webViewIr2));
        assertEquals(cimss + "xxirm5bbm.jpg", tabUrl(reopened, 2, R.id.webViewWV));
    }

    @Test
    public void cloudAnimationLoadsRowThreesChannelAndItsPickerSavesRowThreeAndReopensIt() throws Exception {
        start(MainActivity.class, null);
        CloudAnimation animation = start(CloudAnimation.class, null);
        assertEquals("INFRA RED-1", text(animation, R.id.textViewCloudAni));
        assertEquals(IMD + "Converted/IR1.gif", shadowOf(animation.webView).getLastLoadedUrl());
        checkErrorPageAndRefresh(animation.webView, animation.swipeRefresh, IMD + "Converted/IR1.gif");

        ListviewCloudAnimation picker =
                openPicker(animation, R.id.action_changeCloudAnimation, ListviewCloudAnimation.class);
        CloudAnimation reopened = pick(picker, R.id.listViewAnimation, 2, CloudAnimation.class);
        assertEquals("2,VISIBLE", satelliteRow(picker, 3));
        assertEquals("VISIBLE", text(reopened, R.id.textViewCloudAni));
        assertEquals(IMD + "Converted/VIS.gif", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void bulletinPickIsSavedAsRowTwoAndInferenceLoadsItsPage() throws Exception {
        start(MainActivity.class, null);
        ListviewInference picker = start(ListviewInference.class, null);
        assertEquals(6, ((ListView) picker.findViewById(R.id.listViewInference)).getAdapter().getCount());

        InferenceActivity bulletin = pick(picker, R.id.listViewInference, 4, InferenceActivity.class);
        assertEquals("4,EXTENDED RANGE OUTLOOK", satelliteRow(picker, 2));
        assertEquals("EXTENDED RANGE OUTLOOK", text(bulletin, R.id.textViewInference));
        String page = BULLETINS + "extendedrangeforecast.php";
        assertEquals(page, shadowOf(bulletin.webView).getLastLoadedUrl());
        checkErrorPageAndRefresh(bulletin.webView, bulletin.swipeRefresh, page);
    }

    @Test
    public void eachSavedChannelAndBulletinLoadsItsOwnAddress() {
        MainActivity main = start(MainActivity.class, null);
        RadarDatabaseHelper db = new RadarDatabaseHelper(main);
        String[] channels = {"IR1.gif", "WV.gif", "VIS.gif"};
        for (int i = 0; i < channels.length; i++) {
            db.updateSatelliteRow("3", String.valueOf(i), "channel " + i);
            CloudAnimation animation = start(CloudAnimation.class, null);
            assertEquals(IMD + "Converted/" + channels[i], shadowOf(animation.webView).getLastLoadedUrl());
        }
        String[] pages = {"inference.php", "all_india_forcast_bulletin.php", "all_india_warning_bulletin.php",
                "weekly_weather_report.php", "extendedrangeforecast.php", "marine.php"};
        for (int i = 0; i < pages.length; i++) {
            db.replaceSatellite("2", String.valueOf(i), "bulletin " + i);
            InferenceActivity bulletin = start(InferenceActivity.class, null);
            assertEquals(BULLETINS + pages[i], shadowOf(bulletin.webView).getLastLoadedUrl());
        }
        db.close();
    }
}
