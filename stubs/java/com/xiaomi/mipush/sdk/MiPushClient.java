// Stand-in for the Xiaomi push SDK's MiPushClient (the SDK is not served by Maven Central). The
// device never registers with Xiaomi here, so there is no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
