/*
 * Shows either the privacy policy or the terms of use in a WebView. The "is policy page" extra
 * chooses both the toolbar title and the page address, and it defaults to terms. JavaScript is
 * enabled, and TermsWebViewClient handles the loading.
 */
package com.shopping.onlineshop.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.shopping.onlineshop.R;

public class TermAndConditionAcivity extends BaseToolbarActivity{
    WebView webView;
    ProgressBar progressBar;
    private boolean isPolicyPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandcond);
        if (getIntent() != null)
            isPolicyPage = getIntent().getBooleanExtra("is policy page", false);

        setChatButtonsVisible(false);
        if(isPolicyPage) {
            if (getResources() != null)
                setupToolbar(getResources().getString(R.string.policy), true);
        }else {
            if (getResources() != null)
                setupToolbar(getResources().getString(R.string.term_cond), true);
        }

        webView = (WebView) findViewById(R.id.terms_condition_wv);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView.getSettings().setJavaScriptEnabled(true);

        loadPage(isPolicyPage);
    }

    private void loadPage(boolean isPolicyPage) {
        String url = "";
            if(isPolicyPage) {
                url = "http://www.storefront.example/privacy_policy_app";
            }else {
                url = "http://www.storefront.example/terms_of_use_app";
            }

            // The client is set before loadUrl, so the first load already goes through it.
            webView.setWebViewClient(new TermsWebViewClient(this));
            webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
