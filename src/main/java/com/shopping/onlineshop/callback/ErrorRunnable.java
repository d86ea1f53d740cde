/*
 * Hands an exception to its owner's onError when run, so the error can be posted to a Handler.
 */
package com.shopping.onlineshop.callback;

class ErrorRunnable implements Runnable {
    final HttpResponseHandler owner;
    final Exception error;

    ErrorRunnable(HttpResponseHandler owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        this.owner.onError(this.error);
    }
}
