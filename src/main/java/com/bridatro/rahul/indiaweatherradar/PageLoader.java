package com.bridatro.rahul.indiaweatherradar;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Loads a page into a screen's WebView the way the image tabs do: fitted to the width, never from
 * the cache, with the refresh spinner on until the page finishes and the bundled error page in
 * place of one that fails.
 */
class PageLoader {

    private PageLoader() {
    }

    static void load(final WebView webView, final SwipeRefreshLayout swipeRefresh, String url) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Clearing the cache and loading with no cache makes every refresh fetch the page again.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The spinner is turned off only in onPageFinished, so it stays on until some page
        // finishes.
        swipeRefresh.setRefreshing(true);
        // Each call replaces the client, so only the latest load's callbacks apply.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error page load also ends in onPageFinished, which stops the spinner.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
        webView.loadUrl(url);
    }
}
