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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

/**
 * The steps the screen tests take as a user does (start a screen, choose a menu item, type, pick,
 * pull to refresh) and the checks they share.
 */
final class Screens {
    static final String ERROR_PAGE = "file:///android_asset/error.html";
    /**
     * Compared exactly, so any other flag on the intent fails the check.
     */
    static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private Screens() {
    }

    /** Starts a screen as the system does and lets its tabs be created. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through creation to resumed, as a real launch does.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Checks that the last step finished from and opened the screen as a new cleared task. */
    static Intent assertOpensAsNewTask(Activity from, Class<?> screen) {
        // Takes the intent off the queue of started screens, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED_TASK, intent.getFlags());
        assertTrue(from.isFinishing());
        return intent;
    }

    /** Starts the screen the last step opened, as the system does. */
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // The checked intent is passed on so the new screen sees its extras.
        return start(screen, assertOpensAsNewTask(from, screen));
    }

    static <T extends Activity> T openPicker(Activity from, int itemId, Class<T> picker) {
        // Calls the handler directly; no menu is inflated.
        from.onOptionsItemSelected(new RoboMenuItem(itemId));
        return startNext(from, picker);
    }

    static <T extends Activity> T pick(Activity picker, int listId, int position, Class<T> screen) {
        ListView list = picker.findViewById(listId);
        // getView with no view to reuse builds a new row to stand as the clicked one; the id
        // passed is the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return startNext(picker, screen);
    }

    /** Types into a picker's search box; returns the names then listed. */
    static String shown(Activity picker, int searchId, int listId, String typed) {
        ((EditText) picker.findViewById(searchId)).setText(typed);
        ListView list = picker.findViewById(listId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joined by commas without a trailing one; an empty list gives "".
            names.append(i > 0 ? "," : "").append(list.getAdapter().getItem(i));
        }
        return names.toString();
    }

    /** Every row of the cursor as ID,number,name; closes it. */
    static String rows(Cursor cursor) {
        StringBuilder rows = new StringBuilder();
        // Reads every row from the start and needs at least three columns.
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(',').append(cursor.getString(1)).append(',')
                    .append(cursor.getString(2)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    /** A failed load shows the error page; pulling to refresh loads the address again. */
    static void checkErrorPageAndRefresh(WebView webView, SwipeRefreshLayout swipe, String url) throws Exception {
        // The screen's first load must already show the spinner.
        assertTrue(swipe.isRefreshing());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Passes -2, WebViewClient.ERROR_HOST_LOOKUP, through the older four-argument overload, so
        // the screen's client must handle that overload.
        client.onReceivedError(webView, -2, "offline", url);
        assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
        // Finishing the error page is what must stop the spinner.
        client.onPageFinished(webView, ERROR_PAGE);
        assertFalse(swipe.isRefreshing());

        // SwipeRefreshLayout has no getter for its listener; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(swipe.isRefreshing());
    }
}
