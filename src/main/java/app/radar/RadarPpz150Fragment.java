/*
 * Shows a radar image chosen by the station code stored in the database, in a swipe-to-refresh
 * WebView with a banner ad above and below it. onCreateView reads column 1 of the rows from
 * getRadarOne, writes it into a text view, parses it back into cityCode and passes it to
 * loadRadarImage, both at start and on each swipe. loadRadarImage maps the code to one image
 * address and shows the spinner, and relies on the WebView client to stop it.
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


public class RadarPpz150Fragment extends Fragment {
    /**
     * Set once in onCreateView from the text view. The swipe listener reads it later, so a refresh
     * always reloads the same station.
     */
    int cityCode;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    Context context;
    /**
     * Created in onCreateView and closed as soon as the cursor has been read.
     */
    RadarDatabaseHelper dbHelper;
    private AdView bottomAdView;
    private AdView topAdView;


    /**
     * Codes 1 to 28 each pick a distinct ppi_ image, and any other value, such as 0, a negative
     * number or 29, falls to the final else. For example, cCode 8 loads ppi_hyd.gif. The chain is
     * checked in order, so a code of 28 passes through 28 comparisons.
     */
    private void loadRadarImage(int cCode){

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and then turning caching off makes each refresh fetch the current
        // image instead of the one shown before.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        swipeRefreshLayout.setRefreshing(true);

        if(cCode == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_bhp.gif");
        } else if (cCode == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_bhj.gif");
        } else if (cCode == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_cni.gif");
        } else if (cCode == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_cpj.gif");
        } else if (cCode == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_dlh.gif");
        } else if (cCode == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_goa.gif");
        } else if (cCode == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_gop.gif");
        } else if (cCode == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_hyd.gif");
        } else if (cCode == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_jpr.gif");
        } else if (cCode == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_jmu.gif");
        } else if (cCode == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kkl.gif");
        } else if (cCode == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_koc.gif");
        } else if (cCode == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kol.gif");
        } else if (cCode == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kuf.gif");
        } else if (cCode == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_lkn.gif");
        } else if (cCode == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mpt.gif");
        } else if (cCode == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mbr.gif");
        } else if (cCode == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mks.gif");
        } else if (cCode == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_vrv.gif");
        } else if (cCode == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ngp.gif");
        } else if (cCode == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_pdp.gif");
        } else if (cCode == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ptl.gif");
        } else if (cCode == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ptn.gif");
        } else if (cCode == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_shr.gif");
        } else if (cCode == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_srn.gif");
        } else if (cCode == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_sur.gif");
        } else if (cCode == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_tvm.gif");
        } else if (cCode == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_vsk.gif");
        } else {
            // Default branch for every code outside 1 to 28, so an unknown code still loads an
            // image rather than leaving the view blank.
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_agt.gif");
        }

        // Installed after loadUrl starts and replaced on every call. onPageFinished clears the
        // spinner, and a load error swaps in the bundled error page, so the user sees a message
        // instead of a failed image.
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

        View rootView = inflater.inflate(R.layout.fragment_ppz150, container, false);
        // The container serves as the context, so a null container would throw before any view is
        // wired.
        context = container.getContext();

        // The stored station code is shown in the text view and selects the radar image
        dbHelper = new RadarDatabaseHelper(context);
        // Every row is written into the same text view, so with several rows the last row's column
        // 1 wins, and with no rows the layout's own text stays.
        Cursor cursor = dbHelper.getRadarOne();
        while (cursor.moveToNext()){
            TextView textView = rootView.findViewById(R.id.textViewCityppz150);
            textView.setText(String.valueOf(cursor.getString(1)));
        }
        cursor.close();
        dbHelper.close();

        // The code is read back from the text view, not the cursor, so that text must be a whole
        // number. For "8", cityCode becomes 8, while empty or non-numeric text makes parseInt
        // throw NumberFormatException.
        cityCode = Integer.parseInt(((TextView) rootView.findViewById(R.id.textViewCityppz150)).getText().toString());

        webView = rootView.findViewById(R.id.webViewppz150);
        swipeRefreshLayout=rootView.findViewById(R.id.swipeppz150);
        // A swipe reads the cityCode field, so it reloads the station that was read when the view
        // was created.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRadarImage(cityCode);
            }
        });
        // The first load starts right away, before the ad views exist.
        loadRadarImage(cityCode);

        // TOP ADVMOB BANNER
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both banners follow the same steps: create the view, pin it by gravity to the top or
        // bottom, set its size, add it to its frame, then build a request and load it.
        topAdView = new AdView(context);
        FrameLayout.LayoutParams topAdParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAdView.setLayoutParams(topAdParams);
        topAdView.setAdSize(AdSize.o);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_Ppz150UP);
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
        // The bottom banner uses a separate frame from the top one.
        FrameLayout frameLayout2 = rootView.findViewById(R.id.frame_Ppz150);
        frameLayout2.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        // Start loading the ad in the background.
        bottomAdView.loadAd(bottomAdRequest);


        return rootView;
    }

}
