package com.ralvelix.members.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.cysalix.lib.utils.ToastUtils;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file of the given folder; the result comes back to
 * the activity with request code 4369 (takePhotos reads the file then).
 */
public class CapturePhotoHelper {
    public static final int REQUEST_CODE_CAPTURE = 4369;

    private final Activity activity;
    private final File folder;
    private File photo;

    public CapturePhotoHelper(Activity activity, File folder) {
        this.activity = activity;
        this.folder = folder;
    }

    /** The page's tips, when it sends some, are shown as the camera opens. */
    public void capture(String tips) {
        photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.toast(activity, tips);
        }
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    public File getPhoto() {
        return photo;
    }
}
