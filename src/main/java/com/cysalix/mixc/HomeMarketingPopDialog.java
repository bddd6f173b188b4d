package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

/**
 * 营销弹窗（bizType 3）：展示弹窗图片，点击打开弹窗链接
 */
public class HomeMarketingPopDialog extends AbstractHomePopDialog {

    public HomeSplashDialog dialog;

    public HomeMarketingPopDialog(Context context, HomeActivityView homeActivityView, PopDialogInfo popDialogInfo) {
        super(context, homeActivityView, popDialogInfo);
    }

    @Override
    public boolean shouldShow() {
        return getPopDialogInfo() != null;
    }

    @Override
    public Dialog createDialog() {
        dialog = new HomeSplashDialog(getContext(), getPopDialogInfo(), getHomeActivityView(), this);
        dialog.show();
        return dialog;
    }
}
