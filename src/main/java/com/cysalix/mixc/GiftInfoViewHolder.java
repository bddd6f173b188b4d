/*
 * Binds one gift item to a list row: a resized picture, the name, a points figure or range, and a
 * sold-out or off-shelf badge chosen from the status string. initView looks up the views once, and
 * setData then fills them on each bind, handing the points text to bindPointsText.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcmarket.R;

/**
 * 礼品卡层数item
 */
public class GiftInfoViewHolder extends BaseRecyclerViewHolder<BaseGiftInfoResultData> {
    public SimpleDraweeView imageView;
    public TextView nameView;
    public TextView pointsView;
    public TextView statusTextView;// 兑换详情处显示状态
    public View statusContainerView;// 兑换详情处显示状态
    /**
     * Square decode size used for every image this holder loads, fixed when the holder is
     * constructed.
     */
    public ResizeOptions imageResizeOptions;

    public GiftInfoViewHolder(ViewGroup parent, @LayoutRes int layoutID) {
        super(parent, layoutID);

        // The side is half of the screen width less ScreenUtils.dp2px(21.0F), truncated to int:
        // with a 1080 px screen and dp2px returning 63, (1080 - 63) / 2 = 508.5 becomes 508 for
        // both width and height.
        imageResizeOptions = new ResizeOptions((int) ((ScreenUtils.getScreenW() - ScreenUtils.dp2px(21.0F)) / 2.0F), (int) ((ScreenUtils.getScreenW() - ScreenUtils.dp2px(21.0F)) / 2.0F));
    }

    @Override
    public void initView() {
        imageView = $(R.id.image_mixc_picture);
        nameView = $(R.id.tv_mixc_market_name);
        pointsView = $(R.id.tv_mixc_market_coin);
        statusTextView = $(R.id.tv_status);
        statusContainerView = $(R.id.view_status);
    }

    @Override
    public void setData(BaseGiftInfoResultData GiftInfoResultData) {
        loadImage(GiftInfoResultData.getGiftPictureUrl(),
                imageView, imageResizeOptions);
        bindPointsText(GiftInfoResultData);
        nameView.setText(GiftInfoResultData.getGiftName());
        // "3" shows the sold-out text and "2" shows the off-shelf text. Any other value hides the
        // container. An empty status hides both the text view and the container.
        if (!TextUtils.isEmpty(GiftInfoResultData.getStatus())) {
            statusTextView.setVisibility(View.VISIBLE);
            if (GiftInfoResultData.getStatus().equals("3")) {
                statusContainerView.setVisibility(View.VISIBLE);
                statusTextView.setText(R.string.state_loot_all);
            } else if (GiftInfoResultData.getStatus().equals("2")) {
                statusContainerView.setVisibility(View.VISIBLE);
                statusTextView.setText(R.string.gift_state_under_shelf);
            } else {
                statusContainerView.setVisibility(View.GONE);
            }
        } else {
            statusTextView.setVisibility(View.GONE);
            statusContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Differing min and max print a range, each end run through PublicMethod.getMoneyFormatString;
     * for example min 100 and max 300 give the two formatted values joined by a dash.
     */
    public final void bindPointsText(BaseGiftInfoResultData giftInfoResultData) {
        // 绑定积分
        StringBuffer pointsText = new StringBuffer();
        if (giftInfoResultData.getMinPoint() != giftInfoResultData.getMaxPoint()) {
            pointsText.append(PublicMethod.getMoneyFormatString(String.valueOf(giftInfoResultData.getMinPoint())));
            pointsText.append("-");
            pointsText.append(PublicMethod.getMoneyFormatString(String.valueOf(giftInfoResultData.getMaxPoint())));

        } else {
            // With both bounds equal to 0 the single getPoint value is shown instead of 0; equal
            // non-zero bounds show that bound once.
            if(giftInfoResultData.getMinPoint() == 0){
                pointsText.append(PublicMethod.getMoneyFormatString(String.valueOf(giftInfoResultData.getPoint())));
            }else{
                pointsText.append(PublicMethod.getMoneyFormatString(String.valueOf(giftInfoResultData.getMinPoint())));
            }

        }
        pointsView.setText(pointsText.toString());
    }

}
