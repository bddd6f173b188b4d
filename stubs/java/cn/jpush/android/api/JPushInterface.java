// Stand-in for the JPush SDK's JPushInterface (the SDK is not served by Maven Central). No push
// server is reached: aliases and local notifications are kept in memory only.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.LinkedHashMap;
import java.util.Map;

public class JPushInterface {
    private static boolean debugMode;
    private static String alias;
    private static final Map<Long, JPushLocalNotification> localNotifications = new LinkedHashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Keeps the alias; with no push server the callback is never answered. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Empty: this stand-in never registers with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        localNotifications.remove(notificationId);
    }
}
