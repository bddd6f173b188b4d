/*
 * Binds one brand row in a RecyclerView: a name, a logo image and a horizontally scrolling list of
 * goods. The constructor builds the nested list and attaches goodsAdapter over goodsList. initView
 * finds the name and logo views. setData refills goodsList for each bound item, so it depends on
 * both having run.
 */
package com.cysalix.mixc;

import androidx.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.BrandListResultData;

import java.util.ArrayList;
import java.util.List;

public class BrandListHolder extends BaseRecyclerViewHolder<BrandListResultData> {
    public SimpleDraweeView brandLogoView;
    public TextView brandNameView;
    public RecyclerView goodsRecyclerView;

    public List<GroupPurchaseGoodModel> goodsList = new ArrayList<>();
    /**
     * Created in the field initializer, which runs after the base constructor returns and before
     * the constructor body attaches the adapter to goodsRecyclerView.
     */
    public GroupPurchaseGoodsAdapter goodsAdapter = new GroupPurchaseGoodsAdapter(getContext(), goodsList);

    public BrandListHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        this.goodsRecyclerView = $(R.id.lv_brand_gp);
        this.goodsRecyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so goods scroll sideways inside each brand row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.goodsRecyclerView.setLayoutManager(layoutManager);
        this.goodsRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void setData(BrandListResultData data) {
        this.brandNameView.setText(data.getBrandName());
        loadImage(data.getBrandIcon(), brandLogoView);
        // Position 0 of the nested list is a model built from the brand description, followed by
        // the brand's goods; a brand with 3 goods gives 4 entries.
        GroupPurchaseGoodModel model = new GroupPurchaseGoodModel(data.getBrandDes());
        this.goodsList.clear();
        this.goodsList.add(model);
        this.goodsList.addAll(data.getBrandList());
        this.goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        this.brandNameView = (TextView) $(R.id.tv_brand_name);
        this.brandLogoView = (SimpleDraweeView) $(R.id.iv_shop_logo);
    }
}
