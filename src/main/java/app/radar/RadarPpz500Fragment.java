/*
 * Shows the 500 KM radar image for the station code kept in the database, in a WebView refreshed
 * by swiping, between a top and a bottom banner ad. onCreateView takes column 1 of the getRadarOne
 * rows into a text view, parses that text into cityCode and hands it to loadRadarImage once at
 * start and again on every swipe. loadRadarImage turns the code into one ppz_ image address and
 * starts the spinner, which the WebView client later stops.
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


public class RadarPpz500Fragment extends Fragment {
    /**
     * Parsed once when the view is created. The swipe listener reuses it, so refreshing never
     * changes the station.
     */
    int cityCode;

    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    Context context;

    /**
     * Opened only to read the stored code and closed right after the cursor.
     */
    RadarDatabaseHelper dbHelper;
    private AdView bottomAdView;
    private AdView topAdView;


    /**
     * Codes 1 to 28 select their own ppz_ image, and every other value lands in the final else.
     * For example, cCode 13 loads ppz_kol.gif, while 0 or 29 loads ppz_agt.gif. Adding a station
     * means adding a branch here and in the 150 KM fragment, whose chain uses the same codes.
     */
    private void loadRadarImage(int cCode){

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The cache is cleared and then bypassed so that every swipe shows a newly fetched image.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        swipeRefreshLayout.setRefreshing(true);

        if(cCode == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_bhp.gif");
        } else if (cCode == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_bhj.gif");
        } else if (cCode == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_cni.gif");
        } else if (cCode == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_cpj.gif");
        } else if (cCode == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_dlh.gif");
        } else if (cCode == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_goa.gif");
        } else if (cCode == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_gop.gif");
        } else if (cCode == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_hyd.gif");
        } else if (cCode == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_jpr.gif");
        } else if (cCode == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_jmu.gif");
        } else if (cCode == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kkl.gif");
        } else if (cCode == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_koc.gif");
        } else if (cCode == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kol.gif");
        } else if (cCode == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kuf.gif");
        } else if (cCode == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_lkn.gif");
        } else if (cCode == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mpt.gif");
        } else if (cCode == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mbr.gif");
        } else if (cCode == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mks.gif");
        } else if (cCode == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_vrv.gif");
        } else if (cCode == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ngp.gif");
        } else if (cCode == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_pdp.gif");
        } else if (cCode == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ptl.gif");
        } else if (cCode == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ptn.gif");
        } else if (cCode == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_shr.gif");
        } else if (cCode == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_srn.gif");
        } else if (cCode == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_sur.gif");
        } else if (cCode == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_tvm.gif");
        } else if (cCode == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_vsk.gif");
        } else {
            // Fallback for any code outside 1 to 28, so an unknown code still displays something.
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_agt.gif");
        }

        // A new client is set on every load. onPageFinished ends the spinner, and on a load error
        // the bundled error page is loaded in place of the image.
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

        View rootView = inflater.inflate(R.layout.fragment_ppz500, container, false);
        // Taken from the container, which must not be null at this point.
        context = container.getContext();

        // The stored station code is shown in the text view and selects the radar image
        dbHelper = new RadarDatabaseHelper(context);
        // Each row overwrites the text view, so the last row's column 1 is the value kept, and
        // with no rows the text set in the layout is left as it is.
        Cursor cursor = dbHelper.getRadarOne();
        while (cursor.moveToNext()){
            TextView textView = rootView.findViewById(R.id.textViewCityppz500);
            textView.setText(String.valueOf(cursor.getString(1)));
        }
        cursor.close();
        dbHelper.close();

        // The text must parse as an int: "13" gives 13, while empty or non-numeric text makes
        // parseInt throw NumberFormatException.
        cityCode = Integer.parseInt(((TextView) rootView.findViewById(R.id.textViewCityppz500)).getText().toString());

        webView = rootView.findViewById(R.id.webViewppz500);
        swipeRefreshLayout=rootView.findViewById(R.id.swipeppz500);
        // Refreshing reruns loadRadarImage with the cityCode stored in the field.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRadarImage(cityCode);
            }
        });
        // The first image load starts before the ad views are built.
        loadRadarImage(cityCode);

        // TOP ADVMOB BANNER
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The top banner is centred and pinned to the top of its frame, and the bottom banner
        // below mirrors this with bottom gravity.
        topAdView = new AdView(context);
        FrameLayout.LayoutParams topAdParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAdView.setLayoutParams(topAdParams);
        topAdView.setAdSize(AdSize.o);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_Ppz500UP);
        frameLayout.addView(topAdView);

        // The request carries no extra options, and the unit id is attached to the view before
        // loadAd.
        AdRequest topAdRequest = new AdRequest.Builder().build();
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Start loading the ad in the background.
        topAdView.loadAd(topAdRequest);


        // BOTTOM ADVMOB BANNER
        bottomAdView = new AdView(context);
        FrameLayout.LayoutParams bottomAdParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomAdView.setLayoutParams(bottomAdParams);
        bottomAdView.setAdSize(AdSize.o);
        // The bottom banner is placed in its own frame, separate from the top one.
        FrameLayout frameLayout2 = rootView.findViewById(R.id.frame_Ppz500);
        frameLayout2.addView(bottomAdView);

        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        // Start loading the ad in the background.
        bottomAdView.loadAd(bottomAdRequest);


        return rootView;
    }

}
