// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.cysalix.mixc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day names of the log files.
 */
public class LogDateUtil {

    /**
     * A time in epoch milliseconds as yyyy-MM-dd in the local time zone.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
