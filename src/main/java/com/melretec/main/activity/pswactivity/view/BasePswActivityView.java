/*
 * Provides a common base for the password-activity views. Every constructor inflates the
 * subclass's layout from getResourceId(), adds it as the only child, and then lets the subclass
 * look up its widgets in initViews(). A subclass's initViews() runs inside this superclass
 * constructor, so it executes before that subclass's own field initializers and constructor body.
 * A lazily created progress dialog is shared through showLoading and dismissLoading. An optional
 * popup controller is kept for subclasses that drive an enclosing popup.
 */
package com.melretec.main.activity.pswactivity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.view.dialog.CustomAnimationProgressDialog;
import androidx.annotation.Nullable;
import com.cysalix.mixc.BaseDropFlipPopup;
import androidx.annotation.NonNull;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;

public abstract class BasePswActivityView extends LinearLayout {

    public View rootView;
    public CustomAnimationProgressDialog loadingDialog;
    public BaseDropFlipPopup.PopupController dialogController;

    public BasePswActivityView(@NonNull Context context) {
        super(context);
        initView();
    }


    public BasePswActivityView(@NonNull Context context, BaseDropFlipPopup.PopupController dialogController) {
        super(context);
        // Assigned before initView() so the subclass can already reach the controller while its
        // initViews() runs.
        this.dialogController = dialogController;
        initView();
    }

    public BasePswActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BasePswActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(getResourceId(), null);
        addView(rootView);
        initViews();
    }

    public void showLoading(String loadingText) {
        if (loadingDialog == null) {
            // Created on first use and reused by later calls, so repeated showLoading calls only
            // update the text of one dialog.
            loadingDialog = new CustomAnimationProgressDialog(getContext());
        }
        loadingDialog.setLoadingText(loadingText);
        loadingDialog.showDialog();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public void onConfirm(){}

    public abstract void initViews();

    public abstract int getResourceId();

    public abstract void bindModel(BasePswActivityModel model);
}
