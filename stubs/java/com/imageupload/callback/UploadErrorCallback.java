package com.imageupload.callback;

import com.imageupload.model.UploadResponse;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): told on the
 * main thread when an upload failed.
 */
public interface UploadErrorCallback {
    void onUploadFailure(UploadResponse response);
}
