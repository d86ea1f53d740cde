package com.imageupload.model;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): a picked
 * image copied to a local file (path) and the type the caller tagged it with.
 */
public class UploadResult {

    private final String path;
    private final String type;

    public UploadResult(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() { return path; }
    public String getType() { return type; }
}
