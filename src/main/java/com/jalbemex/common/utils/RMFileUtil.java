package com.jalbemex.common.utils;

import android.content.Context;

import java.io.File;

/** Where the map data files live: MAP_FILEROOT when set (XunluMap.setRootFolder), else the app's files. */
public class RMFileUtil {
    public static String MAP_FILEROOT = null;

    /** The map data folder, ending with a separator. */
    public static String getMapDataDir(Context context) {
        String root = MAP_FILEROOT != null ? MAP_FILEROOT : context.getFilesDir().getAbsolutePath();
        File dir = new File(root, "rtmap/mapdata");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
