/*
 * Marketing popup: it adds no behaviour of its own and passes its pop info straight to
 * HomeImagePopDialog.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

/**
 * 营销弹窗（bizType 3）：与图片弹窗相同，展示弹窗图片，点击打开弹窗链接
 */
public class HomeMarketingPopDialog extends HomeImagePopDialog {

    public HomeMarketingPopDialog(Context context, HomeActivityView homeActivityView, PopDialogInfo popDialogInfo) {
        super(context, homeActivityView, popDialogInfo);
    }
}
