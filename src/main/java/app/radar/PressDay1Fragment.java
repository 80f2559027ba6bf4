/*
 * Shows one remote image in a WebView that the user can refresh by swiping, with one banner ad
 * above it and one below. onCreateView inflates the layout, finds the views, wires the swipe
 * listener to loadPressImage and calls it once. loadPressImage starts the spinner, and the WebView
 * client's onPageFinished stops it. Both banners are built in code and added to two frame layouts
 * from the inflated layout.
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


public class PressDay1Fragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    /**
     * Taken from the container in onCreateView and used to build both ad views.
     */
    Context context;
    private AdView bottomAdView;
    private AdView topAdView;


    /**
     * Each call reapplies the zoom and overview settings, clears the cache so a swipe fetches the
     * image again rather than showing the old copy, and shows the spinner before loading.
     */
    private void loadPressImage(){

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        swipeRefreshLayout.setRefreshing(true);
        webView.loadUrl("http://www.monsoondata.org/wx2/india2.24hr.png");

        // The client is set again on every call. onPageFinished turns the spinner off, and on a
        // load error the WebView switches to the bundled error page, whose own finish then clears
        // the spinner.
        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url){
                swipeRefreshLayout.setRefreshing(false);
            }
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl){
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_press_day1, container, false);

        // The container is used directly, so a null container would throw here before any view is
        // wired.
        context = container.getContext();
        webView = rootView.findViewById(R.id.webViewPressDay1);
        swipeRefreshLayout=rootView.findViewById(R.id.swipePressDay1);
        // Swiping down reruns the whole load, including the cache clear.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPressImage();
            }
        });
        loadPressImage();

        // TOP ADVMOB BANNER
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Each banner is centred horizontally and pinned by gravity to the top or bottom of its
        // frame, and both banners use the same size constant.
        topAdView = new AdView(context);
        FrameLayout.LayoutParams topAdParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAdView.setLayoutParams(topAdParams);
        topAdView.setAdSize(AdSize.o);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_PressDay1UP);
        frameLayout.addView(topAdView);

        AdRequest topAdRequest = new AdRequest.Builder().build();
        // The ad unit id is set before the request is passed to loadAd.
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Start loading the ad in the background.
        topAdView.loadAd(topAdRequest);


        // BOTTOM ADVMOB BANNER
        bottomAdView = new AdView(context);
        FrameLayout.LayoutParams bottomAdParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomAdView.setLayoutParams(bottomAdParams);
        bottomAdView.setAdSize(AdSize.o);
        // The bottom banner goes into a different frame from the top one, so each frame holds
        // exactly one ad view.
        FrameLayout frameLayout2 = rootView.findViewById(R.id.frame_PressDay1);
        frameLayout2.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        // Start loading the ad in the background.
        bottomAdView.loadAd(bottomAdRequest);

        return rootView;
    }

}
