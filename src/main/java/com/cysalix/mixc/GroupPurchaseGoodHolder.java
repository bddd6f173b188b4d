/*
 * RecyclerView holder for a group-purchase goods card that shows the model's title. initView looks
 * up the title view and sizes the item to a fixed 250 by 350 dp card with a left margin. setData
 * then fills in the title, so initView must have run first.
 */
package com.cysalix.mixc;

import androidx.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

/**
 * 团购商品holder
 */
public class GroupPurchaseGoodHolder extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {

    public TextView brandDescText;

    public GroupPurchaseGoodHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(GroupPurchaseGoodModel model) {
        // A null or empty title is shown as an empty string.
        brandDescText.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
    }

    @Override
    public void initView() {

        this.brandDescText = (TextView) $(com.melretec.groupbuy.R.id.tv_brand_des);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the width left over beside the card, so the card sits centred; for example, a
        // screen width of 1080 and a card width of 750 give (1080 - 750) / 2 = 165.
        int leftOffset = (ScreenUtils.getScreenW() - ScreenUtils.dp2px(getContext(), 250.0F)) / 2;
        params.width = ScreenUtils.dp2px(getContext(), 250.0F);
        params.height = ScreenUtils.dp2px(getContext(), 350.0F);
        params.setMargins(leftOffset, 0, 0, 0);
        itemView.setLayoutParams(params);
    }
}
