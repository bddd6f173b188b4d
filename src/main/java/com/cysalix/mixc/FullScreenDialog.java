/*
 * Abstract dialog base that fills the screen. Each constructor calls the subclass's
 * initContentView right after the Dialog constructor, and onCreate then sizes the window to the
 * screen width and height from ScreenUtils. The one-argument constructor applies the
 * TransulcentAroundDialogStyle theme.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;

/**
 * 全屏dialog弹窗基类
 */
public abstract class FullScreenDialog extends Dialog implements View.OnClickListener {

    public FullScreenDialog(@NonNull Context context) {
        super(context, com.melretec.basecommonlib.R.style.TransulcentAroundDialogStyle);
        // initContentView runs inside the base constructor, before subclass field initializers, so
        // it must not rely on fields the subclass assigns.
        initContentView();

    }

    public FullScreenDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initContentView();
    }

    public FullScreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        initContentView();
    }

    /**
     * 初始化contentview
     */
    public abstract void initContentView();

    /**
     * Empty default; subclasses override it to handle their clicks.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏dialog
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenW();
        lp.height = ScreenUtils.getScreenH();
        getWindow().setAttributes(lp);
    }
}
