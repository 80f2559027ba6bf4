/*
 * Shows one satellite image in a WebView with a source caption, swipe-to-refresh and two banner
 * ads. onCreateView reads a number through the database helper's satellite query into
 * selectedIndex and passes it to loadImage. loadImage picks the image URL and the caption text
 * together, and the swipe listener reloads with the same stored number. Option 3 builds its URL
 * from the current time, so a later refresh can fetch a newer image. The WebViewClient installed
 * in loadImage clears the spinner once a page, or the bundled error page, finishes loading.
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

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SatelliteFragment extends Fragment {

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    Context context;
    public int selectedIndex;

    RadarDatabaseHelper database;
    /**
     * Caption naming the image provider. loadImage writes it on every load, so onCreateView must
     * look it up before the first loadImage call.
     */
    public TextView sourceText;

    private AdView topAd;
    private AdView bottomAd;

    /**
     * Values 1, 2 and 3 pick specific images, and any other value, including 0, takes the else
     * branch. Each branch sets the caption alongside its URL, so the two always match.
     */
    private void loadImage(int selectedIndex) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing and then disabling the cache makes a refresh fetch the image again instead of
        // reusing the last copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        refreshLayout.setRefreshing(true);
        if(selectedIndex == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_vis.jpg");
            sourceText.setText("Source: India Meteorological Department");
        } else if(selectedIndex == 2) {
            webView.loadUrl("http://tropic.ssec.wisc.edu/real-time/indian/images/xxirm5bbm.jpg");
            sourceText.setText("Source: CIMSS Tropical Cyclone, Madison");
        } else if(selectedIndex == 3) {
            // The zone ID fixes an offset 30 minutes behind GMT, so hour and minute come from that
            // shifted clock, not the device's zone. Both are zero-padded to two digits, so hour 9
            // becomes "09".
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-00:30"));
            String rHour = String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
            String rMinute = String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE));
            int minute = Integer.parseInt(rMinute);
            // Round the minute down to the last full ten
            if (minute>=50) {
                String currentTime = rHour + "50";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (minute>=40) {
                String currentTime = rHour + "40";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (minute>=30) {
                String currentTime = rHour + "30";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (minute>=20) {
                String currentTime = rHour + "20";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else if (minute>=10) {
                String currentTime = rHour + "10";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            } else {
                // Minutes 0 to 9 give the hour's first image, for example 09:03 gives "0900".
                String currentTime = rHour + "00";
                webView.loadUrl("https://www.data.jma.go.jp/mscweb/data/himawari/img/se4/se4_b03_"+currentTime+".jpg");
                sourceText.setText("Source: Meteorological Satellite Center of JMA");
            }
        } else {
            // Default for any number other than 1, 2 or 3.
            webView.loadUrl("https://mausam.imd.gov.in/Satellite/3Dasiasec_vis.jpg");
            sourceText.setText("Source: India Meteorological Department");

        }

        // A new client replaces the earlier one on each call. On an error the bundled page loads
        // instead, and its finish also clears the spinner.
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
        View view = inflater.inflate(R.layout.fragment_sat_wv, container, false);
        this.context = container.getContext();

        database = new RadarDatabaseHelper(this.context);
        Cursor newSat = database.getSatelliteOne();
        // Column 1 of each row goes into the text view. With several rows the last wins; with
        // none, the layout's text stays.
        while (newSat.moveToNext()) {
            TextView satelliteText = view.findViewById(R.id.textViewSatWV);
            satelliteText.setText(String.valueOf(newSat.getString(1)));
        }
        newSat.close();
        database.close();

        // Looked up before loadImage runs below, because loadImage writes to it.
        sourceText = view.findViewById(R.id.sourcetext_Satwv);

        TextView selectedSatellite = view.findViewById(R.id.textViewSatWV);
        String indexText = selectedSatellite.getText().toString();
        // Integer.parseInt throws NumberFormatException unless the text is a decimal integer.
        selectedIndex = Integer.parseInt(indexText);

        webView = view.findViewById(R.id.webViewWV);
        refreshLayout = view.findViewById(R.id.swipeWV);
        // Reads selectedIndex when the swipe happens, not when the listener is created.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()  {loadImage(selectedIndex);}
        });
        loadImage(selectedIndex);


        // The empty callback means the ad requests below do not wait for initialization to finish.
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        topAd = new AdView(this.context);
        // The gravity pins this ad to the top centre of its frame.
        topAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL ));
        // The ad size and ad unit id are both set before loadAd, as the ads library needs both to
        // request a banner.
        topAd.setAdSize(AdSize.o);
        FrameLayout frame1 = view.findViewById(R.id.frame_SatWVUP);
        frame1.addView(topAd);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        topAd.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        topAd.loadAd(adRequest1);

        // Same steps for the lower banner, pinned to the bottom centre of its frame.
        bottomAd = new AdView(this.context);
        bottomAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ));
        bottomAd.setAdSize(AdSize.o);
        FrameLayout frame2 = view.findViewById(R.id.frame_SatWV);
        frame2.addView(bottomAd);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        bottomAd.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        bottomAd.loadAd(adRequest2);

        return view;
    }

}
