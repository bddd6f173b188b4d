/*
 * Binds one group-buy goods model to a list row: cover image, group price, optional struck-through
 * market price, title with labels, and the group size and joined counts. Views are found once in
 * initView and refilled on every setData.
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
import com.melretec.groupbuy.model.GroupBuyingGoodModel;

public class GroupBuyGoodViewHolder extends BaseRecyclerViewHolder<GroupBuyingGoodModel> {

    public TextView nameView;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView alreadyNumView;
    public TextView peopleNumView;
    public SimpleDraweeView imageView;
    public ResizeOptions resizeOptions;

    public GroupBuyGoodViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Builds one 125 dp square resize target per holder and reuses it for every cover image
        // load.
        int size = ScreenUtils.dp2px(125f);
        resizeOptions = new ResizeOptions(size, size);
    }

    @Override
    public void initView() {
        imageView = (SimpleDraweeView) $(R.id.img_good);
        priceView = (TextView) $(R.id.tv_price);
        oldPriceView = (TextView) $(R.id.tv_old_price);
        nameView = (TextView) $(R.id.tv_name);
        alreadyNumView = (TextView) $(R.id.tv_already_num);
        peopleNumView = (TextView) $(R.id.tv_people_num);
    }

    @Override
    public void setData(GroupBuyingGoodModel goodModel) {
        loadImage(goodModel.getPicCoverUrl(), imageView, resizeOptions);
        priceView.setText(goodModel.getGroupBuyPrice());

        // Holders are reused, so the market price is reset to INVISIBLE, keeping its space, and
        // shown again only when getIsShowMarketPrice is 1.
        oldPriceView.setVisibility(View.INVISIBLE);
        if (goodModel.getIsShowMarketPrice() == 1) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(getContext().getString(R.string.groupbuying_money_tip, goodModel.getMarketPrice()));
            // Strike-through is ORed into the existing paint flags so that other flags are kept.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The third argument is true only when getNewMemberInfo is non-null.
        TextViewHelper.setTitleWithLabels(nameView, goodModel.getTitle(), goodModel.getNewMemberInfo() != null, false);
        peopleNumView.setText(getContext().getString(R.string.groupbuying_list_people_num_tip, goodModel.getGroupLimitNum()));
        alreadyNumView.setText(getContext().getString(R.string.groupbuying_list_already_num_tip, goodModel.getGroupNum()));
    }
}
