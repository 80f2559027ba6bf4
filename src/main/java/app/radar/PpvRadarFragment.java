/*
 * Shows one radar image for a city number read from the local database, in a zoomable WebView
 * under pull-to-refresh, with banner ads above and below it. onCreateView moves the number from
 * the helper's cursor through a TextView into cityId and calls loadRadar, which the swipe listener
 * calls again on every refresh. loadRadar runs two if-else chains in a row on the same number: the
 * first covers 1 to 25 and the second 1 to 28, each with a fallback image. The second chain's
 * choice is what the WebView ends up showing. A client set at the end hides the spinner when a
 * page finishes and shows a bundled error page on failure.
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

public class PpvRadarFragment extends Fragment {
    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    RadarDatabaseHelper cityDb;
    /**
     * City number parsed in onCreateView. The swipe listener reads this field each time, so its
     * value at refresh time picks the image.
     */
    public int cityId;
    private AdView topAd;
    private AdView bottomAd;

    /**
     * Every call repeats the settings, the cache clearing, both chains and the client
     * installation, so a swipe goes through exactly the same steps as the first display.
     */
    private void loadRadar(int cityId_ppv) {

        // A wide viewport with overview mode fits the image to the screen width at first, and
        // built-in zoom allows pinching in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With the cache cleared and disabled, each load, refreshes included, is fetched from the
        // network rather than from a stored copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner stays on until onPageFinished of the client below runs.
        swipeRefresh.setRefreshing(true);

        // In this first chain, numbers 1 to 25 pick their own image and anything else, 26 to 28
        // included, takes the final else. With cityId 27 this chain starts the fallback image, and
        // then the second chain loads its branch 27. With cityId 0 both chains end in the same
        // fallback image.
        if (cityId_ppv == 1)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhp.gif");
        else if (cityId_ppv == 2)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhj.gif");
        else if (cityId_ppv == 3)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_chn.gif");
        else if (cityId_ppv == 4)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_cpj.gif");
        else if (cityId_ppv == 5)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_dli.gif");
        else if (cityId_ppv == 6)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_dlh.gif");
        else if (cityId_ppv == 7)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_goa.gif");
        else if (cityId_ppv == 8)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_gop.gif");
        else if (cityId_ppv == 9)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_hyd.gif");
        else if (cityId_ppv == 10)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_jpr.gif");
        else if (cityId_ppv == 11)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kol.gif");
        else if (cityId_ppv == 12)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_koc.gif");
        else if (cityId_ppv == 13)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kkl.gif");
        else if (cityId_ppv == 14)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_lkn.gif");
        else if (cityId_ppv == 15)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mpt.gif");
        else if (cityId_ppv == 16)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mbr.gif");
        else if (cityId_ppv == 17)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mum.gif");
        else if (cityId_ppv == 18)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ngp.gif");
        else if (cityId_ppv == 19)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_pdp.gif");
        else if (cityId_ppv == 20)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptl.gif");
        else if (cityId_ppv == 21)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptn.gif");
        else if (cityId_ppv == 22)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_shr.gif");
        else if (cityId_ppv == 23)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_srn.gif");
        else if (cityId_ppv == 24)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_tvm.gif");
        else if (cityId_ppv == 25)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_vsk.gif");
        else
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_agt.gif");


        // This load replaces the one started above.
        if (cityId_ppv == 1)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhp.gif");
        else if (cityId_ppv == 2)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhj.gif");
        else if (cityId_ppv == 3)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_cni.gif");
        else if (cityId_ppv == 4)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_cpj.gif");
        else if (cityId_ppv == 5)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_dlh.gif");
        else if (cityId_ppv == 6)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_goa.gif");
        else if (cityId_ppv == 7)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_gop.gif");
        else if (cityId_ppv == 8)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_hyd.gif");
        else if (cityId_ppv == 9)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_jpr.gif");
        else if (cityId_ppv == 10)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_jmu.gif");
        else if (cityId_ppv == 11)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kkl.gif");
        else if (cityId_ppv == 12)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_koc.gif");
        else if (cityId_ppv == 13)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kol.gif");
        else if (cityId_ppv == 14)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kuf.gif");
        else if (cityId_ppv == 15)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_lkn.gif");
        else if (cityId_ppv == 16)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mpt.gif");
        else if (cityId_ppv == 17)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mbr.gif");
        else if (cityId_ppv == 18)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mks.gif");
        else if (cityId_ppv == 19)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_vrv.gif");
        else if (cityId_ppv == 20)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ngp.gif");
        else if (cityId_ppv == 21)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_pdp.gif");
        else if (cityId_ppv == 22)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptl.gif");
        else if (cityId_ppv == 23)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptn.gif");
        else if (cityId_ppv == 24)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_shr.gif");
        else if (cityId_ppv == 25)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_srn.gif");
        else if (cityId_ppv == 26)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_sur.gif");
        else if (cityId_ppv == 27)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_tvm.gif");
        else if (cityId_ppv == 28)
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_vsk.gif");
        else
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_agt.gif");



        // A new client is created on each call and replaces the one installed by the previous
        // call. Its callbacks cover whichever load the WebView finishes last.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On failure the bundled asset page replaces the image. Its own completion passes
                // through onPageFinished and clears the spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ppv, container, false);

        // The context is taken from the parent container, so this needs a non-null container. It
        // is later used for the database helper and both ad views.
        context = container.getContext();

        //For Database Start
        cityDb = new RadarDatabaseHelper(context);
        // Each row writes its second column into the TextView, so the last row wins. With no rows
        // the text is whatever the layout gave it.
        Cursor cities = cityDb.getRadarOne();
        while (cities.moveToNext()) {
            TextView cityTxt = view.findViewById(R.id.textViewCityppv);
            cityTxt.setText(String.valueOf(cities.getString(1)));
        }
        // Both the cursor and the helper are closed here because nothing after this point reads
        // them.
        cities.close();
        cityDb.close();
        // The TextView text must parse as a decimal integer, for example "12", which sends
        // loadRadar to branch 12 of each chain. Text that is not a number throws
        // NumberFormatException from onCreateView.
        cityId = Integer.parseInt(((TextView) view
                .findViewById(R.id.textViewCityppv)).getText().toString());
        //For Database End

        webView = view.findViewById(R.id.webViewppv);
        // Both views must be assigned before the first loadRadar call below, which uses them at
        // once.
        swipeRefresh = view.findViewById(R.id.swipeppv);

        //Refresh WebView
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads cityId at swipe time, so a value assigned to the public field later is
                // what gets reloaded.
                loadRadar(cityId);
            }
        });
        //Refresh WebView

        loadRadar(cityId);

        // The completion callback does nothing, so the ad requests below are sent without waiting
        // for initialization.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Create an ad.
        topAd = new AdView(context);
        // WRAP_CONTENT with TOP and CENTER_HORIZONTAL places the banner at the top centre of its
        // FrameLayout.
        topAd.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP|Gravity.CENTER_HORIZONTAL));
        topAd.setAdSize(AdSize.o);
        // Add the AdView to the first container.
        FrameLayout adContainerUP =  view.findViewById(R.id.frame_PpvUP);
        adContainerUP.addView(topAd);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size and the unit id are both set before loadAd, as the ads library requires for a
        // banner request.
        topAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        topAd.loadAd(adRequest);

        // The bottom banner follows the same sequence with BOTTOM gravity, its own container and a
        // separate request.
        bottomAd = new AdView(context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
        bottomAd.setAdSize(AdSize.o);
        // Add the AdView to the bottom container.
        FrameLayout adContainer =  view.findViewById(R.id.frame_Ppv);
        adContainer.addView(bottomAd);
        // Start loading the ad in the background.
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        bottomAd.loadAd(bottomAdRequest);


        return view;
    }
}
