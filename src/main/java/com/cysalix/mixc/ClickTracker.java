package com.cysalix.mixc;

import android.app.Activity;

/**
 * Reports one click event with one property.
 */
public class ClickTracker {

    public static void trackClick(Activity activity, String eventId, String key, String value) {
        if (activity == null) {
            return;
        }
        EventTracker.onClickEvent(activity, eventId, key, value);
    }
}
