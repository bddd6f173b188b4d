/*
 * Recycler view holder that shows one group-purchase product: its cover image, original and
 * current prices, title, sold count, a status label and a member price. initView fills the view
 * fields from the item layout, and setData reads those fields, so initView must run before
 * setData. Because holders are reused, setData sets every view on each call, and that includes the
 * status label's visibility in every branch.
 */
package com.cysalix.mixc;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.view.memberPrice.MemberPriceView;

public class GroupPurchaseGoodViewHolder extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {

    public SimpleDraweeView goodImage;
    public TextView titleText;
    public TextView oldPriceText;
    public TextView nowPriceText;
    public TextView buyNumberText;
    public TextView stateText;
    public MemberPriceView memberPriceView;

    /**
     * fresco的图片大小
     */
    public ResizeOptions imageResizeOptions = new ResizeOptions(ScreenUtils.dp2px(124.0F),ScreenUtils.dp2px(86.0F));

    public GroupPurchaseGoodViewHolder(ViewGroup parent, @LayoutRes int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void setData(GroupPurchaseGoodModel model) {
        // Image decoding is capped by imageResizeOptions, which is 124 by 86 dp converted to
        // pixels.
        loadImage(model.getPicCoverUrl(), goodImage, imageResizeOptions);
        // String.concat throws NullPointerException on a null argument, so a null market price or
        // group price stops binding here.
        oldPriceText.setText("￥".concat(model.getMarketPrice()));
        // Strike-through is added to the paint's existing flags, and the setting stays on this
        // recycled view.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nowPriceText.setText("￥".concat(model.getGbPrice()));
        titleText.setText(model.getTitle());
        // The sold count is formatted into the gplist_buy_number string resource.
        buyNumberText.setText(getContext().getResources().getString(com.melretec.shop.R.string.gplist_buy_number, model.getSellNumb()));

        // Status 4 shows the sold-out label and status 3 the expired label. Any other status hides
        // the label with GONE, so it takes no space.
        if(model.getStatus() == 4){
            //已抢完
            stateText.setText(com.melretec.shop.R.string.gift_state_loot_all);
            stateText.setVisibility(View.VISIBLE);
        }else if(model.getStatus() == 3){
            //已过期
            stateText.setText(com.melretec.shop.R.string.event_state_expire);
            stateText.setVisibility(View.VISIBLE);
        }else{
            //其他状态不显示
            stateText.setVisibility(View.GONE);
        }
        // 设置价格样式
        memberPriceView.setBackResource(com.melretec.shop.R.color.transparent);
        memberPriceView.setPriceTextColor(com.melretec.shop.R.color.orange);
        memberPriceView.bindMemberPrice(3, model.getMemeberPriceCardNames(),
                model.getMemeberPrice(), 4);
    }

    @Override
    public void initView() {
        goodImage = (SimpleDraweeView) $(com.melretec.shop.R.id.image_gplist);
        titleText = (TextView) $(com.melretec.shop.R.id.tv_gift_name);
        oldPriceText = (TextView) $(com.melretec.shop.R.id.tv_old_price);
        nowPriceText = (TextView) $(com.melretec.shop.R.id.tv_now_price);
        buyNumberText = (TextView) $(com.melretec.shop.R.id.tv_buy_number);
        stateText = (TextView) $(com.melretec.shop.R.id.tv_state);
        memberPriceView = (MemberPriceView) $(com.melretec.shop.R.id.view_member_price);
    }
}
