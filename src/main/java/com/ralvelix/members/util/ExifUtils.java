/*
 * Reads a fixed list of EXIF tags from a byte array or a file path and writes the ones present
 * into a JSON object string keyed by tag name. Both entry points share toJson and return "{}" when
 * ExifInterface throws IOException, so a read failure still yields valid JSON.
 */
package com.ralvelix.members.util;

import android.content.Context;
import android.media.ExifInterface;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A picture's EXIF for the member pages, as JSON (orientation, time, device, place); empty JSON when
 * the picture has none.
 */
public class ExifUtils {
    private static final String[] TAGS = {ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LONGITUDE};

    public static String getExif(Context context, byte[] image) {
        try {
            return toJson(new ExifInterface(new ByteArrayInputStream(image)));
        } catch (IOException e) {
            return "{}";
        }
    }

    public static String getExif(String path) {
        try {
            return toJson(new ExifInterface(path));
        } catch (IOException e) {
            return "{}";
        }
    }

    private static String toJson(ExifInterface exif) {
        JSONObject json = new JSONObject();
        for (String tag : TAGS) {
            // Absent tags are skipped rather than written as null, so a picture with only
            // orientation 6 yields {"Orientation":"6"} and lacks the GPS keys.
            if (exif.getAttribute(tag) != null) {
                json.put(tag, exif.getAttribute(tag));
            }
        }
        return json.toJSONString();
    }
}
