/*
 * Shows a web page in a WebView, taking the URL from the launching intent's "WEB_PAGE_URL" extra,
 * with JavaScript on and the page scaled to the screen width. A FaqWebViewClient built with this
 * activity is attached before any load. onResume and onPause report this screen coming to and
 * leaving the foreground to the application singleton.
 */
package com.shopping.onlineshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.app.LimeShopApplication;

public class FAQWebViewActivity extends Activity {

    WebView webView;
    ProgressBar progressBar;
    TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view_lay);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        errorView = (TextView) findViewById(R.id.web_page_not_loaded);

        webView = (WebView) findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true); // enable to open java script in web pages
        webView.getSettings().setLoadWithOverviewMode(true); // fit the page to the screen width
        webView.getSettings().setUseWideViewPort(true); // use the page's own viewport width

        // The client is set before loadUrl so that it already receives the first page load.
        webView.setWebViewClient(new FaqWebViewClient(this));

        // With no extras nothing is loaded and the WebView stays blank.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String url = getIntent().getExtras().getString("WEB_PAGE_URL");
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, so the application is told each time this screen
        // gains or loses the foreground.
        LimeShopApplication.getInstance().activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LimeShopApplication.getInstance().activityPaused();
    }


}
