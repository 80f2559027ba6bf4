/*
 * Shows a single forecast PNG from a fixed URL in a zoomable WebView, with a spinner,
 * pull-to-refresh and banner ads above and below. onCreateView binds the WebView and the refresh
 * layout, points the refresh gesture at loadImage and loads once. It then starts the ads SDK and
 * attaches two AdViews. The spinner turned on in loadImage is cleared only by the WebViewClient,
 * after either the image or the fallback error page finishes.
 */
package app.radar;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bridatro.rahul.indiaweatherradar.R;

public class WindDay4Fragment extends Fragment {


    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;


    // Banner Ad
    private AdView topAdView;
    private AdView bottomAdView;


    public WindDay4Fragment() {
        // Required empty public constructor
    }



    /**
     * Rebuilds the settings, empties the cache and loads the URL with LOAD_NO_CACHE, so every
     * call, first load or swipe, downloads a fresh copy.
     */
    private void loadImage() {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Turned on here and off only in onPageFinished below.
        swipeRefreshLayout.setRefreshing(true);

        webView.loadUrl("http://www.monsoondata.org/wx2/india4.96hr.png");

        // A new client per call; loading is asynchronous, so setting it after loadUrl still
        // delivers this load's events to it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Swaps in a bundled error page; its finish event turns the spinner off.
                webView.loadUrl("file:///android_asset/error.html");

            }
        });



    }


    /**
     * webView and swipeRefreshLayout must be found before loadImage runs, since it uses both. A
     * null container would fail at getContext.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_wind_day4, container, false);

        context = container.getContext();

        webView = view.findViewById(R.id.webViewWindDay4);
        swipeRefreshLayout = view.findViewById(R.id.swipeWindDay4);

        // Refreshing calls the same loader, so the URL and behavior match the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadImage();
            }
        });

        loadImage();

        // AdMob
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            // Nothing happens on completion; the ads are requested immediately afterward.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        //  ADD topAdView *****************************************************
        topAdView = new AdView(this.context);
        // This banner sits at the top center of its frame; the second one uses bottom gravity.
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        topAdView.setAdSize(AdSize.o);

        FrameLayout topBannerContainer = view.findViewById(R.id.frame_WindDay4UP);
        topBannerContainer.addView(topAdView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit ID and the size are in place before loadAd runs.
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        topAdView.loadAd(adRequest);

        //  ADD bottomAdView *****************************************************
        bottomAdView = new AdView(this.context);
        // Same construction as the top banner, placed at the bottom center of the other frame.
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.o);

        FrameLayout bottomBannerContainer = view.findViewById(R.id.frame_WindDay4);

        bottomBannerContainer.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        bottomAdView.loadAd(bottomAdRequest);

        // End of admob

        return view;
    }
}
