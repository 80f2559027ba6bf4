/*
 * Fragment that shows a bundled HTML page in a WebView inside a pull-to-refresh layout, with a
 * banner ad at the bottom of a frame. Creating the view wires the refresh gesture to loadContent
 * and loads once immediately. It then initializes the mobile ads SDK and builds and loads the ad.
 * loadContent drives the refresh spinner: it turns it on before loading, and the page client turns
 * it off when a page finishes.
 */
package app.radar;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AboutAppFragment extends Fragment {

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    Context context;

    private AdView bottomAd;

    /**
     * Runs on open and on every pull. Each call reapplies the zoom and viewport settings and
     * installs a fresh page client.
     */
    private void loadContent()
    {
        // Fit the page to the screen width at first and allow pinch zoom.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl("file:///android_asset/aboutApp.html");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view,
                                       String url) {
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swaps in the bundled error page; when that page finishes, onPageFinished clears
                // the spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_about_app,container,false);
        context = container.getContext();

        //Loading content in web view
        webView = rootView.findViewById(R.id.webViewAboutApp);

        //Load content on pull refresh
        swipeRefresh = rootView.findViewById(R.id.swipeAboutApp);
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
            // Completion is ignored, and the ad below is requested without waiting for
            // initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        this.bottomAd = new AdView(context);
        // The ad sits bottom-centred.
        this.bottomAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER));
        // The ad size and unit id are both set before loadAd, which the ads SDK needs to make the
        // request.
        this.bottomAd.setAdSize(AdSize.o);
        ((FrameLayout) rootView.findViewById(R.id.frame_AboutApp)).addView(this.bottomAd);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        this.bottomAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        this.bottomAd.loadAd(bottomAdRequest);

        return rootView;
    }

}
