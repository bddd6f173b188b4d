/*
 * Tells whether reading contacts is currently granted, and shows a two-button alert whose negative
 * button just closes it while the positive one opens this app's system settings page. The check
 * only reads the grant state and never requests it.
 */
package com.ralvelix.members.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Contacts access for the member pages, and the dialog whose right button opens the app's settings.
 */
public class EwtPermissionUtils {

    public static boolean checkContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showDialogForGetPermission(final Activity activity, String title, String message, String leftText, String rightText) {
        // A null negative listener makes that button only dismiss the dialog; starting from the
        // activity itself needs no new-task flag.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton(leftText, null)
                .setPositiveButton(rightText, (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
