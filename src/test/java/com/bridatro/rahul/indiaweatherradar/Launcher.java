package com.bridatro.rahul.indiaweatherradar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what the radar screen shows. Run it with
 * mvn -q test -Dtest=Launcher (a plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup runs create, start and resume, and idling then runs the work they posted, so tabs
        // and page loads are done.
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only prints and asserts nothing, so it fails only on an exception.
        System.out.println("title  : " + activity.getSupportActionBar().getTitle());
        System.out.println("station: " + ((TextView) activity.findViewById(R.id.textViewRadar)).getText());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            System.out.println("tab " + i + "  : " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        // webViewmaxz is the first radar tab's view.
        WebView webView = activity.findViewById(R.id.webViewmaxz);
        System.out.println("webview: " + shadowOf(webView).getLastLoadedUrl());
    }
}
