// Stand-in for the Getui SDK's PushManager (the SDK is not served by Maven Central). No push
// server is reached, so feedback is not sent anywhere.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Answers false: there is no SDK to take the feedback. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
