/*
 * Shows one radar image for a city number kept in the local database, in a zoomable WebView under
 * pull-to-refresh, with a banner ad above and below it. onCreateView copies the number from the
 * helper's cursor into a TextView, parses it into cityId and calls loadRadar once, and each later
 * swipe calls loadRadar again with the field's current value. loadRadar maps the number to one of
 * 29 remote GIF images, turns the spinner on, and installs a client that turns it off when a page
 * finishes or shows a bundled error page when loading fails.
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

public class PacRadarFragment extends Fragment {

    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    RadarDatabaseHelper cityDb;
    /**
     * City number parsed in onCreateView. The refresh listener reads this field at each swipe, so
     * whatever it holds at that moment decides which image is reloaded.
     */
    public int cityId;
    private AdView topAd;
    private AdView bottomAd;

    private void loadRadar(int cityId_pac) {

        // Overview mode with a wide viewport scales the image to the screen width at first, and
        // built-in zoom lets the user pinch in. These settings are reapplied on every call.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and then disabling it make each call, swipe refreshes included, fetch
        // the image from the network instead of showing a stored copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner turned on here is turned off only in onPageFinished of the client installed
        // below.
        swipeRefresh.setRefreshing(true);

        // Numbers 1 to 28 each select their own image, so cityId 5 takes the fifth branch. Any
        // other value, such as 0, a negative number or 29, falls through to the final else.
        if (cityId_pac == 1)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_bhp.gif");
        else if (cityId_pac == 2)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_bhj.gif");
        else if (cityId_pac == 3)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_cni.gif");
        else if (cityId_pac == 4)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_cpj.gif");
        else if (cityId_pac == 5)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_dlh.gif");
        else if (cityId_pac == 6)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_goa.gif");
        else if (cityId_pac == 7)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_gop.gif");
        else if (cityId_pac == 8)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_hyd.gif");
        else if (cityId_pac == 9)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_jpr.gif");
        else if (cityId_pac == 10)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_jmu.gif");
        else if (cityId_pac == 11)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kkl.gif");
        else if (cityId_pac == 12)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_koc.gif");
        else if (cityId_pac == 13)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kol.gif");
        else if (cityId_pac == 14)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kuf.gif");
        else if (cityId_pac == 15)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_lkn.gif");
        else if (cityId_pac == 16)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mpt.gif");
        else if (cityId_pac == 17)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mbr.gif");
        else if (cityId_pac == 18)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mks.gif");
        else if (cityId_pac == 19)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_vrv.gif");
        else if (cityId_pac == 20)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ngp.gif");
        else if (cityId_pac == 21)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_pdp.gif");
        else if (cityId_pac == 22)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ptl.gif");
        else if (cityId_pac == 23)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ptn.gif");
        else if (cityId_pac == 24)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_shr.gif");
        else if (cityId_pac == 25)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_srn.gif");
        else if (cityId_pac == 26)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_sur.gif");
        else if (cityId_pac == 27)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_tvm.gif");
        else if (cityId_pac == 28)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_vsk.gif");
        else
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_agt.gif");



        // A new client is created on every call and replaces the one set by the previous call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On failure the WebView shows a bundled asset page in place of the image.
                // Finishing that page also goes through onPageFinished, which clears the spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pac, container, false);

        // The context comes from the parent container, so this needs a non-null container.
        context = container.getContext();

        //For Database Start
        cityDb = new RadarDatabaseHelper(context);
        // Each row overwrites the TextView with its second column. With several rows the last one
        // wins, and with no rows the text stays as the layout set it.
        Cursor cities = cityDb.getRadarOne();
        while (cities.moveToNext()) {
            TextView cityTxt = view.findViewById(R.id.textViewCitypac);
            cityTxt.setText(String.valueOf(cities.getString(1)));
        }
        cities.close();
        cityDb.close();
        // The TextView carries the value from the cursor to the field. Its text must be a decimal
        // integer such as "5", which makes loadRadar take branch 5; any other text throws
        // NumberFormatException here.
        cityId = Integer.parseInt(((TextView) view
                .findViewById(R.id.textViewCitypac)).getText().toString());
        //For Database End

        webView = view.findViewById(R.id.webViewpac);
        swipeRefresh = view.findViewById(R.id.swipepac);

        //Refresh WebView
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads cityId when the swipe happens, not when the listener was created.
                loadRadar(cityId);
            }
        });
        //Refresh WebView

        loadRadar(cityId);

        // The completion callback is empty, so the ad loads below start without waiting for
        // initialization to finish.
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
        FrameLayout adContainerUP =  view.findViewById(R.id.frame_PacUP);
        adContainerUP.addView(topAd);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Ad size and unit id are both set before loadAd, which the ads library needs before it
        // can request a banner.
        topAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        topAd.loadAd(adRequest);

        // The bottom banner repeats the same steps with BOTTOM gravity, its own container and its
        // own request.
        bottomAd = new AdView(context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
        bottomAd.setAdSize(AdSize.o);
        // Add the AdView to the bottom container.
        FrameLayout adContainer =  view.findViewById(R.id.frame_Pac);
        adContainer.addView(bottomAd);
        // Start loading the ad in the background.
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        bottomAd.loadAd(bottomAdRequest);

        return view;
    }
}
