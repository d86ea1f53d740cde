package com.imageupload.model;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): one image
 * to upload, stored under folder + fileName from localPath; after the upload url holds its
 * public address.
 */
public class ResultData {

    private final String folder;
    private final String fileName;
    private final String localPath;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String type;
    private String date;
    private String url;

    public ResultData(String folder, String fileName, String localPath) {
        this.folder = folder;
        this.fileName = fileName;
        this.localPath = localPath;
    }

    public String getFolder() { return folder; }
    public String getFileName() { return fileName; }
    public String getLocalPath() { return localPath; }
    public Map<String, String> getHeaders() { return headers; }

    public void addHeader(String name, String value) { headers.put(name, value); }

    public String getContentType() {
        String type = URLConnection.guessContentTypeFromName(fileName != null ? fileName : localPath);
        return type != null ? type : "image/jpeg";
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
