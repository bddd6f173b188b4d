/*
 * Binds one goods item to a recycler row. initView looks up the image, title, price, state and buy
 * views, and setData fills them from the result data. setData also toggles the buy button and
 * sold-out marker by status and shows the old price by a flag. initView must run before setData,
 * which uses the fields it sets.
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
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

public class GoodDetailViewHolder extends BaseRecyclerViewHolder<GoodDetailResultData> {
    public GoodDetailView listener;
    public SimpleDraweeView imageView;
    public TextView giftNameView;
    public TextView stateView;
    public TextView buyButton;
    public TextView oldPriceView;
    public TextView nowPriceView;
    public ResizeOptions resizeOptions;

    public GoodDetailViewHolder(ViewGroup parent, int layoutId, GoodDetailView listener) {
        super(parent, layoutId);
        this.listener = listener;
        // The image size is 96 dp converted to pixels. It is computed once per holder and reused
        // for every bind.
        int size = ScreenUtils.dp2px(96f);
        this.resizeOptions = new ResizeOptions(size, size);
    }

    @Override
    public void initView() {
        imageView = (SimpleDraweeView) $(R.id.image_gplist);
        giftNameView = (TextView) $(R.id.tv_gift_name);
        oldPriceView = (TextView) $(R.id.tv_old_price);
        nowPriceView = (TextView) $(R.id.tv_now_price);
        buyButton = (TextView) $(R.id.btn_buy);
        stateView = (TextView) $(R.id.tv_state);
    }

    @Override
    public void setData(final GoodDetailResultData data) {
        loadImage(data.getPicCoverUrl(), imageView, resizeOptions);
        // Any non-null new-member info adds the new-member label to the title, while the fourth
        // argument is fixed at false.
        boolean isNewMember = data.getNewMemberInfo() != null;
        TextViewHelper.setTitleWithLabels(giftNameView, data.getTitle(), isNewMember, false);
        if (data.getStatus() == 4) {
            //已抢完
            buyButton.setText(R.string.gift_state_loot_all);
            buyButton.setEnabled(false);
            stateView.setVisibility(View.VISIBLE);
        } else {
            buyButton.setText(R.string.gplist_buy);
            buyButton.setEnabled(true);
            stateView.setVisibility(View.GONE);
        }
        //价格
        nowPriceView.setText("\uffe5".concat(data.getGbPrice()));
        if (data.getIsShowMarketPrice() == 1) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText("\uffe5".concat(data.getMarketPrice()));
            // Strike-through is added to the paint's existing flag set.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE rather than GONE keeps the old price's space in the layout, so the row
            // keeps its shape when the flag is off.
            oldPriceView.setVisibility(View.INVISIBLE);
        }
        //购买
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodDetailUpdated(data);
                }
            }
        });
    }
}
