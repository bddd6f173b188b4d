package com.cysalix.mixc;

import android.app.Activity;

/**
 * Shares a picture that a web page hands over: the share chooser opens with that picture.
 */
public final class ShareImageHelper {

    private ShareImageHelper() {
    }

    public static void shareImage(Activity activity, String imageUrl, float ratio) {
        ShareHelper shareHelper = new ShareHelper(activity, null);
        shareHelper.saveShareImage(imageUrl, ratio);
        shareHelper.showShareDialog();
    }
}
