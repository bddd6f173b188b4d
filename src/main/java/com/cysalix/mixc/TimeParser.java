package com.cysalix.mixc;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads a time that came in a router query, where it is URL-encoded ("2024-05-01%2010:00:00").
 */
public class TimeParser {
    public static String parseTime(String time) throws UnsupportedEncodingException {
        return time == null ? null : URLDecoder.decode(time, "UTF-8");
    }
}
