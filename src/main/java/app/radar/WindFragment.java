/*
 * Shows a single fixed wind-chart image in a WebView, with swipe-to-refresh and two banner ads.
 * Unlike the radar and satellite screens it reads nothing from the database. loadImage always
 * requests the same URL, and it runs both for the first load in onCreateView and for every swipe.
 * The WebViewClient it installs clears the spinner when a page finishes, and it loads the bundled
 * error page if loading fails.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bridatro.rahul.indiaweatherradar.R;

public class WindFragment extends Fragment {

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    Context context;

    private AdView topAd;
    private AdView bottomAd;

    /**
     * Each call clears the cache and disables caching first, so a refresh fetches the chart again
     * instead of showing the previous copy. The spinner turned on here stays on until
     * onPageFinished runs.
     */
    private void loadImage() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        refreshLayout.setRefreshing(true);
        webView.loadUrl("http://www.monsoondata.org/wx2/india4.00hr.png");
        // This client is installed after loadUrl and replaces the one from any earlier call. The
        // error page's own finish also runs onPageFinished, so the spinner stops after a failure
        // too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wind, container, false);
        // The container's context is used below to create both ad views and to initialize the ads
        // library.
        this.context = container.getContext();

        webView = view.findViewById(R.id.webViewWind);
        refreshLayout = view.findViewById(R.id.swipeWind);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImage();
            }
        });
        loadImage();


        // Nothing waits on this empty callback, so the banners request ads right away.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) { }
        });

        topAd = new AdView(this.context);
        // This ad sits at the top centre.
        topAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The size and the ad unit id are both set before loadAd, which the ads library needs to
        // request a banner.
        topAd.setAdSize(AdSize.o);
        FrameLayout frame1 = view.findViewById(R.id.frame_WindTodayUP);
        frame1.addView(topAd);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        topAd.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        topAd.loadAd(adRequest1);


        // The lower banner follows the same steps, pinned to the bottom centre of its frame.
        bottomAd = new AdView(this.context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAd.setAdSize(AdSize.o);
        FrameLayout frame2 = view.findViewById(R.id.frame_WindToday);
        frame2.addView(bottomAd);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        bottomAd.loadAd(adRequest2);

        return view;
    }

}
