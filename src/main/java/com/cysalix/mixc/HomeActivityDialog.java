/*
 * Home popup that is always eligible to show; createDialog builds an AgreementDialog from the
 * context, the activity view and this popup, shows it at once and returns it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

/**
 * 活动弹窗
 */
public class HomeActivityDialog extends AbstractHomePopDialog {

    public HomeActivityDialog(Context context, HomeActivityView activityView) {
        super(context, activityView);
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public Dialog createDialog() {
        Dialog dialog = new AgreementDialog(getContext(), getHomeActivityView(), this);

        dialog.show();
        return dialog;
    }
}
