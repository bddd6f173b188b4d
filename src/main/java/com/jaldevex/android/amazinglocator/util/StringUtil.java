/*
 * Small string helpers: formatting in the device locale, reading an asset file as text, and
 * joining a list with a separator.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class StringUtil {
    public static String format(String fmt, Object... args) {
        // Uses the device's default locale, so number formatting, such as the decimal mark,
        // follows it.
        return String.format(Locale.getDefault(), fmt, args);
    }

    public static String getString(Context context, String path) {
        try {
            // Returns null when the asset cannot be opened or read; the error is only printed.
            return FileUtil.convertStream2String(context.getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String join(String seperator, List<String> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }

        // A single element is returned as is. Otherwise the separator goes after every element but
        // the last, e.g. "," and [a, b, c] give "a,b,c".
        if (list.size() == 1) {
            return list.get(0);
        }

        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            str.append(list.get(i));
            str.append(seperator);
        }
        str.append(list.get(list.size() - 1));

        return str.toString();
    }
}
