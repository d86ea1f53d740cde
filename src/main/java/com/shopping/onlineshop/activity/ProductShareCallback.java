/*
 * Receives the result of a Facebook share started from the product list. A successful share is
 * passed to handleShareResult; cancel and error have empty bodies.
 */
package com.shopping.onlineshop.activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ProductShareCallback implements FacebookCallback<Sharer.Result> {
	final ProductListActivity activity;

	ProductShareCallback(final ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Sharer.Result result) {
		handleShareResult(result);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(final FacebookException error) {

	}

	public void handleShareResult(final Sharer.Result result) {
	}

}
