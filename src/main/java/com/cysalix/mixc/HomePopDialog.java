/*
 * Home pop-up that builds a splash dialog from the pop-up info and home view, keeps it in a field
 * and returns it; shouldShow always reports false.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

public class HomePopDialog extends AbstractHomePopDialog {

    public HomeSplashDialog dialog;

    public HomePopDialog(Context context, HomeActivityView homeActivityView, PopDialogInfo popDialogInfo) {
        super(context, homeActivityView, popDialogInfo);
    }

    @Override
    public boolean shouldShow() {
        return false;
    }

    @Override
    public Dialog createDialog() {
        dialog = new HomeSplashDialog(getContext(), getPopDialogInfo(), getHomeActivityView(), this);

        // Shown before returning, so the caller receives a dialog already on screen.
        dialog.show();
        return dialog;
    }
}
