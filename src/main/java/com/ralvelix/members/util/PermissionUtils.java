/*
 * Answers whether camera or location access is granted and whether any location provider is
 * switched on, and shows the tip and settings dialogs the member pages use when one is missing.
 */
package com.ralvelix.members.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ralvelix.members.base.BaseMemberApplication;

/**
 * The member pages' checks of camera and location access, and the dialogs that send the member to
 * the system settings.
 */
public class PermissionUtils {

    public static boolean checkCameraPermissionOK() {
        // Checks against the application instance, so callers need no Context; only
        // PERMISSION_GRANTED counts as granted.
        return ContextCompat.checkSelfPermission(BaseMemberApplication.getInstance(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The service counts as on when either the GPS or the network provider is enabled; a
        // missing LocationManager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean checkLocPermissionOK(Context context) {
        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showDialogForTip(Activity activity, String message) {
        // One button, which only closes the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", null).show();
    }

    public static void showDialogForLocUnEnable(final Activity activity, String message) {
        // The negative button only closes; the positive one opens the system's location source
        // settings from the given activity.
        new AlertDialog.Builder(activity).setMessage(message).setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }
}
