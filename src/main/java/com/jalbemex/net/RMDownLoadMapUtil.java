/*
 * Downloads one floor's map file on an RMAsyncTask and reports through the listener. The
 * background step returns null on success or NET_ERROR on any failure; the finish step turns null
 * into OnMapDownLoadFinish and anything else into OnMapDownLoadError. The bytes are first written
 * to a .tmp file, and that file is renamed to buildId_floor only once the whole body has been
 * read, so a partial download does not take the final name.
 */
package com.jalbemex.net;

import android.content.Context;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.common.utils.RMFileUtil;
import com.jalbemex.net.ifs.OnMapDownLoadFinishListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a floor's map data newer than the given version into the map data folder (file
 * buildId_floor), when the map licence has passed.
 */
public class RMDownLoadMapUtil {
    public static void downLoadMap(final Context context, final String key, final String buildId, final String floor,
                                   final int version, final OnMapDownLoadFinishListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                // When the licence flag is not set, nothing is requested and the listener gets
                // NET_ERROR.
                if (!RMHttpUrl.IS_LIS_PASS) return RMHttpUtil.NET_ERROR;
                String url = RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/map_data?key=" + key + "&buildid=" + buildId
                        + "&floor=" + floor + "&version=" + version;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(RMHttpUtil.TIME_OUT);
                    // Any status other than 200 is reported to the listener as NET_ERROR.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return RMHttpUtil.NET_ERROR;
                    String path = RMFileUtil.getMapDataDir(context) + buildId + "_" + floor;
                    File tmp = new File(path + ".tmp");
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the stream; the loop stops on any n of 0
                        // or below.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    } catch (IOException e) {
                        tmp.delete();
                        // Rethrown so that the outer catch returns NET_ERROR, after the partial
                        // temp file has been removed.
                        throw e;
                    }
                    // When the rename fails, the temp file is removed and the download counts as
                    // failed.
                    if (!tmp.renameTo(new File(path))) {
                        tmp.delete();
                        return RMHttpUtil.NET_ERROR;
                    }
                    return null;
                } catch (IOException e) {
                    return RMHttpUtil.NET_ERROR;
                } finally {
                    // Runs on every return, the early ones included, so the connection is always
                    // released.
                    if (conn != null) conn.disconnect();
                }
            }

            @Override
            public void onCallBackFinish(Object error) {
                if (listener == null) return;
                // error is null only when the rename to the final path succeeded.
                if (error == null) listener.OnMapDownLoadFinish();
                else listener.OnMapDownLoadError((String) error);
            }
        }).run();
    }
}
