/*
 * Shows a single remote forecast image in a WebView that the user can pull down to reload, framed
 * by a top and a bottom banner ad. onCreateView inflates the layout, binds the WebView and
 * SwipeRefreshLayout, and runs loadForecast once directly and again on every pull. loadForecast
 * switches the refresh indicator on. Its WebViewClient switches the indicator off when a page
 * finishes, and loads a bundled error page when the fetch fails.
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

public class PressDay2Fragment extends Fragment {

    /**
     * Bound in onCreateView; loadForecast dereferences it, so it must not be called before the
     * view exists.
     */
    public WebView webView;
    /**
     * Taken from the parent container and used here only to initialize MobileAds and build both
     * AdViews.
     */
    Context context;

    public SwipeRefreshLayout swipeRefresh;

    //Declare AdView variable
    private AdView topAdView, bottomAdView;

    public PressDay2Fragment() {
        // Required empty public constructor
    }


    /**
     * Shared by the first load and every swipe, so it reapplies the same settings each time; the
     * indicator it starts stays on until onPageFinished fires.
     */
    private void loadForecast() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and setting LOAD_NO_CACHE makes each reload fetch the image from the
        // network rather than reuse a stored copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl("http://www.monsoondata.org/wx2/india2.48hr.png");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }



            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swaps the failed image for a bundled asset page; that page's onPageFinished is
                // what clears the indicator after a failure.
                webView.loadUrl("file:///android_asset/error.html");

            }

        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_press_day2, container, false);

        context = container.getContext();
        //Bind the webview
        webView = view.findViewById(R.id.webViewPressDay2);

        //Bind the swiperefresh layout
        swipeRefresh = view.findViewById(R.id.swipePressDay2);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                loadForecast();

            }

        });

        loadForecast();

        //Load Ads
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            // Empty callback: the ad requests below go out without waiting for initialization to
            // complete.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Initialise the top sticky ad
        topAdView = new AdView(context);
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER));
        topAdView.setAdSize(AdSize.o);
        FrameLayout frameLayoutUp = view.findViewById(R.id.frame_PressDay2UP);
        frameLayoutUp.addView(topAdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView needs both its size and its ad unit ID set before loadAd runs, so these calls
        // come ahead of the load.
        topAdView.setAdUnitId("YOUR_TOP_AD_UNIT_ID");

        // Start loading the ad.
        topAdView.loadAd(adRequest);

        //Initialise the bottom sticky ad
        bottomAdView = new AdView(context);
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.o);
        FrameLayout frameLayout = view.findViewById(R.id.frame_PressDay2);
        frameLayout.addView(bottomAdView);

        // Create an ad request.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");

        // Start loading the ad.
        bottomAdView.loadAd(adRequest1);

        return view;
    }

}
