/*
 * Shows one fixed forecast PNG in a zoomable WebView with pull-to-refresh and two banner ads.
 * onCreateView finds the WebView and the refresh layout, wires the swipe to loadImage and makes
 * the first load. It then initializes the ads SDK and adds one banner at the top and one at the
 * bottom. loadImage turns the spinner on and leaves it to the WebViewClient to turn it off when
 * the page, or the bundled error page, finishes.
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

public class WindDay3Fragment extends Fragment {

    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;


    // Banner Ad
    private AdView topAdView;
    private AdView bottomAdView;


    public WindDay3Fragment() {
        // Required empty public constructor
    }


    /**
     * Each call bypasses the cache and fetches the same URL again, so a refresh always goes to the
     * network. The settings and the client are set anew every time.
     */
    private void loadImage() {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The spinner is shown on the first load as well as on swipes.
        swipeRefreshLayout.setRefreshing(true);

        webView.loadUrl("http://www.monsoondata.org/wx2/india4.72hr.png");

        // The client is set after loadUrl but before the asynchronous load reports back, so it
        // receives this load's callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // A failed load is replaced by a local asset page, whose own finish callback
                // clears the spinner.
                webView.loadUrl("file:///android_asset/error.html");

            }

        });
    }


    /**
     * Order matters: webView and swipeRefreshLayout must be assigned before loadImage, which
     * dereferences both. container must be non-null, because its context feeds the ad views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_wind_day3, container, false);

        context = container.getContext();

        webView = view.findViewById(R.id.webViewWindDay3);
        swipeRefreshLayout = view.findViewById(R.id.swipeWindDay3);

        // A swipe reruns the whole load with the same fixed URL.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadImage();
            }
        });

        loadImage();


        // AdMob
        // Start of admob
        MobileAds.initialize(this.context,
                new OnInitializationCompleteListener() {

                    // Empty callback; the banners are requested right after initialize without
                    // waiting for it.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        //  ADD topAdView *****************************************************
        topAdView = new AdView(this.context);
        // Top gravity puts this banner at the top center of its frame.
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        topAdView.setAdSize(AdSize.o);

        FrameLayout topBannerContainer = view.findViewById(R.id.frame_WindDay3UP);
        topBannerContainer.addView(topAdView);

        // The ad size and the unit ID are both set before loadAd is called.
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        topAdView.loadAd(adRequest);

        //  ADD bottomAdView *****************************************************
        bottomAdView = new AdView(this.context);
        // The bottom banner repeats the same steps in the other frame, with a different unit ID.
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.o);

        FrameLayout bottomBannerContainer = view.findViewById(R.id.frame_WindDay3);
        bottomBannerContainer.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        bottomAdView.loadAd(bottomAdRequest);

        // End of admob

        return view;
    }

}
