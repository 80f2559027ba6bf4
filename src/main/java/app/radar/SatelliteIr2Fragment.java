/*
 * Displays one satellite image in a WebView, chosen by an integer id taken from the
 * getSatelliteOne cursor, with a source caption and two banner ads. onCreateView copies the
 * cursor's last row into a label, parses it into stationId, and calls loadImage. The swipe
 * listener calls loadImage again with that same stored id. loadImage chooses among four kinds of
 * URL, shows the refresh spinner, and installs a WebViewClient that hides the spinner when a page
 * finishes or shows a bundled error page when loading fails. The view fields must be assigned
 * before loadImage runs, because it reads them directly.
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

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SatelliteIr2Fragment extends Fragment {
    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set once in onCreateView. The value 1 gives one fixed image, 2 gives another, 3 gives a
     * time-based Meteorological Satellite Center image, and any other value gives the default
     * image.
     */
    public int stationId;
    private AdView topAd;
    private AdView bottomAd;
    RadarDatabaseHelper cityDb;

    /**
     * Caption set by loadImage to name the provider of the image currently shown.
     */
    public TextView sourceText;

    /**
     * Every call resets the viewport and zoom settings, wipes the WebView cache and turns caching
     * off. This makes a refresh fetch the image again rather than reuse an earlier copy of the
     * same URL.
     */
    private void loadImage(int id) {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner is turned off only in onPageFinished, for the image or for the error page.
        swipeRefresh.setRefreshing(true);

        if (id == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_wv.jpg");
            sourceText.setText("Source: India Meteorological Department");
        } else if (id == 2) {
            webView.loadUrl("http://tropic.ssec.wisc.edu/real-time/indian/images/wvm5.GIF");
            sourceText.setText("Source: CIMSS Tropical Cyclone, Madison");
        } else if (id == 3) {

            String hourString;
            String minuteString;
            int myMinute;


            // Reads the time thirty minutes behind GMT. For example, at 00:15 UTC this gives
            // 23:45, and the file name becomes 2340.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT-00:30"));
            hourString = String.format(Locale.US, "%02d", cal.get(Calendar.HOUR_OF_DAY));
            minuteString = String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE));
            // Formatting to two digits and parsing back leaves myMinute between 0 and 59.
            myMinute = Integer.parseInt(minuteString);

            // Round the minute down to the latest ten-minute image slot.
            if (myMinute >= 50) {
                // The slot is the two-digit hour followed by the minute rounded down to ten, so
                // 23:57 gives 2350.
                minuteString = hourString + "50";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + ".jpg");
                // Every branch sets the caption itself, because this case has no shared caption
                // step after the chain.
                sourceText.setText("Source: Meteorological Satellite Center of JMA");

            } else if (myMinute >= 40) {
                minuteString = hourString + "40";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + ".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");

            } else if (myMinute >= 30) {
                minuteString = hourString + "30";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + ".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (myMinute >= 20) {
                minuteString = hourString + "20";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + ".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (myMinute >= 10) {
                // Covers minutes 10 to 19. The branches are tested from the top down, so each
                // minute matches exactly one slot.
                minuteString = hourString + "10";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + ".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else {
                // Covers minutes 0 to 9 only. This line adds one zero and the "0.jpg" suffix adds
                // the other, so hour 07 yields se4_b08_0700.jpg.
                minuteString = hourString + "0";

                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b08_" + minuteString + "0.jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            }


        } else {
            // Any id other than 1, 2 or 3, including 0 or a negative number, loads this image.
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dasiasec_wv.jpg");
            sourceText.setText("Source: India Meteorological Department");
        }

        // Each call installs a new client in place of the one set by the previous call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading the bundled error page also triggers onPageFinished, which clears the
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
                .inflate(R.layout.fragment_sat_ir2, container, false);


        // Takes the context from the parent container, so this assumes a container is passed in.
        context = container.getContext();

        cityDb = new RadarDatabaseHelper(context);
        String stationName = "";
        // Reads the same cursor as SatelliteIr1Fragment. The second column of the last row ends up
        // in the label. With no rows, the layout's own text stays. A null column becomes "null".
        Cursor r = cityDb.getSatelliteOne();
        while (r.moveToNext()) {
            stationName = String.valueOf(r.getString(1));
            TextView stationLabel = rootView
                    .findViewById(R.id.textViewSatIr2);
            stationLabel.setText(stationName);
        }

        // Both are closed before the id is parsed, because only the label text is needed
        // afterwards.
        r.close();
        cityDb.close();

        sourceText = rootView.findViewById(R.id.sourcetext_SatIR2);

        TextView textViewStation = rootView.findViewById(R.id.textViewSatIr2);
        String stationString = textViewStation.getText().toString();
        // Throws NumberFormatException unless the label holds a plain integer.
        stationId = Integer.parseInt(stationString);


        webView = rootView.findViewById(R.id.webViewIr2);
        swipeRefresh = rootView.findViewById(R.id.swipeIr2);

        // A refresh always reuses the id parsed at creation. A new database value is seen only
        // when the view is recreated.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImage(stationId);
            }
        });

        // Runs after webView, swipeRefresh and sourceText are assigned above, because loadImage
        // uses all three.
        loadImage(stationId);

        // The completion callback is empty, and the ads below are requested without waiting for
        // it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Adding TopAd
        topAd = new AdView(context);
        // The top banner is centred at the top of its frame. The bottom banner below uses BOTTOM
        // gravity in a separate frame.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAd.setLayoutParams(params2);
        topAd.setAdSize(AdSize.o);
        // Frame containing the adView.
        FrameLayout frameLayoutUP = rootView.findViewById(R.id.frame_SatIR2UP);
        frameLayoutUP.addView(topAd);
        AdRequest adRequestTop = new AdRequest.Builder()
                .build();
        // Size and unit id are both set before loadAd, which an AdView needs before its first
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
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_SatIR2);
        // Kept in a separate frame from the top banner, so the two sit at opposite edges of the
        // screen.
        frameLayout.addView(bottomAd);
        AdRequest adRequestBottom = new AdRequest.Builder()
                .build();

        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        // Start loading the ad.
        bottomAd.loadAd(adRequestBottom);

        return rootView;
    }

}
