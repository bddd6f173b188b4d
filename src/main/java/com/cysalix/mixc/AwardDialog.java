/*
 * The constructor inflates the award layout, loads the win background image and wires the close
 * button. setAwardInfo then fills the name, subtitle and logo, and a null award clears them.
 * Closing dismisses first, then calls onRefresh.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;

/**
 * The AR draw's award: its name, logo and validity over the activity's win picture; closing it
 * lets the page look at the draw state again.
 */
public class AwardDialog extends Dialog {

    public PageActionListener listener;
    public TextView nameText;
    public TextView subTitleText;
    public SimpleDraweeView logoImage;

    public AwardDialog(Activity activity, Context context, PageActionListener listener, String winImageUrl) {
        // The Context passed in owns the dialog window; the Activity is used only to load the
        // background image.
        super(context, com.melretec.arevent.R.style.new_gift_dialog_theme);
        this.listener = listener;
        setContentView(com.melretec.arevent.R.layout.dialog_ar_award);
        nameText = findViewById(com.melretec.arevent.R.id.tv_lottery_name);
        subTitleText = findViewById(com.melretec.arevent.R.id.tv_lottery_sub_title);
        logoImage = findViewById(com.melretec.arevent.R.id.iv_coupon_icon);
        ImageLoader.newInstance(activity).setImage((SimpleDraweeView) findViewById(com.melretec.arevent.R.id.iv_award_bg), winImageUrl);
        // The lambda captures the listener parameter, not the public field, so reassigning the
        // field later does not change who is told when the dialog closes.
        findViewById(com.melretec.arevent.R.id.img_delete).setOnClickListener(v -> {
            dismiss();
            listener.onRefresh();
        });
    }

    public void setAwardInfo(AwardInfoResultData.AwardInfo award) {
        // A null award empties both texts and passes a null URL to the image loader for the logo.
        nameText.setText(award == null ? "" : award.getName());
        subTitleText.setText(award == null ? "" : award.getSubTitle());
        ImageLoader.newInstance(getContext()).setImage(logoImage, award == null ? null : award.getLogo());
    }
}
