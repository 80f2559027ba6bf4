/*
 * Displays one fixed remote PNG image in a zoomable WebView under pull-to-refresh, with banner ads
 * above and below it. It reads no database: onCreateView finds the views, wires the swipe to
 * loadWindMap and calls it once. loadWindMap reapplies the WebView settings, reloads the image and
 * installs a client that hides the spinner or shows a bundled error page.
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

public class WindDay6Fragment extends Fragment{

    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    private AdView topAd;
    private AdView bottomAd;

    /**
     * Takes no argument, so every call, whether the first display or a swipe, loads the same
     * address.
     */
    private void loadWindMap() {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The cache is cleared and disabled so that a refresh fetches the current image from the
        // network rather than reusing an old copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner turned on here stays on until onPageFinished below runs, either for the
        // image or for the error page.
        swipeRefresh.setRefreshing(true);
        webView.loadUrl("http://www.monsoondata.org/wx2/india4.144hr.png");

        // A new client is installed on every call, replacing the previous one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On failure the bundled asset page is shown instead of the image.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wind_day6, container, false);

        // Uses the parent container's context, so the container must not be null.
        context = container.getContext();
        webView = view.findViewById(R.id.webViewWindDay6);
        // Both views must be assigned before loadWindMap runs, since it uses them right away.
        swipeRefresh = view.findViewById(R.id.swipeWindDay6);

        //Refresh WebView
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWindMap();
            }
        });
        //Refresh WebView

        loadWindMap();

        // The completion callback is empty, so the ad loads start without waiting for
        // initialization.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Create an ad.
        topAd = new AdView(context);
        topAd.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP|Gravity.CENTER_HORIZONTAL));
        topAd.setAdSize(AdSize.o);
        // Add the AdView to the first container.
        FrameLayout adContainerUP =  view.findViewById(R.id.frame_WindDay6UP);
        adContainerUP.addView(topAd);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad size and the unit id are set before loadAd, which the ads library needs to
        // request a banner.
        topAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        topAd.loadAd(adRequest);

        // The bottom banner repeats these steps with BOTTOM gravity and its own container and
        // request.
        bottomAd = new AdView(context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
        bottomAd.setAdSize(AdSize.o);
        // Add the AdView to the bottom container.
        FrameLayout adContainer =  view.findViewById(R.id.frame_WindDay6);
        adContainer.addView(bottomAd);
        // Start loading the ad in the background.
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        bottomAd.loadAd(bottomAdRequest);


        return view;
    }
}
