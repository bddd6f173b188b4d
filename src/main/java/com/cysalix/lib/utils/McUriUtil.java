/*
 * Turns a file path or content URI string into a Uri for passing to intents; a null context gives
 * null.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.cysalix.lib.constant.BaseConfig;

import java.io.File;

public class McUriUtil {

    /**
     * 获取对应的可以操作的uri （1，兼容7.0及以上，2，图片）
     * @param context
     * @param filePath
     * @return
     */
    public static Uri getExportFileUri(Context context, String filePath) {
        if (context == null) {
            return null;
        }

        Uri uri;
        if (FileBaseUtils.isContentUri(filePath)) {
            uri = Uri.parse(filePath);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, BaseConfig.getFileProviderName(), new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
        }
        return uri;
    }
}
