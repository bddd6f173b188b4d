/*
 * Row holder that lists recommended goods in a two-column grid and hides the whole row, title
 * included, when there are none. recommendGoods is handed to the adapter when it is built, and
 * setData refills that same list in place before notifying the adapter.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsHolder extends BaseRecyclerViewHolder<ShoppingCarTypeModel> {

    public ShoppingCarRecommendAdapter recommendAdapter;
    public CustomRecyclerView recommendList;//推荐商品
    public List<ShoppingCarRecommendGoodModel> recommendGoods = new ArrayList<>();
    public TextView titleView;
    public ShoppingCarContract.ClickListener clickListener;

    public RecommendGoodsHolder(ViewGroup parent, int viewType, ShoppingCarContract.ClickListener clickListener) {
        super(parent, viewType);
        this.clickListener = clickListener;
        recommendList = $(R.id.lv_recommend_good);
        recommendList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Spacing values are in dp converted to pixels before the divider is built.
        recommendList.addItemDecoration(new SimpleGridDivider(ScreenUtils.dp2px(10), ScreenUtils.dp2px(5), ScreenUtils.dp2px(10), true, false));
        recommendAdapter = new ShoppingCarRecommendAdapter(getContext(), recommendGoods, this.clickListener);
        recommendList.setHasFixedSize(true);
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void initView() {
        titleView = $(R.id.tv_recommend_good);
    }

    @Override
    public void setData(ShoppingCarTypeModel data) {
        // Null data, a null list and an empty list all take the hidden branch.
        if(data != null && data.getShoppingCarRecommendGoodModel() != null && data.getShoppingCarRecommendGoodModel().size() != 0) {
            recommendGoods.clear();
            recommendGoods.addAll(data.getShoppingCarRecommendGoodModel());
            // Clearing before addAll keeps earlier goods from piling up when the row is rebound.
            recommendAdapter.notifyDataSetChanged();
            titleView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            itemView.setVisibility(View.GONE);
            // The list is emptied even when hidden, so goods from an earlier bind do not show if
            // the row appears again.
            recommendGoods.clear();
            recommendAdapter.notifyDataSetChanged();
        }
    }
}
