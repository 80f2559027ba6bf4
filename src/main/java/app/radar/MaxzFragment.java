/*
 * Shows a radar GIF in a zoomable WebView for a station number read from the app's SQLite
 * database, with one banner ad above and one below. onCreateView reads the CITYNO column of row ID
 * 1 through RadarDatabaseHelper and puts it in a TextView. It then parses that text back into
 * cityId and hands it to loadRadarImage. loadRadarImage maps the number to one image URL and shows
 * the refresh spinner; its WebViewClient hides the spinner or swaps in a bundled error page.
 * Pull-to-refresh repeats the load with the stored cityId, so the view fields must be set before
 * either call.
 */
package app.radar;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bridatro.rahul.indiaweatherradar.R;

public class MaxzFragment extends Fragment {

    /**
     * Assigned in onCreateView; loadRadarImage dereferences it and swipeRefreshLayout, so no load
     * may run before the view is created.
     */
    public WebView webView;
    Context context;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created inside onCreateView and closed there after its single query; it is not kept open
     * while the fragment lives.
     */
    RadarDatabaseHelper dbHelper;
    /**
     * Station number parsed once per view creation; the refresh listener reuses it instead of
     * reading the database again.
     */
    public int cityId;

    // Banner Ad
    private AdView topAdView;
    private AdView bottomAdView;

    public MaxzFragment() {
        // Required empty public constructor
    }




    /**
     * Maps id to one fixed radar URL: 1 through 28 each select their own file, and any other
     * value, such as 0, 29 or a negative number, falls through to the final else. The WebView
     * settings are reapplied on every call, including each swipe refresh.
     */
    private void loadRadarImage(int id) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Clearing the cache and switching to LOAD_NO_CACHE make each refresh fetch the image from
        // the network instead of showing the copy loaded earlier.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The spinner is turned on for the first load as well, not only for swipes; onPageFinished
        // below turns it off.
        swipeRefreshLayout.setRefreshing(true);

        // For example, cityId 5 passes the first four tests, matches the fifth and loads that
        // file; cityId 29 fails all 28 tests and loads the last URL.
        if (id == 1)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_bhp.gif");
        else if (id == 2)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_bhj.gif");
        else if (id == 3)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_cni.gif");
        else if (id == 4)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_cpj.gif");
        else if (id == 5)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_dlh.gif");
        else if (id == 6)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_goa.gif");
        else if (id == 7)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_gop.gif");
        else if (id == 8)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_hyd.gif");
        else if (id == 9)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_jpr.gif");
        else if (id == 10)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_jmu.gif");
        else if (id == 11)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kkl.gif");
        else if (id == 12)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_koc.gif");
        else if (id == 13)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kol.gif");
        else if (id == 14)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kuf.gif");
        else if (id == 15)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_lkn.gif");
        else if (id == 16)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mpt.gif");
        else if (id == 17)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mbr.gif");
        else if (id == 18)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mks.gif");
        else if (id == 19)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_vrv.gif");
        else if (id == 20)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ngp.gif");
        else if (id == 21)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_pdp.gif");
        else if (id == 22)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ptl.gif");
        else if (id == 23)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ptn.gif");
        else if (id == 24)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_shr.gif");
        else if (id == 25)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_srn.gif");
        else if (id == 26)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_sur.gif");
        else if (id == 27)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_tvm.gif");
        else if (id == 28)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_vsk.gif");
        else
            webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_agt.gif");


        // A new client replaces the previous one on each call. WebView loads asynchronously, so
        // setting the client right after loadUrl still catches this load's callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This also fires for the error page, so the spinner stops after a failed load
                // too.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Replaces the failed page with a bundled asset; when that asset finishes loading,
                // onPageFinished clears the spinner.
                webView.loadUrl("file:///android_asset/error.html");

            }
        });

    }




    /**
     * Sets up in a fixed order: database read, view lookup, first image load, then ads. container
     * must not be null, because its context feeds the database helper and both ad views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_maxz, container, false);
        context = container.getContext();

        dbHelper = new RadarDatabaseHelper(context);

        // ID is the primary key, so this cursor holds at most one row; with no row ID 1 the loop
        // below never runs.
        Cursor data = dbHelper.getRadarOne();;

        // Index 1 is CITYNO in radar_table's column order (ID, CITYNO, CITY). If several rows came
        // back, the last would win; with none, the TextView keeps the text from its layout.
        while (data.moveToNext()) {
            ((TextView) view.findViewById(R.id.textViewCityMax)).setText(String.valueOf(data.getString(1)));
        }


        // The cursor is closed before its helper, and both are closed before the value is used.
        data.close();
        dbHelper.close();

        // The number travels through the TextView: a stored CITYNO of 13 becomes the text "13" and
        // then cityId 13. Text that is not a plain integer makes parseInt throw
        // NumberFormatException, and view creation fails.
        String city = ((TextView) view.findViewById(R.id.textViewCityMax)).getText().toString();
        cityId = Integer.parseInt(city);

        webView = view.findViewById(R.id.webViewmaxz);
        swipeRefreshLayout = view.findViewById(R.id.swipemax);

        // A swipe reloads with the cityId already parsed rather than rereading the database.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadRadarImage(cityId);
            }
        });

        loadRadarImage(cityId);


        // Banner Ad
        // Start of admob
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this.context,
                new OnInitializationCompleteListener() {

                    // The completion callback does nothing; the banner requests below are sent at
                    // once without waiting for initialization to finish.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        //  ADD topAdView *****************************************************
        topAdView = new AdView(this.context);
        // Gravity pins this banner to the top center of its FrameLayout; the bottom banner uses
        // BOTTOM instead.
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        topAdView.setAdSize(AdSize.o);


        // A fresh AdView is added to the newly inflated layout each time onCreateView runs.
        FrameLayout topBannerContainer = view.findViewById(R.id.frame_MaxzUP);
        topBannerContainer.addView(topAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad size and the ad unit ID are both set before loadAd, which needs them in place.
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        topAdView.loadAd(adRequest);

        //  ADD bottomAdView *****************************************************
        bottomAdView = new AdView(this.context);
        // Mirrors the top banner in a second container, with its own ad unit ID.
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.o);

        FrameLayout bottomBannerContainer = view.findViewById(R.id.frame_Maxz);
        bottomBannerContainer.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        bottomAdView.loadAd(bottomAdRequest);

        // End of admob

        return view;
    }
}
