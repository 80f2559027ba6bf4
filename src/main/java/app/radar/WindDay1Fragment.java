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

/**
 * Fragment that shows a remote PNG image in a WebView under pull-to-refresh, with two banner ads,
 * one at the top and one at the bottom, each in its own frame. Creating the view binds the pull
 * gesture to loadContent, loads once right away, then initializes the mobile ads SDK and requests
 * both ads. loadContent switches the refresh spinner on, and the page client switches it off when
 * the load finishes. If the load fails, a bundled error page is shown instead.
 */
public class WindDay1Fragment extends Fragment{

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    Context context;

    private AdView topAd;
    private AdView bottomAd;

    /**
     * Runs on open and on every pull. Each call reapplies the settings, wipes the cache and
     * installs a fresh page client.
     */
    private void loadContent()
    {
        // The WebView shows the image directly; overview mode and a wide viewport fit it to the
        // screen width, and zoom controls allow a closer look.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and turning off cache use make every open or pull fetch the image
        // afresh rather than show a stored copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl("http://www.monsoondata.org/wx2/india4.24hr.png");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view,
                                       String url) {
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces a failed load with the bundled error page, whose finish event clears
                // the spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_wind_day1,container,false);
        context = container.getContext();

        //Loading content in web view
        webView = rootView.findViewById(R.id.webViewWindDay1);

        //Load content on pull refresh
        swipeRefresh = rootView.findViewById(R.id.swipeWindDay1);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent();

            }
        });

        //Load content on open
        loadContent();

        // ADD ADMOB
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            // Completion is ignored; both ads are requested without waiting for initialization.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each ad gets its own view, request and unit id. The size and unit id are set before
        // loadAd, as the ads SDK needs.
        this.topAd = new AdView(context);
        // This ad sits top-centred.
        this.topAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL));
        this.topAd.setAdSize(AdSize.o);
        ((FrameLayout) rootView.findViewById(R.id.frame_WindDay1UP)).addView(this.topAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.topAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        this.topAd.loadAd(adRequest);

        // The second ad is anchored bottom-centre in a different frame from the top one.
        this.bottomAd = new AdView(context);
        this.bottomAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER));
        this.bottomAd.setAdSize(AdSize.o);
        ((FrameLayout) rootView.findViewById(R.id.frame_WindDay1)).addView(this.bottomAd);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        this.bottomAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        this.bottomAd.loadAd(bottomAdRequest);

        return rootView;
    }

}
