/*
 * Both connInfo and postConnection funnel into request, which checks the licence gate, sets the
 * timeouts, writes any body as UTF-8 in a POST and reads a 200 answer as UTF-8 text. connInfo
 * first builds the key/value string and turns a null result into NET_ERROR.
 */
package com.jalbemex.common.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP calls of the map services (run on RMAsyncTask's threads). Each answers the body;
 * when the call fails or the map licence has not passed (RMHttpUrl.IS_LIS_PASS), connInfo answers
 * "net_error" and postConnection null.
 */
public class RMHttpUtil {
    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    public static final int TIME_OUT = 10000;
    public static final String NET_ERROR = "net_error";

    /** Type 0 posts the pairs as a form, any other type puts them in the query of a GET. */
    public static String connInfo(int type, String url, String[] keys, String[] values) {
        StringBuilder pairs = new StringBuilder();
        try {
            for (int i = 0; keys != null && i < keys.length; i++) {
                if (i > 0) pairs.append('&');
                // Only values are URL-encoded, and a null value becomes empty; keys go in as
                // given. For example, keys {"q"} and values {"a b"} give q=a+b.
                pairs.append(keys[i]).append('=').append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            return NET_ERROR;
        }
        // Type 0 always POSTs, even with no pairs, in which case it sends an empty form body. Any
        // other type sends a GET, adding the pairs after '&' if the url already holds '?': "x?a=1"
        // plus "q=2" becomes "x?a=1&q=2".
        String answer = type == 0 ? request(url, pairs.toString(), "application/x-www-form-urlencoded", TIME_OUT)
                : request(pairs.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + pairs, null, null, TIME_OUT);
        return answer == null ? NET_ERROR : answer;
    }

    public static String connInfo(String url, String[] keys, String[] values) {
        return connInfo(0, url, keys, values);
    }

    public static String postConnection(String url, String json) {
        return postConnection(url, json, TIME_OUT);
    }

    public static String postConnection(String url, String json, int timeout) {
        return request(url, json, "application/json;charset=utf-8", timeout);
    }

    private static String request(String url, String body, String contentType, int timeout) {
        // Until the licence passes, no connection is opened and each caller gets its failure
        // value.
        if (!RMHttpUrl.IS_LIS_PASS) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // A null body leaves the default GET; an empty string still POSTs.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any status other than 200, such as 204 or 404, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnect runs on every path, including the early returns.
            if (conn != null) conn.disconnect();
        }
    }
}
