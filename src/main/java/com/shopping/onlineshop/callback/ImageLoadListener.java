/*
 * Defines callbacks for an image at a list position that loaded or failed, each passed its view
 * and bitmap.
 */
package com.shopping.onlineshop.callback;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
    void onImageLoaded(View view, int position, Bitmap bitmap);

    void onImageFailed(View view, int position, Bitmap bitmap);
}
