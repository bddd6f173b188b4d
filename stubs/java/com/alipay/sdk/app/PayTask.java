// Stand-in for the Alipay SDK's PayTask (the SDK is not served by Maven Central). No Alipay app
// or server is reached: payV2 answers "6001" (the user cancelled), so nothing is paid, unless a
// test has set the next answer with setNextResultStatus. A paid answer also sends the payment
// notice, as Alipay's server does: the order string is posted to the string's notify_url, if it names one.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the status that the next payV2 call answers (used once). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : STATUS_CANCELLED;
        nextResultStatus = null;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = takeResultStatus();
        result.put("resultStatus", status);
        // a paid order comes back with the signed order result; the stand-in echoes the order
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "");
        if ("9000".equals(status)) {
            notifyPaid(orderInfo);
        }
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        for (String field : orderInfo.split("&")) {
            if (field.startsWith("notify_url=")) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(field.substring("notify_url=".length())).openConnection();
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(orderInfo.getBytes(StandardCharsets.UTF_8));
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    // the notice did not arrive: the order stays unpaid at the merchant's server
                }
            }
        }
    }
}
