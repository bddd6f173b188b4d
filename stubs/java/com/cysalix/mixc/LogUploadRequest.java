// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.cysalix.mixc;

import com.dianping.logan.SendLogRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a log file's bytes to the url with the given headers, then hands the status and the
 * response body to the listener (-1 and null when the request fails).
 */
public class LogUploadRequest extends SendLogRunnable {

    private String url;
    private LogSendListener sendListener;
    private Map<String, String> headers = new HashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSendListener(LogSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void sendLog(File logFile) {
        int statusCode = -1;
        byte[] data = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            try (InputStream in = new FileInputStream(logFile);
                 OutputStream out = connection.getOutputStream()) {
                copy(in, out);
            }
            statusCode = connection.getResponseCode();
            InputStream body = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (body != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = body) {
                    copy(in, bytes);
                }
                data = bytes.toByteArray();
            }
        } catch (IOException e) {
            statusCode = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (sendListener != null) {
            sendListener.onLogSendCompleted(statusCode, data);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
