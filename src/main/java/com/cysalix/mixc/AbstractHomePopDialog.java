/*
 * Base for home-screen popups run through PopupChain. Subclasses build the dialog in createDialog
 * and decide in shouldShow, while this class keeps the inherited context, level, dialog, showing
 * and hasShowedOnce state. showDialog calls createDialog, then hooks show and dismiss listeners on
 * the result so showing and hasShowedOnce follow the dialog's real state; dismiss and isShowing
 * read that state afterwards.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melretec.main.model.PopDialogInfo;

/**
 * function: 基类PopDialog，用于实现不同的PopDialog统一数据类.
 * 包含实际Dialog对象和主界面对象
 */
@Deprecated
public abstract class AbstractHomePopDialog extends PopupChain{
    public HomeActivityView homeActivityView;

    public PopDialogInfo popDialogInfo;

    @Deprecated
    public AbstractHomePopDialog(Context context, HomeActivityView homeActivityView) {
        super(context);
        this.context = context;
        this.homeActivityView = homeActivityView;
    }

    @Override
    public abstract Dialog createDialog();

    @Override
    public abstract boolean shouldShow();

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public PopDialogInfo getPopDialogInfo() {
        return popDialogInfo;
    }

    @Override
    public boolean hasShowedOnce() {
        return hasShowedOnce;
    }

    @Override
    public boolean isShowing() {
        // Stays false until showDialog has produced a dialog, whatever value showing holds.
        if (dialog == null) return false;
        return showing;
    }

    @Override
    public void dismiss() {
        // shouldShow is asked before closing. The dialog is dismissed only if it is up and
        // shouldShow still returns true, yet showing is cleared in every case, so isShowing
        // reports false afterwards even when the window stays open.
        boolean shouldShow = shouldShow();
        if (isShowing() && shouldShow) {
            dialog.dismiss();
        }
        showing = false;
    }

    @Override
    public void showDialog() {
        // Each call replaces dialog with a fresh createDialog result and does not call show
        // itself. showing starts from isShowing in case createDialog already showed it, and the
        // listeners keep it current later.
        dialog = createDialog();
        if (dialog != null) {
            showing = dialog.isShowing();
            if (showing) hasShowedOnce = true;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    showing = true;
                    hasShowedOnce = true;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showing = false;
                }
            });
        } else {
            // A null dialog still sets hasShowedOnce, so this popup reads as already shown.
            hasShowedOnce = true;
        }
    }

    @Override
    public void setHasShowedOnce(boolean hasShowedOnce) {
        this.hasShowedOnce = hasShowedOnce;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }


    /* ---------------------------------Getter -------------------------------*/

    public HomeActivityView getHomeActivityView() {
        return homeActivityView;
    }

    @Deprecated
    public AbstractHomePopDialog(Context context, HomeActivityView homeActivityView, PopDialogInfo popDialogInfo) {
        // Unlike the two-argument constructor, this one also stores popDialogInfo in the field
        // that getPopDialogInfo returns; the other constructor leaves it null.
        super(context, popDialogInfo);
        this.context = context;
        this.homeActivityView = homeActivityView;
        this.popDialogInfo = popDialogInfo;
    }
}
