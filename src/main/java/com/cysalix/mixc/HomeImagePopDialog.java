/*
 * Image popup. shouldShow is true whenever pop info is present. createDialog builds a
 * HomeSplashDialog from the context, the pop info and the home activity view, passing itself in.
 * It shows that dialog at once and keeps it in the dialog field.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

/**
 * 图片弹窗（bizType 4）：图片下载好后登记，展示弹窗图片，点击打开弹窗链接
 */
public class HomeImagePopDialog extends AbstractHomePopDialog {

    public HomeSplashDialog dialog;

    public HomeImagePopDialog(Context context, HomeActivityView homeActivityView, PopDialogInfo popDialogInfo) {
        super(context, homeActivityView, popDialogInfo);
    }

    @Override
    public boolean shouldShow() {
        return getPopDialogInfo() != null;
    }

    @Override
    public Dialog createDialog() {
        dialog = new HomeSplashDialog(getContext(), getPopDialogInfo(), getHomeActivityView(), this);
        // The dialog is already shown when it is returned to the caller.
        dialog.show();
        return dialog;
    }
}
