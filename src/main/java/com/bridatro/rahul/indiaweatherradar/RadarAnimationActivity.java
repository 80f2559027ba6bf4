/*
 * Shows an animated radar loop for one stored station in a WebView, with banner ads above and
 * below it and a navigation drawer to the app's other screens. onCreate reads the saved radar rows
 * into two labels, parses the first label back into radarIndex, and calls loadRadarAnimation. The
 * swipe-to-refresh gesture calls loadRadarAnimation again with the same index. The options menu
 * opens the radar list, restarts this screen or ends the process. Drawer items either replace the
 * task with another screen or launch share and store intents without leaving.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import app.radar.RadarDatabaseHelper;

public class RadarAnimationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Built and closed inside onCreate; context is this activity, set before the ad views and the
     * helper are created from it.
     */
    RadarDatabaseHelper dbHelper;
    Context context;
    /**
     * Station number parsed from the label in onCreate; the refresh listener reads it on each
     * pull, so every refresh reloads the same station.
     */
    public int radarIndex;
    /**
     * Both views must be looked up in onCreate before loadRadarAnimation runs, since that method
     * uses them directly.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Local copy of the interstitial reference taken from MainActivity; the two banners are
     * created and loaded in onCreate.
     */
    private InterstitialAd interstitialAd;
    private AdView topAdView, bottomAdView;

    /**
     * Fits the GIF to the screen with pinch zoom, bypasses the cache, shows the spinner, then
     * loads one of 29 image URLs chosen by index. Indices 1 to 28 each map to their own file. Any
     * other value, including 0 or a negative number, falls to the final branch: for example
     * radrIndex 5 loads DLH_MAXZ.gif, while 0 or 29 loads AGT_MAXZ.gif.
     */
    private void loadRadarAnimation(int radrIndex) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and switching to LOAD_NO_CACHE makes each reload fetch the loop from
        // the network rather than reuse an earlier copy of the same URL.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The spinner is switched off only by onPageFinished in the client attached below.
        swipeRefresh.setRefreshing(true);
        if (radrIndex == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHP_MAXZ.gif");
        } else if (radrIndex == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHJ_MAXZ.gif");
        } else if (radrIndex == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CNI_MAXZ.gif");
        } else if (radrIndex == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CPJ_MAXZ.gif");
        } else if (radrIndex == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/DLH_MAXZ.gif");
        } else if (radrIndex == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOA_MAXZ.gif");
        } else if (radrIndex == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOP_MAXZ.gif");
        } else if (radrIndex == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/HYD_MAXZ.gif");
        } else if (radrIndex == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JPR_MAXZ.gif");
        } else if (radrIndex == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JMU_MAXZ.gif");
        } else if (radrIndex == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KKL_MAXZ.gif");
        } else if (radrIndex == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOC_MAXZ.gif");
        } else if (radrIndex == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOL_MAXZ.gif");
        } else if (radrIndex == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KUF_MAXZ.gif");
        } else if (radrIndex == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/LKN_MAXZ.gif");
        } else if (radrIndex == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MPT_MAXZ.gif");
        } else if (radrIndex == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MBR_MAXZ.gif");
        } else if (radrIndex == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MKS_MAXZ.gif");
        } else if (radrIndex == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VRV_MAXZ.gif");
        } else if (radrIndex == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/NGP_MAXZ.gif");
        } else if (radrIndex == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PDP_MAXZ.gif");
        } else if (radrIndex == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTL_MAXZ.gif");
        } else if (radrIndex == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTN_MAXZ.gif");
        } else if (radrIndex == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SHR_MAXZ.gif");
        } else if (radrIndex == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SRN_MAXZ.gif");
        } else if (radrIndex == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SUR_MAXZ.gif");
        } else if (radrIndex == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/TVM_MAXZ.gif");
        } else if (radrIndex == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VSK_MAXZ.gif");
        } else {
            // Fallback for every index outside 1 to 28.
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/AGT_MAXZ.gif");
        }

        // A new client is attached on each call, replacing the previous one. It hides the spinner
        // when a page finishes and swaps in the bundled error page when a load fails. That page's
        // own finish event then clears the spinner.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                // Loads through the webView field, which is the same view this client is attached
                // to.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
    }

    /**
     * Starts ListRadarAnimation in a fresh task that clears this one, then finishes, so Back does
     * not lead back here.
     */
    public void openListActivity() {
        Intent intent = new Intent(this, ListRadarAnimation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Screen items only set intent and fall through to the shared launch code at the end. Share,
     * rate and unknown items return early after closing the drawer, so this activity stays open
     * for them. Every path returns true, which marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;

        if (id == R.id.nav_Radar) {
            intent = new Intent(this, MainActivity.class);
        } else if (id == R.id.nav_Satellite) {
            intent = new Intent(this, SatelliteActivity.class);
        } else if (id == R.id.nav_CloudAnimation) {
            intent = new Intent(this, CloudAnimation.class);
        } else if (id == R.id.nav_RadarAnimation) {
            // Choosing this screen again still restarts it, which re-reads the database and
            // reloads the animation.
            intent = new Intent(this, RadarAnimationActivity.class);
        } else if (id == R.id.nav_Weather) {
            intent = new Intent(this, Weather.class);
        } else if (id == R.id.nav_Wind) {
            intent = new Intent(this, WindForecast.class);
        } else if (id == R.id.nav_Pressure) {
            intent = new Intent(this, PressureForecast.class);
        } else if (id == R.id.nav_about) {
            intent = new Intent(this, AboutActivity.class);
        } else if (id == R.id.nav_privacy) {
            intent = new Intent(this, PrivecyPolicy.class);
        } else if (id == R.id.nav_share) {
            // Opens a chooser with a plain-text message holding a store link built from this
            // package's name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Use this best new weather app " +
                    "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.nav_send) {
            // The market: scheme is tried first; with no app to handle it, startActivity throws
            // ActivityNotFoundException and the same listing is opened as an http address instead.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException exc) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else {
            // Unrecognised item ids only close the drawer.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        }

        // CLEAR_TASK together with NEW_TASK removes the current back stack, so the chosen screen
        // becomes the only activity, and finish() ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * A Back press with the drawer open only closes the drawer; the default Back handling runs
     * only when the drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order of steps matters: the views are found before loadRadarAnimation uses them, and
     * radarIndex is parsed only after the row loop has filled the label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_animation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        webView = findViewById(R.id.webViewRadarAni);
        swipeRefresh = findViewById(R.id.swipeRadarAni);

        context = this;

        // AdMob banner ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty, so nothing waits for ad initialisation; the banners below are
            // requested straight away.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The top banner is built in code and pinned top-centre inside frame_RadarAniUP. Its size
        // and ad unit id are set before loadAd, as AdView requires.
        topAdView = new AdView(context);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAdView.setLayoutParams(topParams);
        topAdView.setAdSize(AdSize.o);
        FrameLayout topLayout = findViewById(R.id.frame_RadarAniUP);
        topLayout.addView(topAdView);

        // Create an ad request.
        AdRequest topAdRequest = new AdRequest.Builder().build();
        topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        // Start loading the ad for the layout.
        topAdView.loadAd(topAdRequest);


        // Create a bottom ad view
        bottomAdView = new AdView(context);
        // The bottom banner mirrors the top one, pinned bottom-centre in frame_RadarAni.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomAdView.setLayoutParams(bottomParams);
        bottomAdView.setAdSize(AdSize.o);
        FrameLayout bottomLayout = findViewById(R.id.frame_RadarAni);
        bottomLayout.addView(bottomAdView);

        // Create an ad request.
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        // Start loading the ad for the layout.
        bottomAdView.loadAd(bottomAdRequest);

        // The interstitial is shared through MainActivity's static field and shown whenever it is
        // non-null. This runs on every creation of this screen, including restarts from the
        // refresh item.
        interstitialAd = MainActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        // Reads every radar row; when exactly one row is present, an extra row with index "0" is
        // written through insertSatellite.
        dbHelper = new RadarDatabaseHelper(context);
        Cursor data = dbHelper.getAllRadars();

        if (data.getCount() == 1) {
            dbHelper.insertSatellite("0", "All India Weather Inference");
        }

        // Each row overwrites both labels, so the last row's column 1 and column 2 are what
        // remain. With no rows, the labels keep their layout text.
        while (data.moveToNext()) {
            TextView textViewRadar = findViewById(R.id.textViewRadarAni);
            String dataViewRadar = String.valueOf(data.getString(1));
            textViewRadar.setText(dataViewRadar);
            TextView textViewRadarUp = findViewById(R.id.textViewRadarAniUp);
            String dataViewRadarUp = String.valueOf(data.getString(2));
            textViewRadarUp.setText(dataViewRadarUp);
        }
        data.close();
        dbHelper.close();
        TextView radarIndexText = findViewById(R.id.textViewRadarAni);

        // A label reading "5" gives index 5 and the DLH_MAXZ loop, and "0" gives the fallback.
        // Text that is not an integer makes parseInt throw NumberFormatException here.
        this.radarIndex = Integer.parseInt(radarIndexText.getText().toString());

        // A pull reloads the current station in place, unlike the refresh menu item, which
        // restarts the whole activity.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRadarAnimation(radarIndex);
            }
        });
        loadRadarAnimation(radarIndex);

        //Navigation Menu Start
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer's state; syncState after adding
        // the listener makes the icon match the current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Navigation Menu End

    }

    /**
     * Inflates the radar_animation menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.radar_animation, menu);
        return true;
    }

    /**
     * The change-radar item opens the list, refresh restarts this activity in a new task, and quit
     * ends the process. Every id still reaches the call to super at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_changeRadar) {
            openListActivity();
        } else if (id == R.id.action_refresh) {
            Intent intent = new Intent(this, RadarAnimationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.action_quit) {
            // Kills this app's own process, which ends every screen at once rather than just this
            // one.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

        return super.onOptionsItemSelected(item);
    }
}
