/*
 * Loads one fixed forecast PNG into a zoomable WebView, with pull-to-refresh and banner ads at the
 * top and bottom. onCreateView looks up the WebView and the refresh layout, sends swipes to
 * loadImage and performs the first load before setting up ads. loadImage shows the spinner and
 * fetches without the cache. Its WebViewClient hides the spinner once the image loads, or shows a
 * bundled error page whose own load then hides it.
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

public class WindDay5Fragment extends Fragment {

    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    // Banner Ad
    private AdView topAdView;
    private AdView bottomAdView;

    public WindDay5Fragment() {
        // Required empty public constructor
    }



    /**
     * Every call clears the cache and sets LOAD_NO_CACHE, so the image is downloaded again instead
     * of shown from an earlier load; the settings are reapplied each time.
     */
    private void loadImage() {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);


        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Also shown on the first load, not only after a swipe.
        swipeRefreshLayout.setRefreshing(true);

        webView.loadUrl("http://www.monsoondata.org/wx2/india4.120hr.png");

        // The client is replaced each call; WebView reports load events later, so this client
        // still gets them for the load just started.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // On failure a local asset page is loaded instead, and its onPageFinished clears
                // the spinner.
                webView.loadUrl("file:///android_asset/error.html");

            }
        });



    }

    /**
     * The two views must be assigned before the first loadImage, which uses both. container must
     * not be null, because its context is used for the ad views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wind_day5, container, false);
        context = container.getContext();

        webView = view.findViewById(R.id.webViewWindDay5);
        swipeRefreshLayout = view.findViewById(R.id.swipeWindDay5);

        // Swiping calls the same loader with the same fixed URL.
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
            // Empty callback; the banner requests below do not wait for initialization.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        //  ADD topAdView *****************************************************
        topAdView = new AdView(this.context);
        // Top-center gravity inside the upper frame; the lower banner mirrors this with bottom
        // gravity.
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        topAdView.setAdSize(AdSize.o);

        FrameLayout topBannerContainer = view.findViewById(R.id.frame_WindDay5UP);

        topBannerContainer.addView(topAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size and the unit ID are set before loadAd is called.
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        topAdView.loadAd(adRequest);

        //  ADD bottomAdView *****************************************************
        bottomAdView = new AdView(this.context);
        // Repeats the top banner's steps for the lower frame, using a second unit ID.
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.o);

        FrameLayout bottomBannerContainer = view.findViewById(R.id.frame_WindDay5);

        bottomBannerContainer.addView(bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        bottomAdView.loadAd(bottomAdRequest);


        // End of admob

        return view;
    }

}
