/*
 * Passes the stored JSONObject to its owner's onSuccess when run; null becomes an empty
 * JSONObject, so this runnable always hands over a non-null argument.
 */
package com.shopping.onlineshop.callback;

import org.json.JSONObject;

class SuccessObjectRunnable implements Runnable {
    final HttpResponseHandler owner;
    final JSONObject response;

    SuccessObjectRunnable(HttpResponseHandler owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response == null) {
            this.owner.onSuccess(new JSONObject());
        } else {
            this.owner.onSuccess(this.response);
        }

    }
}
