/*
 * Switches the FAQ screen between its web view and its error view as pages load. Both page start
 * and page finish hide the progress bar and the error view and show the web view. A load error
 * hides the web view and the progress bar and shows the error view instead.
 */
package com.shopping.onlineshop.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FaqWebViewClient extends WebViewClient {
	final FAQWebViewActivity activity;

	FaqWebViewClient(final FAQWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

}
