/*
 * Shows one radar image in a WebView for an integer station id taken from the local database, with
 * banner ads above and below. onCreateView writes the second column of the last getRadarOne row
 * into a label, parses that text into stationId, and calls loadImage. Pull-to-refresh calls
 * loadImage again with the same id. loadImage maps ids 1 to 28 to their own image URLs and every
 * other id to a default image. It turns the refresh spinner on and installs a WebViewClient that
 * turns it off once a page finishes, or loads a bundled error page when loading fails. No source
 * caption is set here.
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


public class SriRadarFragment extends Fragment {

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    Context context;
    /**
     * Parsed once in onCreateView. It selects one of twenty-nine image files, counting the
     * default.
     */
    public int stationId;
    private AdView topAd;
    private AdView bottomAd;
    RadarDatabaseHelper cityDb;

    /**
     * Called from onCreateView and from each swipe refresh. It clears the WebView cache and
     * disables caching on every call, so a refresh downloads the image again.
     */
    private void loadImage(int id) {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner is turned off only in onPageFinished, whether the image or the error page
        // was loaded.
        swipeRefresh.setRefreshing(true);

        // Each id from 1 to 28 has its own file, and no two ids share one. A new station id needs
        // its own branch before the final else, or it silently loads the default image.
        if (id == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_bhp.gif");
        } else if (id == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_bhj.gif");
        } else if (id == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_cni.gif");
        } else if (id == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_cpj.gif");
        } else if (id == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_dlh.gif");
        } else if (id == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_goa.gif");
        } else if (id == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_gop.gif");
        } else if (id == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_hyd.gif");
        } else if (id == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_jpr.gif");
        } else if (id == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_jmu.gif");
        } else if (id == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_kkl.gif");
        } else if (id == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_koc.gif");
        } else if (id == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_kol.gif");
        } else if (id == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_kuf.gif");
        } else if (id == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_lkn.gif");
        } else if (id == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_mpt.gif");
        } else if (id == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_mbr.gif");
        } else if (id == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_mks.gif");
        } else if (id == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_vrv.gif");
        } else if (id == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_ngp.gif");
        } else if (id == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_pdp.gif");
        }else if (id == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_ptl.gif");
        }else if (id == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_ptn.gif");
        }else if (id == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_shr.gif");
        }else if (id == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_srn.gif");
        }else if (id == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_sur.gif");
        }else if (id == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_tvm.gif");
        }else if (id == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_vsk.gif");
        }else {
            // Any id outside 1 to 28, such as 0, 29 or a negative value, loads this image.
            webView.loadUrl("https://mausam.imd.gov.in/Radar/sri_agt.gif");
        }

        // Each call replaces the client installed by the previous call with a new one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading the bundled error page also ends in onPageFinished, which stops the
                // spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout.
        View rootView = inflater
                .inflate(R.layout.fragment_sri, container, false);


        // Takes the context from the parent container, so a container must be present here.
        context = container.getContext();

        cityDb = new RadarDatabaseHelper(context);
        String stationName = "";
        // Unlike the satellite fragments, this uses the radar cursor. Each row's second column is
        // written to the label, so the last row wins. With no rows, the layout text stays. A null
        // column becomes "null".
        Cursor r = cityDb.getRadarOne();
        while (r.moveToNext()) {
            stationName = String.valueOf(r.getString(1));
            TextView stationLabel = rootView
                    .findViewById(R.id.textViewCitysri);
            stationLabel.setText(stationName);
        }

        // Both are closed here because only the label text is used from this point on.
        r.close();
        cityDb.close();

        TextView textViewStation = rootView.findViewById(R.id.textViewCitysri);
        String stationString = textViewStation.getText().toString();
        // Throws NumberFormatException unless the label text is a plain integer.
        stationId = Integer.parseInt(stationString);


        // These views must be found before loadImage is called below, because it uses both.
        webView = rootView.findViewById(R.id.webViewsri);
        swipeRefresh = rootView.findViewById(R.id.swipesri);

        // A refresh reuses the id read at creation, so a database change is picked up only when
        // the view is created again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImage(stationId);
            }
        });

        loadImage(stationId);

        // The completion listener does nothing, and the ad requests below are made without waiting
        // for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Adding TopAd
        topAd = new AdView(context);
        // Centres the top banner at the top of its frame. The bottom banner uses BOTTOM gravity in
        // its own frame.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAd.setLayoutParams(params2);
        topAd.setAdSize(AdSize.o);
        // Frame containing the adView.
        FrameLayout frameLayoutUP = rootView.findViewById(R.id.frame_SriUP);
        frameLayoutUP.addView(topAd);
        AdRequest adRequestTop = new AdRequest.Builder()
                .build();
        // The ad size and unit id are set before loadAd, which an AdView needs before its first
        // request.
        topAd.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        // Start loading the ad.
        topAd.loadAd(adRequestTop);

        // Adding BottomAd
        bottomAd = new AdView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomAd.setLayoutParams(params);
        bottomAd.setAdSize(AdSize.o);
        // Frame containing the adView.
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_Sri);
        // Placed in a separate frame from the top banner, so the two stay at opposite edges.
        frameLayout.addView(bottomAd);
        AdRequest adRequestBottom = new AdRequest.Builder()
                .build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        // Start loading the ad.
        bottomAd.loadAd(adRequestBottom);


        return rootView;
    }

}
