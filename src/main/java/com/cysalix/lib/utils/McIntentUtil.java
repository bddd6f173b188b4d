/*
 * Builds camera-capture and crop intents whose file URIs come from McUriUtil, granting URI
 * permissions on Android 7.0 and above, where those are content URIs. Both intent builders return
 * null when the context is null. sizeAsParcel measures how large a Bundle is once written to a
 * Parcel.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;

import java.util.List;

public class McIntentUtil {
    /**
     * 获取相机，拍照意图包装intent
     *
     * @param context
     * @param filePath
     * @return
     */
    public static Intent getImageCaptureIntent(Context context, String filePath) {
        if (context == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = McUriUtil.getExportFileUri(context, filePath);
        // From API 24 the output URI is a content URI, so the camera app needs read and write
        // grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * 获取裁剪意图包装的intent
     *
     * @param context
     * @param orignalFilePath
     * @param outFilePath
     * @return
     */
    public static Intent getImageCropIntent(Context context, String orignalFilePath, String outFilePath) {
        if (context == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        Uri orignalUri = McUriUtil.getExportFileUri(context, orignalFilePath);
        Uri uri = McUriUtil.getExportFileUri(context, outFilePath);
        intent.setDataAndType(orignalUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flags on the intent cover its data URI only; they are added when the input
            // belongs to this app's FileProvider.
            if (FileBaseUtils.isOwnContentUri(orignalUri.toString())) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The output URI travels as an extra, which intent flags do not grant, so each
            // activity that can handle the crop receives explicit read and write access to it.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        return intent;
    }

    /**
     * Returns the byte size of the bundle once written to a parcel, or 0 if writing throws.
     */
    public static int sizeAsParcel(Bundle bundle) {
        int size = 0;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            size = parcel.dataSize();
        } catch (Exception e) {
            size = 0;
        } finally {
            // Returns the parcel to the pool whether or not writing succeeded.
            parcel.recycle();
        }

        return size;
    }
}
