/*
 * Passes a JSON object and a date string to its owner when run. A null object falls back to
 * onSuccess with an empty object rather than onSuccessWithDate, so the date is dropped.
 */
package com.shopping.onlineshop.callback;

import org.json.JSONObject;

class SuccessDateRunnable implements Runnable {
    final HttpResponseHandler owner;
    final JSONObject response;
    final String date;

    SuccessDateRunnable(HttpResponseHandler owner, JSONObject response, String date) {
        this.owner = owner;
        this.response = response;
        this.date = date;
    }

    @Override
    public void run() {
        if (this.response == null) {
            this.owner.onSuccess(new JSONObject());
        } else {
            this.owner.onSuccessWithDate(this.response, this.date);
        }

    }
}
