/*
 * Binds one group-buy product model to a list cell: cover image, labelled title, current price, an
 * optional struck-through market price and a status label. initView looks up the views and must
 * run before setData, which reads those fields. The price text uses one of three formats depending
 * on the low and high price strings.
 */
package com.cysalix.mixc;

import androidx.annotation.LayoutRes;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.groupbuy.R;

/**
 * 拼团商品holder
 */
public class GroupPurchaseGoodHolder2 extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {

    /**
     * Square decode size for the cover: half of the screen width less dp2px(22); a 1080 screen
     * with dp2px(22) of 66 gives 507 by 507.
     */
    public ResizeOptions imageSize = new ResizeOptions((ScreenUtils.getScreenW() - ScreenUtils.dp2px(10 + 12)) / 2,
            (ScreenUtils.getScreenW() - ScreenUtils.dp2px(10 + 12)) / 2);
    public SimpleDraweeView coverImage;
    public TextView giftNameText;
    public TextView nowPriceText;
    public TextView oldPriceText;
    public TextView stateText;

    public GroupPurchaseGoodHolder2(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(GroupPurchaseGoodModel itemData) {
        loadImage(itemData.getPicCoverUrl(), coverImage, imageSize);
        // Falls back to the group-buy price when either bound is empty; equal bounds show one
        // price, different ones such as 9.9 and 19.9 use the range string.
        if (TextUtils.isEmpty(itemData.getLowPrice()) || TextUtils.isEmpty(itemData.getHighPrice())) {
            nowPriceText.setText(getContext().getString(R.string.pay_dialog_discount, itemData.getGbPrice()));
        } else {
            if (itemData.getLowPrice().equals(itemData.getHighPrice())) {
                nowPriceText.setText(getContext().getString(R.string.pay_dialog_discount, itemData.getLowPrice()));
            } else {
                nowPriceText.setText(getContext().getString(R.string.pay_dialog_discount_range, itemData.getLowPrice(), itemData.getHighPrice()));
            }
        }
        TextViewHelper.setTitleWithLabels(giftNameText, itemData.getTitle(), itemData.getNewMemberInfo() != null, itemData.isHasDiscountsLabel());
        if (itemData.getStatus() == 4) {//已抢光
            stateText.setText(R.string.gift_state_loot_all);
            stateText.setVisibility(View.VISIBLE);
        } else if (itemData.getStatus() == 3) {//已结束
            stateText.setText(R.string.event_state_expire);
            stateText.setVisibility(View.VISIBLE);
        } else {
            // Every other status hides the label; setting visibility in each branch resets what a
            // recycled cell showed before.
            stateText.setVisibility(View.GONE);
        }

        // Only a flag of exactly 1 shows the market price; INVISIBLE rather than GONE keeps its
        // space so the cell layout does not shift.
        if (itemData.getIsShowMarketPrice() == 1) {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(getContext().getString(R.string.pay_dialog_discount, itemData.getMarketPrice()));
        } else {
            oldPriceText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        coverImage = (SimpleDraweeView) $(R.id.image_gplist);
        giftNameText = (TextView) $(R.id.tv_gift_name);
        nowPriceText = (TextView) $(R.id.tv_now_price);
        stateText = (TextView) $(R.id.tv_state);
        oldPriceText = (TextView) $(R.id.tv_old_price);
        // ORs the strike-through flag into the existing paint flags so other flags stay set; done
        // once here, it holds for every later bind.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
