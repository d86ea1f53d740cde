package com.imageupload.callback;

import com.imageupload.model.UploadResponse;
import com.imageupload.model.UploadResult;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): told on the
 * main thread when a picked image is ready (null if it could not be read) and when an upload
 * succeeded.
 */
public interface UploadCallback {
    void onImageProcessed(UploadResult result);

    void onUploadSuccess(UploadResponse response);
}
