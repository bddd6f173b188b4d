/*
 * Fetches one fingerprint file per kind from the finger service and saves it in the map data
 * folder under the kind and building id. Each public method only picks the kind and whether a
 * building id is sent, and all of them share one download routine. That routine writes to a
 * temporary file first and renames it into place only after a complete read. An existing file is
 * therefore replaced only by a full download. Any HTTP, read or rename failure answers false.
 */
package com.jalbemex.location.utils;

import android.content.Context;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.utils.RMFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the fingerprint files the native locator reads (Wi-Fi, beacon, magnetic, access point,
 * map matching, building judging) into the map data folder. Each answers whether its file came;
 * none comes while the map licence has not passed.
 */
public class FingerDownload {
    public static boolean IS_DOWNING = false;

    public static boolean updateWifiBuildJudgeFile(Context context) {
        return download(context, "wifi_build_judge", "");
    }

    public static boolean updateBeaconBuildJudgeFile(Context context) {
        return download(context, "beacon_build_judge", "");
    }

    public static boolean updateWifiBfp3File(Context context, String buildId) {
        return download(context, "wifi_bfp3", buildId);
    }

    public static boolean updateBeaconBbp2File(Context context, String buildId) {
        return download(context, "beacon_bbp2", buildId);
    }

    public static boolean updateMagFile(Context context, String buildId) {
        return download(context, "mag", buildId);
    }

    public static boolean updateApFile(Context context, String buildId) {
        return download(context, "ap", buildId);
    }

    public static boolean updateMapMatchFile(Context context, String buildId) {
        return download(context, "map_match", buildId);
    }

    private static boolean download(Context context, String kind, String buildId) {
        // Without a passed licence no request is made.
        if (!RMHttpUrl.IS_LIS_PASS) return false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/finger/" + kind + "?buildid=" + buildId).openConnection();
            // Any status other than 200 ends here, before any file is touched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            String path = RMFileUtil.getMapDataDir(context) + kind + "_" + buildId;
            // Data goes to a .tmp file beside the target, so a broken transfer never overwrites
            // the file the locator already reads.
            File tmp = new File(path + ".tmp");
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each chunk writes
                // only the n bytes actually read.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                // A partial temp file is removed, and the error is rethrown to the outer catch,
                // which answers false.
                tmp.delete();
                throw e;
            }
            // If the rename fails, the temp file is removed and any earlier file at the path stays
            // as it was.
            if (!tmp.renameTo(new File(path))) {
                tmp.delete();
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The connection is closed on every path, including the early false returns.
            if (conn != null) conn.disconnect();
        }
    }
}
