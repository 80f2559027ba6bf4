/*
 * Drives the navigation drawer and checks the intents it fires. Each entry reopens its screen as a
 * new cleared task. Share sends plain text through a chooser. Rate opens the store address when an
 * app answers it and the web page otherwise. Back closes an open drawer before it leaves the
 * screen. DRAWER_CLASSES holds one screen per class with its own drawer handling, so each copy of
 * that code is run. Every screen is started after MainActivity, so the saved choices exist before
 * it reads them. The remaining tests cover refresh, the about tabs, the privacy text and the
 * reward ad layout.
 */
package com.bridatro.rahul.indiaweatherradar;

import static com.bridatro.rahul.indiaweatherradar.Screens.assertOpensAsNewTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * WEB is the address the share text must end with and the page rate falls back to; MARKET is
     * the address rate tries first.
     */
    private static final String PKG = "com.bridatro.rahul.indiaweatherradar";
    private static final String WEB = "http://play.google.com/store/apps/details?id=" + PKG;
    private static final String MARKET = "market://details?id=" + PKG;

    // One screen per class that carries its own drawer code (DrawerActivity via PrivecyPolicy).
    private static final Class<?>[] DRAWER_CLASSES =
            {PrivecyPolicy.class, SatelliteActivity.class, RadarAnimationActivity.class};

    /**
     * Starting the main screen first gives the database its rows; a screen started alone would
     * read empty tables.
     */
    private static Activity start(Class<? extends Activity> screen) {
        Screens.start(MainActivity.class, null); // the first start seeds the saved choices
        return Screens.start(screen, null);
    }

    /**
     * The cast is unchecked because the array is typed Class<?>, even though it holds only
     * activity classes.
     */
    @SuppressWarnings("unchecked")
    private static Activity startDrawerScreen(Class<?> screen) {
        return start((Class<? extends Activity>) screen);
    }

    /**
     * performIdentifierAction returns true only when the menu has the id and something handled it,
     * so an entry with no handling fails here.
     */
    private static void pick(Activity activity, int entry) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(entry, 0));
    }

    @Test
    public void everyDrawerEntryOpensItsScreenAsANewTask() {
        // entries and screens are parallel arrays: entry i must open screen i, so both must change
        // together.
        int[] entries = {R.id.nav_Radar, R.id.nav_Satellite, R.id.nav_CloudAnimation, R.id.nav_RadarAnimation,
                R.id.nav_Weather, R.id.nav_Wind, R.id.nav_Pressure, R.id.nav_about, R.id.nav_privacy};
        Class<?>[] screens = {MainActivity.class, SatelliteActivity.class, CloudAnimation.class,
                RadarAnimationActivity.class, Weather.class, WindForecast.class, PressureForecast.class,
                AboutActivity.class, PrivecyPolicy.class};
        for (int i = 0; i < entries.length; i++) {
            // A fresh main screen is started for each entry, because assertOpensAsNewTask expects
            // the screen to be finishing and consumes the started intent.
            Activity activity = start(MainActivity.class);
            pick(activity, entries[i]);
            assertOpensAsNewTask(activity, screens[i]);
        }
    }

    @Test
    public void eachDrawerCodeOpensAnEntrySharesAndRatesInTheStore() {
        // Giving the market address an answering app makes the store path the one taken in this
        // test.
        answer(MARKET, "com.android.vending");
        for (Class<?> screen : DRAWER_CLASSES) {
            Activity activity = startDrawerScreen(screen);
            pick(activity, R.id.nav_share);
            // getNextStartedActivity removes the intent it returns, so each later read sees only
            // what the following pick started.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB));

            // With checkActivities on, starting an intent that no installed app resolves throws
            // ActivityNotFoundException, as on a device; the market intent resolves only through
            // answer above. Checking is turned off again after the pick.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            pick(activity, R.id.nav_send);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(MARKET, rate.getDataString());
            // Unlike the screen entries, rating must leave the current screen open.
            assertFalse(activity.isFinishing());

            // A screen entry picked after share and rate shows the drawer still navigates.
            pick(activity, R.id.nav_Wind);
            assertOpensAsNewTask(activity, WindForecast.class);
        }
    }

    // Installs an app that answers ACTION_VIEW of the address.
    private static void answer(String address, String app) {
        // A ResolveInfo with a package and class name is enough for the shadow package manager to
        // report a match for that exact view intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() {
        // Only the web address gets an app, so the market intent resolves to nothing and the
        // drawer code has to fall back.
        answer(WEB, "com.android.browser");
        for (Class<?> screen : DRAWER_CLASSES) {
            Activity activity = startDrawerScreen(screen);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            pick(activity, R.id.nav_send);
            // Exactly one start is recorded, the web page, and nothing follows it.
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(WEB, rate.getDataString());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    // Robolectric does not draw, so the drawer's slide is run to its end by hand.
    private static void settle(DrawerLayout drawer) {
        // Advancing the main looper's clock lets the timed slide run out; computeScroll applies
        // the last scroll step that drawing would trigger, and the final idle runs whatever that
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesAnOpenDrawerFirstAndOnlyThenLeaves() {
        for (Class<?> screen : DRAWER_CLASSES) {
            Activity activity = startDrawerScreen(screen);
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));

            // The first back press only closes the drawer; the second one finishes the screen.
            activity.onBackPressed();
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertFalse(activity.isFinishing());

            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void refreshRestartsTheScreen() {
        Activity activity = start(CloudAnimation.class);
        // The refresh item restarts the same class as a new cleared task rather than reloading in
        // place.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertOpensAsNewTask(activity, CloudAnimation.class);
    }

    @Test
    public void aboutShowsRadarAndAppPagesInTwoTabs() {
        Activity activity = start(AboutActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("About Radar Image", tabs.getTabAt(0).getText().toString());
        assertEquals("About App", tabs.getTabAt(1).getText().toString());
        WebView dwr = activity.findViewById(R.id.webViewAboutDwr);
        assertEquals("file:///android_asset/aboutDWR.html", shadowOf(dwr).getLastLoadedUrl());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The page change is idled before the second tab's web view is looked up and checked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView app = activity.findViewById(R.id.webViewAboutApp);
        assertEquals("file:///android_asset/aboutApp.html", shadowOf(app).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyShowsThePolicyText() {
        Activity activity = start(PrivecyPolicy.class);
        String policy = activity.getString(R.string.privacy_policy);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case;
        // exactly one such view must exist and be visible.
        activity.getWindow().getDecorView().findViewsWithText(found, policy, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    @Test
    public void rewardAdScreenShowsItsLayout() {
        Activity activity = start(RewardAdActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame must hold just the one FrameLayout from the layout.
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        assertFalse(activity.isFinishing());
    }
}
