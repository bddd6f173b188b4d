/*
 * Inflates a product row with picture, name, price and tip views, and fills it from either a
 * group-purchase model or a mall gift model. Each bind method sets the tip's visibility itself, so
 * a row can be rebound from one kind of model to the other. Null models leave the views as they
 * were.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.model.MixcMarketHomeGiftModel;

public class GoodItemViewHolder {
    public int imageSize;
    public int textPadding;

    public Context context;
    public TextView nameView;
    public TextView pointView;
    public TextView tipView;

    public LinearLayout itemView;
    public SimpleDraweeView picView;

    public GoodItemViewHolder(Context context) {
        this.context = context;

        // Sizes are converted from dp to pixels once, at construction.
        imageSize = ScreenUtils.dp2px(24f);
        textPadding = ScreenUtils.dp2px(14f);

        // Inflated with no parent, so the row gets no layout params until it is added to a
        // container.
        itemView = (LinearLayout) LayoutInflater.from(context).inflate(com.melretec.main.R.layout.layout_home_good_item, null);
        picView = (SimpleDraweeView)itemView.findViewById(com.melretec.main.R.id.img_goode_pic);
        nameView = (TextView)itemView.findViewById(com.melretec.main.R.id.tv_goode_name);
        pointView = (TextView)itemView.findViewById(com.melretec.main.R.id.tv_point);
        tipView = (TextView)itemView.findViewById(com.melretec.main.R.id.tv_tip);
    }

    /**
     * Writes points as a single formatted value or as a min-max range, always followed by two
     * spaces.
     */
    public final void bindPointRange(MixcMarketHomeGiftModel giftModel) {
        StringBuffer stringBuffer = new StringBuffer();

        // Different bounds give a range: min 100 and max 500 print as the formatted 100, a hyphen,
        // then the formatted 500.
        if (giftModel.getMinPoint() != giftModel.getMaxPoint()) {
            stringBuffer.append(PublicMethod.getMoneyFormatString(String.valueOf(giftModel.getMinPoint())));
            stringBuffer.append("-");
            stringBuffer.append(PublicMethod.getMoneyFormatString(String.valueOf(giftModel.getMaxPoint())));

        } else {
            stringBuffer.append(PublicMethod.getMoneyFormatString(String.valueOf(giftModel.getMinPoint())));
        }

        stringBuffer.append("  ");
        pointView.setText(stringBuffer.toString());
    }

    public void bindGroupPurchase(GroupPurchaseGoodModel model) {

        // A null model returns at once and leaves the row's previous content in place.
        if (model != null) {
            nameView.setText( model.getTitle() );
            // A range or single price needs both low and high prices; if either is null or empty,
            // gbPrice is shown with the single-price string.
            if(!TextUtils.isEmpty(model.getLowPrice()) && !TextUtils.isEmpty(model.getHighPrice())){
                // Equal strings such as "9.9" and "9.9" show one price; "9.9" and "19.9" use the
                // range string with both values.
                if(model.getLowPrice().equals(model.getHighPrice())){
                    pointView.setText(context.getString(com.melretec.main.R.string.pay_dialog_discount, model.getLowPrice()));
                }else{
                    pointView.setText(context.getString(com.melretec.main.R.string.pay_dialog_discount_range,model.getLowPrice(),model.getHighPrice()));
                }
            }else{
                pointView.setText(context.getString(com.melretec.main.R.string.pay_dialog_discount, model.getGbPrice()));
            }
            // Hidden here because bindGift makes it visible, and the same row may be reused.
            tipView.setVisibility(View.GONE);
            ImageLoader.newInstance(picView.getContext()).setImage(picView, model.getPicCoverUrl());
        }
    }


    public void bindGift(MixcMarketHomeGiftModel giftModel) {

        if (giftModel != null) {

            nameView.setText( giftModel.getGiftName() );
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(com.melretec.main.R.string.point);
            ImageLoader.newInstance(picView.getContext()).setImage(picView, giftModel.getGiftPictureUrl());

            // Runs last, after the name, tip and image are set, and writes the points text.
            bindPointRange(giftModel);
        }
    }
}
