/*
 * Tests the satellite, cloud animation and bulletin screens, which read the three satellite rows.
 * Row 1 picks the image source for three tabs, row 2 the bulletin page and row 3 the animated
 * channel. Each picker saves the tapped position as the row's number and reopens its screen as a
 * new cleared task, which then loads addresses derived from that number. Rows are changed either
 * through the pickers or directly through the database helper. The tests also check the error page
 * and refresh, and that image names use ASCII digits under a language with its own numerals.
 */
package com.bridatro.rahul.indiaweatherradar;

import static com.bridatro.rahul.indiaweatherradar.Screens.checkErrorPageAndRefresh;
import static com.bridatro.rahul.indiaweatherradar.Screens.openPicker;
import static com.bridatro.rahul.indiaweatherradar.Screens.pick;
import static com.bridatro.rahul.indiaweatherradar.Screens.rows;
import static com.bridatro.rahul.indiaweatherradar.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;

import app.radar.RadarDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SatelliteTest {

    /**
     * IMD prefixes the satellite images and animations; BULLETINS prefixes the bulletin pages.
     */
    private static final String IMD = "https://mausam.imd.gov.in/Satellite/";
    private static final String BULLETINS = "https://mausam.imd.gov.in/imd_latest/contents/";

    /**
     * Row 1 reads getSatelliteOne, row 2 getSatelliteTwo, and any other value falls to row three.
     */
    private static String satelliteRow(Activity context, int row) {
        RadarDatabaseHelper db = new RadarDatabaseHelper(context);
        String rows = rows(row == 1 ? db.getSatelliteOne() : row == 2 ? db.getSatelliteTwo() : db.getSatelliteThree());
        db.close();
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The satellite screen's pager has its own id, viewpagerSat, unlike the radar screens.
     */
    private static String tabUrl(Activity activity, int page, int webViewId) {
        ((ViewPager) activity.findViewById(R.id.viewpagerSat)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void satelliteShowsTheSeededSourceNameAndItsImagesInThreeTabs() throws Exception {
        start(MainActivity.class, null); // first start seeds the saved choices
        SatelliteActivity satellite = start(SatelliteActivity.class, null);
        assertEquals("INSAT-3D (ASIA SECTOR)", text(satellite, R.id.textViewSat));
        TabLayout tabs = satellite.findViewById(R.id.tabsSat);
        assertEquals(3, tabs.getTabCount());
        assertEquals("INFRARED-1 IMAGE", tabs.getTabAt(0).getText().toString());

        // The web view ids do not follow the images: webViewIr2 shows the wv image and webViewWV
        // the vis one.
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
        // The source picker offers four entries.
        assertEquals(4, ((ListView) picker.findViewById(R.id.listViewSat)).getAdapter().getCount());

        // Position 2 is METEOSAT 8, saved in row 1 with number 2.
        SatelliteActivity reopened = pick(picker, R.id.listViewSat, 2, SatelliteActivity.class);
        assertEquals("1,2,METEOSAT 8;", satelliteRow(picker, 1));
        assertEquals("METEOSAT 8", text(reopened, R.id.textViewSat));
        String cimss = "http://tropic.ssec.wisc.edu/real-time/indian/images/";
        // This source loads the same image in the first and third tabs.
        assertEquals(cimss + "xxirm5bbm.jpg", tabUrl(reopened, 0, R.id.webViewIr1));
        assertEquals(cimss + "wvm5.GIF", tabUrl(reopened, 1, R.id.webViewIr2));
        assertEquals(cimss + "xxirm5bbm.jpg", tabUrl(reopened, 2, R.id.webViewWV));
    }

    @Test
    @Config(qualifiers = "mr-rIN") // a device language that writes numbers in its own digits
    public void himawariImageNamesKeepLatinDigitsWhateverTheDeviceLanguage() {
        // The first start both seeds the rows and serves as the context for the helper.
        MainActivity main = start(MainActivity.class, null);
        RadarDatabaseHelper db = new RadarDatabaseHelper(main);
        // Row 1 is set straight to number 3 instead of through the picker.
        db.updateSatellite("1", "3", "HIMAWARI-8");
        db.close();
        SatelliteActivity satellite = start(SatelliteActivity.class, null);
        String jma = "https://www\\.data\\.jma\\.go\\.jp/mscweb/data/himawari/img/se4/se4_";
        int[] webViews = {R.id.webViewIr1, R.id.webViewIr2, R.id.webViewWV};
        String[] bands = {"b13", "b08", "b03"};
        for (int tab = 0; tab < 3; tab++) {
            String url = String.valueOf(tabUrl(satellite, tab, webViews[tab]));
            // [0-9] accepts only ASCII digits; the name must end in four of them, the third 0 to 5
            // and the last 0, as in se4_b13_0450.jpg.
            assertTrue(url, url.matches(jma + bands[tab] + "_[0-9]{2}[0-5]0\\.jpg"));
        }
    }

    @Test
    public void cloudAnimationLoadsRowThreesChannelAndItsPickerSavesRowThreeAndReopensIt() throws Exception {
        start(MainActivity.class, null);
        CloudAnimation animation = start(CloudAnimation.class, null);
        // Row 3 is seeded with number 0, named INFRA RED-1, which loads IR1.gif.
        assertEquals("INFRA RED-1", text(animation, R.id.textViewCloudAni));
        assertEquals(IMD + "Converted/IR1.gif", shadowOf(animation.webView).getLastLoadedUrl());
        checkErrorPageAndRefresh(animation.webView, animation.swipeRefresh, IMD + "Converted/IR1.gif");

        ListviewCloudAnimation picker =
                openPicker(animation, R.id.action_changeCloudAnimation, ListviewCloudAnimation.class);
        // Position 2 is VISIBLE, saved as number 2 in row 3 and loaded as VIS.gif.
        CloudAnimation reopened = pick(picker, R.id.listViewAnimation, 2, CloudAnimation.class);
        assertEquals("3,2,VISIBLE;", satelliteRow(picker, 3));
        assertEquals("VISIBLE", text(reopened, R.id.textViewCloudAni));
        assertEquals(IMD + "Converted/VIS.gif", shadowOf(reopened.webView).getLastLoadedUrl());
    }

    @Test
    public void bulletinPickIsSavedAsRowTwoAndInferenceLoadsItsPage() throws Exception {
        start(MainActivity.class, null);
        ListviewInference picker = start(ListviewInference.class, null);
        // The bulletin picker offers six pages, matching the six addresses tested below.
        assertEquals(6, ((ListView) picker.findViewById(R.id.listViewInference)).getAdapter().getCount());

        // Position 4 is EXTENDED RANGE OUTLOOK, saved as number 4 in row 2.
        InferenceActivity bulletin = pick(picker, R.id.listViewInference, 4, InferenceActivity.class);
        assertEquals("2,4,EXTENDED RANGE OUTLOOK;", satelliteRow(picker, 2));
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
            // Only row 3's number decides the channel; the name written here does not change the
            // address.
            db.updateSatelliteRow("3", String.valueOf(i), "channel " + i);
            CloudAnimation animation = start(CloudAnimation.class, null);
            assertEquals(IMD + "Converted/" + channels[i], shadowOf(animation.webView).getLastLoadedUrl());
        }
        // Page i is the address expected for bulletin number i in row 2.
        String[] pages = {"inference.php", "all_india_forcast_bulletin.php", "all_india_warning_bulletin.php",
                "weekly_weather_report.php", "extendedrangeforecast.php", "marine.php"};
        for (int i = 0; i < pages.length; i++) {
            // replaceSatellite rewrites row 2, and each new start must read the new number.
            db.replaceSatellite("2", String.valueOf(i), "bulletin " + i);
            InferenceActivity bulletin = start(InferenceActivity.class, null);
            assertEquals(BULLETINS + pages[i], shadowOf(bulletin.webView).getLastLoadedUrl());
        }
        db.close();
    }
}
