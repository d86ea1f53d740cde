/*
 * Defines four result callbacks, each with a success flag and two strings; three of them also pass
 * a Bitmap.
 */
package com.shopping.onlineshop.callback;

import android.graphics.Bitmap;

public interface ImageResultListener {
    void onImageLoaded(boolean success, String text, String extra, Bitmap bitmap);

    void onImageSaved(boolean success, String text, String extra, Bitmap bitmap);

    void onCompleted(boolean success, String text, String extra);

    void onCompletedWithImage(boolean success, String text, String extra, Bitmap bitmap);
}
