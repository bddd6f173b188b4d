/*
 * Log tag plus a flag, read once at class load, enabling verbose slide logging.
 */
package com.cysalix.mixc.view.slideDetailsLayout;

import android.util.Log;

public class SlideDebug {
    public static final String TAG = "slide";
    public final static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
}
