package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

/**
 * The first entry the home presenter registers on its popup queue, for the launch step. The tree
 * holds no popup content for that step, so it shows nothing: the queue passes over it to the
 * popups that the popup list brings.
 */
public class HomeLaunchPopup extends PopupChain {

    public HomeLaunchPopup(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog() {
        return null;
    }

    @Override
    public boolean shouldShow() {
        return false;
    }
}
