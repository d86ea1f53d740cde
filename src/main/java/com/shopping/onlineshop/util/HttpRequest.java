/*
 * Sends one blocking GET or POST over HttpURLConnection and stores the outcome in the object's
 * public fields. A caller fills url, queryParams, headers and, for POST, bodyParams, then calls
 * execute. execute URL-encodes the parameters with encodeParams, unwraps gzip responses, reads the
 * body with readStream and records the status code, message and body. Failures come out as
 * unchecked throws through rethrow, so callers are not forced to catch IOException. execute blocks
 * the calling thread until the whole body has been read.
 */
package com.shopping.onlineshop.util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.util.ByteArrayBuffer;

/**
 * One request and its result held in public fields. When execute fails it throws, and
 * responseBody and responseMessage stay at their previous values.
 */
public class HttpRequest {
    public String url, responseBody, responseMessage;
    public int responseCode;
    public ArrayList<NameValuePair> queryParams;
    public ArrayList<NameValuePair> headers;
    public ArrayList<NameValuePair> bodyParams;

    /**
     * All three lists start empty, so execute can iterate them without null checks; callers add
     * pairs to them directly.
     */
    public HttpRequest(String url) {
        this.url = url;
        this.queryParams = new ArrayList<NameValuePair>();
        this.headers = new ArrayList<NameValuePair>();
        this.bodyParams = new ArrayList<NameValuePair>();
    }


    /**
     * Prints request errors and rethrows them unchecked, as it does an error while closing the
     * response stream.
     */
    public void execute(HttpMethod method) {

        // Both start null so the finally block can tell which resources were actually opened
        // before a failure.
        HttpURLConnection connection = null;
        InputStream stream = null;

        try {

            switch (method) {
                case GET:
                    String query = "";
                    if (!queryParams.isEmpty()) {
                        query = encodeParams(queryParams);
                    }

                    // The '?' is appended even when query stays empty, so a GET with no parameters
                    // requests url followed by a bare '?'.
                    connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();

                    // addRequestProperty appends rather than replaces, so two pairs with the same
                    // name send both values.
                    for (NameValuePair param : headers) {
                        connection.addRequestProperty(param.getName(), param.getValue());
                    }

                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);

                    connection.connect();

                    responseCode = connection.getResponseCode();
                    responseMessage = connection.getResponseMessage();
                    // For an error status HttpURLConnection throws here, after responseCode and
                    // responseMessage have already been set, so those two fields describe the
                    // failed response while responseBody keeps its old value.
                    stream = connection.getInputStream();
                    // Only a Content-Encoding that contains gzip is unwrapped; any other encoding
                    // is read as raw bytes.
                    if (connection.getContentEncoding() != null && connection.getContentEncoding().contains("gzip")) {
                        stream = new GZIPInputStream(stream);
                    }
                    responseBody = readStream(stream);
                    break;

                case POST:
                    // POST builds the query string the same way as GET, so queryParams go in the
                    // URL and bodyParams go in the form body.
                    query = "";
                    if (!queryParams.isEmpty()) {
                        query = encodeParams(queryParams);
                    }

                    connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();

                    for (NameValuePair param : headers) {
                        connection.addRequestProperty(param.getName(), param.getValue());
                    }
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    // getOutputStream connects implicitly, so the body has to be written before
                    // the response is read; with no bodyParams the request stays POST but carries
                    // no body.
                    if (!bodyParams.isEmpty()) {
                        OutputStream os = connection.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                        writer.write(encodeParams(bodyParams));
                        writer.flush();
                        writer.close();
                        os.close();
                    }


                    // When getOutputStream has already connected, this call has no further effect;
                    // it matters only when there was no body to write.
                    connection.connect();
                    responseCode = connection.getResponseCode();
                    responseMessage = connection.getResponseMessage();
                    stream = connection.getInputStream();
                    if (connection.getContentEncoding() != null && connection.getContentEncoding().contains("gzip")) {
                        stream = new GZIPInputStream(stream);
                    }
                    responseBody = readStream(stream);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The exception is thrown unchanged, checked or not, so callers see the original
            // IOException type rather than a wrapper.
            throw rethrow(e);
        } finally {
            // The stream is closed here rather than in readStream, so it is released on both
            // success and failure.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    throw rethrow(closeError);
                }
            }

            if (connection != null) {
                connection.disconnect();

            }
        }
    }


    /**
     * Joins pairs as name=value separated by &, with each part URL-encoded as UTF-8; a null value
     * emits the name alone, so [(q, "a b"), (flag, null)] gives q=a+b&flag.
     */
    private String encodeParams(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        boolean start = true;
        for (NameValuePair param : params) {
            if (!start) {
                builder.append("&");
            } else {
                start = false;
            }

            try {
                builder.append(URLEncoder.encode(param.getName(), "UTF-8"));
                if (param.getValue() != null) {
                    builder.append("=");
                    builder.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }

            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw rethrow(e);
            }
        }

        return builder.toString();
    }


    /**
     * Copies the stream in 1024-byte chunks into a growable buffer and decodes the bytes with the
     * platform default charset; the stream is left open for the caller to close.
     */
    public static String readStream(InputStream stream) {
        String response = "";
        try {
            BufferedInputStream bufferedStream = new BufferedInputStream(stream);
            ByteArrayBuffer buffer = new ByteArrayBuffer(50);
            byte[] data = new byte[1024];
            int n = 0;
            while ((n = bufferedStream.read(data)) != -1) {
                buffer.append(data, 0, n);
            }
            response = new String(buffer.toByteArray());
        } catch (Exception e) {
            // an empty response is returned when reading fails
        }
        return response;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as RuntimeException at each call,
        // so the original throwable escapes unchanged; the RuntimeException return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
