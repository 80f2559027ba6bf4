/*
 * Shows one satellite image in a WebView, chosen by an integer id read from the local database,
 * and places banner ads above and below it. onCreateView writes the second column of the last
 * getSatelliteOne row into a label, parses that text into stationId, and calls loadImage. The
 * pull-to-refresh listener calls loadImage again with the same stored id. loadImage picks the
 * image URL and a source caption, turns the refresh spinner on, and installs a WebViewClient that
 * turns the spinner off when a page finishes or loads a bundled error page when loading fails.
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

public class SatelliteIr1Fragment extends Fragment {

    Context context;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    private AdView topAd;
    private AdView bottomAd;
    /**
     * Parsed once in onCreateView. The values 1, 2 and 3 select fixed sources, and every other
     * value falls through to the default image in loadImage.
     */
    public int stationId;
    RadarDatabaseHelper cityDb;
    /**
     * Caption naming the data provider, rewritten on every loadImage call.
     */
    public TextView sourceText;

    /**
     * Called from onCreateView and from each swipe refresh. The WebView cache is cleared and
     * caching is disabled on every call, so a refresh downloads the image again instead of showing
     * the copy stored for the same URL.
     */
    private void loadImage(int id) {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner stays on until onPageFinished below runs, either for the image or for the
        // error page.
        swipeRefresh.setRefreshing(true);

        if (id == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_ir1.jpg");
            sourceText.setText("Source: India Meteorological Department");
        } else if (id == 2) {
            webView.loadUrl("http://tropic.ssec.wisc.edu/real-time/indian/images/xxirm5bbm.jpg");
            sourceText.setText("Source: CIMSS Tropical Cyclone, Madison");
        } else if (id == 3) {
            String hourString;
            String minuteString;
            // Reads the clock thirty minutes behind GMT, so the chosen slot comes from half an
            // hour before the current UTC time. For example, at 10:07 UTC the calendar reads 09:37
            // and the file name ends in 0930.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT-00:30"));

            hourString = String.format(Locale.US, "%02d", cal.get(Calendar.HOUR_OF_DAY));
            minuteString = String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE));
            // The minute goes through two-digit text and is parsed back, so myMinute is always 0
            // to 59.
            int myMinute = Integer.parseInt(minuteString);

            // Round the minute down to the latest ten-minute image slot.
            if (myMinute >= 50) {
                // Only the hour and minute go into the file name, so a shift across midnight needs
                // no date. The hour is zero-padded, so 9:55 gives 0950.
                minuteString = hourString + "50";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + ".jpg");
            } else if (myMinute >= 40) {
                minuteString = hourString + "40";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + ".jpg");
            } else if (myMinute >= 30) {
                minuteString = hourString + "30";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + ".jpg");
            } else if (myMinute >= 20) {
                minuteString = hourString + "20";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + ".jpg");
            } else if (myMinute < 10) {
                // Covers minutes 0 to 9. This line adds one zero and the "0.jpg" suffix supplies
                // the other, so hour 14 gives se4_b13_1400.jpg.
                minuteString = hourString + "0";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + "0.jpg");
            } else {
                // Reached only for minutes 10 to 19, because every other range is caught by an
                // earlier branch.
                minuteString = hourString + "10";
                webView
                        .loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b13_" + minuteString + ".jpg");
            }

            sourceText.setText("Source: Meteorological Satellite Center of JMA");

        } else {
            // Any id other than 1, 2 or 3, including 0 or a negative number, loads this image.
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dasiasec_ir1.jpg");
            sourceText.setText("Source: India Meteorological Department");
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
                .inflate(R.layout.fragment_sat_ir1, container, false);

        // Takes the context from the parent container, so a container must be present here.
        context = container.getContext();
        cityDb = new RadarDatabaseHelper(context);
        String stationName = "";
        // Writes each row's second column to the label, so with several rows the last one wins.
        // With no rows, the label keeps its layout text. A null column becomes the text "null".
        Cursor r = cityDb.getSatelliteOne();
        while (r.moveToNext()) {
            stationName = String.valueOf(r.getString(1));
            TextView stationLabel = rootView
                    .findViewById(R.id.textViewSatIr1);
            stationLabel.setText(stationName);
        }

        // The cursor and the helper can be closed here because only the label text is used from
        // this point on.
        r.close();
        cityDb.close();

        sourceText = rootView.findViewById(R.id.sourcetext_SatIR1);
        TextView textViewStation = rootView.findViewById(R.id.textViewSatIr1);
        String stationString = textViewStation.getText().toString();
        // Throws NumberFormatException unless the label text is a plain integer.
        stationId = Integer.parseInt(stationString);
        webView = rootView.findViewById(R.id.webViewIr1);
        swipeRefresh = rootView.findViewById(R.id.swipeIr1);
        
        // A refresh reuses the id read at creation, so a database change takes effect only when
        // the view is created again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImage(stationId);
            }
        });

        // Must run after webView, swipeRefresh and sourceText are assigned above, because
        // loadImage reads all three.
        loadImage(stationId);

        // The completion listener is empty, and the ad requests below are built without waiting
        // for initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Adding TopAd
        topAd = new AdView(context);
        // Centres the top banner at the top of its own frame. The bottom banner mirrors this with
        // BOTTOM gravity in a separate frame.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topAd.setLayoutParams(params2);
        topAd.setAdSize(AdSize.o);
        // Frame containing the adView.
        FrameLayout frameLayoutUP = rootView.findViewById(R.id.frame_SatIR1UP);
        frameLayoutUP.addView(topAd);
        AdRequest adRequestTop = new AdRequest.Builder()
                .build();
        // The ad size and unit id are both set before loadAd, which an AdView needs before its
        // first request.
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
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_SatIR1);
        frameLayout.addView(bottomAd);
        AdRequest adRequestBottom = new AdRequest.Builder()
                .build();

        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        // Start loading the ad.
        bottomAd.loadAd(adRequestBottom);

        return rootView;
    }
}
