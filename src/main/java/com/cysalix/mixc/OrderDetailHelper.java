/*
 * Keeps the order detail given to bindDetail and, when bindQrCode runs, appends to the given
 * container a 160dp square picture and a text line for each consume info that has a code.
 * bindDetail must come first: before it, or when the detail has no consume infos, bindQrCode adds
 * nothing.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.model.MultiplePurchaseConsumeInfoModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 配送订单详情的核销码：记下加载到的订单，在内容末尾为每张有券码的消费券加上券码图和券码
 */
public class OrderDetailHelper {
    private final Activity activity;
    /**
     * Null until bindDetail is called; each call replaces it, and bindQrCode reads whichever
     * detail was bound last.
     */
    private MultiplePurchaseOrderDetailModel detail;

    public OrderDetailHelper(Activity activity) {
        this.activity = activity;
    }

    public void bindDetail(MultiplePurchaseOrderDetailModel detail) {
        this.detail = detail;
    }

    /**
     * Only appends views and never clears the container, so a second call on the same container
     * shows each code twice.
     */
    public void bindQrCode(LinearLayout container) {
        if (detail == null || detail.getConsumeInfos() == null) {
            return;
        }
        for (MultiplePurchaseConsumeInfoModel info : detail.getConsumeInfos()) {
            // An info with an empty or null code gets neither picture nor text.
            if (TextUtils.isEmpty(info.getConsumeCode())) {
                continue;
            }
            SimpleDraweeView picture = new SimpleDraweeView(activity);
            ImageLoader.newInstance(activity).setImage(picture, info.getConsumePic());
            container.addView(picture, new LinearLayout.LayoutParams(ScreenUtils.dp2px(160), ScreenUtils.dp2px(160)));
            TextView code = new TextView(activity);
            code.setText(info.getConsumeCode());
            container.addView(code);
        }
    }
}
