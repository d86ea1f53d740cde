package com.imageupload.model;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): the outcome
 * of an ImageSaveTask upload; its ResultData has the url filled on success.
 */
public class UploadResponse {

    private final ResultData resultData;

    public UploadResponse(ResultData resultData) {
        this.resultData = resultData;
    }

    public ResultData getResultData() { return resultData; }
}
