// Stand-in for the UnionPay payment SDK's UPPayAssistEx (the SDK is not served by Maven Central).
// There is no UnionPay payment plug-in here: a payment is never started and never paid, and the
// device reports no SE (phone) pay.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {
    /** Returned when the payment plug-in could not be started. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError("", "", "01", "no SE pay on this device");
        return PLUGIN_NOT_FOUND;
    }
}
