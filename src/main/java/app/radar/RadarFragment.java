/*
 * Shows one weather radar image in a WebView, with swipe-to-refresh and two banner ads above and
 * below it. onCreateView reads a station number through the database helper, stores it in
 * selectedIndex and passes it to loadImage, which maps the number to an image URL. The swipe
 * listener calls loadImage again with the same stored number. loadImage turns the spinner on, and
 * the WebViewClient it installs turns it off when a page finishes.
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

public class RadarFragment extends Fragment {

    /**
     * Assigned in onCreateView from the inflated layout, so it is null until then; loadImage
     * relies on it being set.
     */
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    Context context;
    /**
     * Station number parsed from the database text in onCreateView. Every swipe refresh reloads
     * with this same value, so changing it changes what the next refresh shows.
     */
    public int selectedIndex;

    RadarDatabaseHelper database;

    private AdView topAd;
    private AdView bottomAd;

    /**
     * Reloads the image for the given station number. Numbers 1 to 28 each pick their own URL.
     * Every other value, including 0, negatives and 29 or more, falls to the final else branch, so
     * an unknown number still shows an image.
     */
    private void loadImage(int selectedIndex) {
        // Overview mode with a wide viewport opens the page zoomed out so the whole image fits the
        // screen width, and built-in zoom lets the user pinch to enlarge it.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and then disabling it makes every load, swipe refreshes included,
        // fetch the image from the network, so a newer image at the same URL replaces the old
        // copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Shows the spinner for the first load as well as for swipes; it stays on until
        // onPageFinished below turns it off.
        refreshLayout.setRefreshing(true);
        if(selectedIndex == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_bhp.gif");
        } else if(selectedIndex == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_bhj.gif");
        } else if(selectedIndex == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_cni.gif");
        } else if(selectedIndex == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_cpj.gif");
        } else if(selectedIndex == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_dlh.gif");
        } else if(selectedIndex == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_goa.gif");
        } else if(selectedIndex == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_gop.gif");
        } else if(selectedIndex == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_hyd.gif");
        } else if(selectedIndex == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_jpr.gif");
        } else if(selectedIndex == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_jmu.gif");
        } else if(selectedIndex == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kkl.gif");
        } else if(selectedIndex == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_koc.gif");
        } else if(selectedIndex == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kol.gif");
        } else if(selectedIndex == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kuf.gif");
        } else if(selectedIndex == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_lkn.gif");
        } else if(selectedIndex == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mpt.gif");
        } else if(selectedIndex == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mbr.gif");
        } else if(selectedIndex == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mks.gif");
        } else if(selectedIndex == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_vrv.gif");
        } else if(selectedIndex == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ngp.gif");
        } else if(selectedIndex == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_pdp.gif");
        } else if(selectedIndex == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ptl.gif");
        } else if(selectedIndex == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ptn.gif");
        } else if(selectedIndex == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_shr.gif");
        } else if(selectedIndex == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_srn.gif");
        } else if(selectedIndex == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_sur.gif");
        } else if(selectedIndex == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_tvm.gif");
        } else if(selectedIndex == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_vsk.gif");
        } else {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_agt.gif");
        }

        // A new client replaces the previous one on every call. On an error the WebView loads the
        // bundled error page instead, and that page's own finish runs onPageFinished, so the
        // spinner also stops after a failure.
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
        View view = inflater.inflate(R.layout.fragment_vvp2, container, false);
        this.context = container.getContext();

        // The helper and its cursor are used only for this one read and are closed right after it.
        database = new RadarDatabaseHelper(this.context);
        Cursor radarRow = database.getRadarOne();
        // Writes column 1 of each row into the city text view. With several rows the last one
        // wins; with none, the view keeps the text the layout gave it.
        while (radarRow.moveToNext()) {
            TextView cityText = view.findViewById(R.id.textViewCityvvp);
            cityText.setText(String.valueOf(radarRow.getString(1)));

        }
        radarRow.close();
        database.close();

        // The value is read back from the view and parsed, so it must be decimal integer text;
        // otherwise Integer.parseInt throws NumberFormatException.
        TextView selectedCity = view.findViewById(R.id.textViewCityvvp);
        String indexText = selectedCity.getText().toString();
        selectedIndex = Integer.parseInt(indexText);

        webView = view.findViewById(R.id.webViewvvp);
        refreshLayout = view.findViewById(R.id.swipevvp);
        // The listener reads the field when the swipe happens, so it uses whatever selectedIndex
        // holds at that moment.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {loadImage(selectedIndex);}
        });
        loadImage(selectedIndex);


        // The completion callback is empty, so nothing waits for initialization; the ad requests
        // below are issued straight after it.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        topAd = new AdView(this.context);
        // The ad sits at the top centre of its frame.
        topAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL ));
        // The size and the ad unit id are both set before loadAd, because the ads library needs
        // both before it can request a banner.
        topAd.setAdSize(AdSize.o);
        FrameLayout frame1 = view.findViewById(R.id.frame_VvpUP);
        frame1.addView(topAd);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        topAd.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        topAd.loadAd(adRequest1);

        // The second banner repeats the same steps, pinned to the bottom centre of the lower
        // frame.
        bottomAd = new AdView(this.context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ));
        bottomAd.setAdSize(AdSize.o);
        FrameLayout frame2 = view.findViewById(R.id.frame_Vvp);
        frame2.addView(bottomAd);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        bottomAd.loadAd(adRequest2);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The banners go with the view that holds them; the next view makes its own.
        topAd.destroy();
        bottomAd.destroy();
        super.onDestroyView();
    }

}
