/*
 * Bottom dialog that shows a detail's group-buying rule text, reusing the member price dialog
 * layout. The constructor sets the content, pins the window to the bottom at full width and
 * content height, and sets a slide animation. The close icon and the confirm button both dismiss
 * it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melretec.commonview.R;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

/**
 * 拼团详情的拼团规则：底部弹出，标题与规则正文（与新人价弹窗同一布局）
 */
public class GroupBuyingPriceDialog extends Dialog {

    public GroupBuyingPriceDialog(@NonNull Context context, GroupBuyingDetailResultData detailData) {
        super(context, R.style.anim_dialog);
        setContentView(R.layout.layout_dialog_member_price);
        // The window attributes are edited and then written back with setAttributes, which is what
        // makes the changes take effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.downSlideAnim);
        // One shared listener serves both dismiss controls.
        View.OnClickListener dismissListener = v -> dismiss();
        findViewById(R.id.img_close).setOnClickListener(dismissListener);
        findViewById(R.id.tv_confirm).setOnClickListener(dismissListener);
        ((TextView) findViewById(R.id.tv_title)).setText(com.melretec.groupbuy.R.string.groupbuying_detail_buy_rule_tip);
        ((TextView) findViewById(R.id.tip)).setText(detailData.getGroupbuyingRule());
    }
}
