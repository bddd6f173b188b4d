/*
 * Abstract dialog base that lets each subclass build its content in initView during construction.
 * Once the dialog is created, it sets the window width and height to the screen size that
 * ScreenUtils reports. It also acts as a click listener whose default onClick does nothing.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

public abstract class BaseTransparentDialog extends Dialog implements View.OnClickListener {

    public BaseTransparentDialog(@NonNull Context context) {
        super(context, R.style.TransparentAroundDialogStyleNoFloat);
        initView();
    }

    public BaseTransparentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public BaseTransparentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Runs from every constructor right after super() and before any subclass field initializers,
     * so implementations must not depend on their own fields being set.
     */
    public abstract void initView();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //设置窗口大小
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenW();
        attributes.height = ScreenUtils.getScreenH();
        window.setAttributes(attributes);
    }
}
