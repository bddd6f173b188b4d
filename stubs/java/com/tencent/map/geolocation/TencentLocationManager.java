// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager): keeps the privacy consent flag.
package com.tencent.map.geolocation;

public class TencentLocationManager {

    public static boolean userAgreePrivacy;

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }
}
