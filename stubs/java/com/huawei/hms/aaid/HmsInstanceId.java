// Stand-in for the Huawei HMS push SDK's HmsInstanceId (the SDK is not served by Maven Central).
// There are no HMS services here, so no push token is issued.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
