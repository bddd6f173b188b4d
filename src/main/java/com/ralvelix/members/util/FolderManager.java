package com.ralvelix.members.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the member pages keep the photos they take: the app's own pictures folder. */
public class FolderManager {

    public static File getPhotoFolder(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File folder = new File(base != null ? base : context.getFilesDir(), "member_photo");
        folder.mkdirs();
        return folder;
    }
}
