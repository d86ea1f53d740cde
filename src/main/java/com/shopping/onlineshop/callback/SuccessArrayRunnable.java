/*
 * Passes a JSONArray to its owner's onSuccessArray when run and swaps null for an empty array, so
 * the callback is never handed null from here.
 */
package com.shopping.onlineshop.callback;

import org.json.JSONArray;

class SuccessArrayRunnable implements Runnable {
    final HttpResponseHandler owner;
    final JSONArray response;

    SuccessArrayRunnable(HttpResponseHandler owner, JSONArray response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response == null) {
            this.owner.onSuccessArray(new JSONArray());
        } else {
            this.owner.onSuccessArray(this.response);
        }

    }
}
