/*
 * Builds the cart page's recycler rows, and each item's own type picks its holder: recommended
 * goods, a mall block, or otherwise the empty or logged-out row. The one click listener given at
 * construction is passed into every holder, so row clicks reach whoever implements ClickListener.
 * A mall block is rebuilt by hand on each bind. For every mall model it inflates a name row, then
 * a fresh good holder for each cart item, all into one layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;

import java.util.List;

/**
 * The cart page's rows: the logged-out and empty cart rows, the recommended goods, and one row a
 * mall with its goods.
 */
public class ShoppingCarAdapter extends BaseRecyclerViewAdapter<ShoppingCarTypeModel> {

    public ShoppingCarContract.ClickListener listener;

    public ShoppingCarAdapter(Context context, List<ShoppingCarTypeModel> items, ShoppingCarContract.ClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is returned unchanged, so onCreateViewHolder compares this same value
        // against the ShoppingCarTypeModel constants.
        return getItem(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ShoppingCarTypeModel.TYPE_RECOMMEND_GOODS) {
            return new RecommendGoodsHolder(parent, R.layout.item_shoppingcar_recommend, listener);
        } else if (viewType == ShoppingCarTypeModel.TYPE_CAR) {
            return new MallGoodsHolder(parent, listener);
        }
        // Any type other than recommended goods or cart ends up here, and the empty holder gets
        // the whole list, mList, rather than one item.
        return new ShoppingCarEmptyViewHolder(parent, R.layout.item_shoppingcar_empty, mList);
    }

    /**
     * A mall's goods in the cart: the mall's select icon and one good row each.
     */
    static class MallGoodsHolder extends BaseRecyclerViewHolder<ShoppingCarTypeModel> {

        final ShoppingCarContract.ClickListener listener;
        LinearLayout goodsLayout;

        MallGoodsHolder(ViewGroup parent, ShoppingCarContract.ClickListener listener) {
            super(parent, R.layout.item_shoppingcar_mall);
            this.listener = listener;
        }

        @Override
        public void initView() {
            goodsLayout = $(R.id.ll_shoppingcar_goods);
        }

        @Override
        public void setData(ShoppingCarTypeModel data) {
            // This clears the previous bind's rows; without it a recycled holder would stack the
            // new mall's rows under the old ones.
            goodsLayout.removeAllViews();
            for (final ShoppingCarGoodModel model : data.getShoppingCarGoodsModel()) {
                TextView mallName = (TextView) android.view.LayoutInflater.from(getContext()).inflate(R.layout.item_shoppingcar_mall_name, goodsLayout, false);
                mallName.setText(model.getMallName());
                // The circle is red when the mall model is marked either by isSelect or by
                // isEditSelect, and grey only when neither flag is set.
                mallName.setCompoundDrawablesWithIntrinsicBounds(model.isSelect() || model.isEditSelect() ? R.mipmap.iv_circle_selected_red : R.mipmap.iv_circle_unselected_grey, 0, 0, 0);
                mallName.setOnClickListener(v -> listener.onGoodModelSelect(model));
                goodsLayout.addView(mallName);
                for (ShoppingCarGood good : model.getCartItems()) {
                    ShoppingCarGoodHolder holder = new ShoppingCarGoodHolder(goodsLayout, R.layout.item_shoppingcar_good, listener);
                    // The mall model is handed to the good row before setData binds the good.
                    holder.goodModel = model;
                    holder.setData(good);
                    goodsLayout.addView(holder.itemView);
                }
            }
        }
    }
}
