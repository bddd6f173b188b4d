/*
 * A home pop-up variant whose shouldShow returns false, and whose createDialog builds a
 * SplashAdDialog from the stored pop-up info and the home view.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

public class HomePopDialog2 extends AbstractHomePopDialog{

    public SplashAdDialog dialog;
    public HomePopDialog2(Context context, HomeActivityView homeActivityView,
                          PopDialogInfo dialogInfo) {
        super(context, homeActivityView, dialogInfo);
    }

    @Override
    public boolean shouldShow() {
        return false;
    }
    @Override
    public Dialog createDialog() {
        PopDialogInfo dialogInfo = getPopDialogInfo();
        dialog = new SplashAdDialog(getContext(),dialogInfo,getHomeActivityView(),this);
        // The dialog is shown before it is returned, so callers get a visible dialog, and it is
        // also kept in the public field.
        dialog.show();
        return dialog;

    }
}
