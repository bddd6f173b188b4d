/*
 * Shows one fixed 60dp square picture per goods model, with an 8dp gap on its right. The picture
 * view is built in code rather than inflated. Binding loads each model's cover URL into the item
 * view through ImageLoader.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

import java.util.List;

/**
 * The cover pictures of the goods in a cart order, in one row.
 */
public class GoodPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MultiplePurchaseGoodsModel> goods;

    public GoodPicAdapter(Context context, List<MultiplePurchaseGoodsModel> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built with the stored context, and given RecyclerView.LayoutParams directly because its
        // parent is a RecyclerView.
        SimpleDraweeView picView = new SimpleDraweeView(context);
        int size = ScreenUtils.dp2px(60);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = ScreenUtils.dp2px(8);
        picView.setLayoutParams(params);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(picView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every item view created above is a SimpleDraweeView.
        ImageLoader.newInstance(context).setImage((SimpleDraweeView) holder.itemView, goods.get(position).getPicCoverUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return goods == null ? 0 : goods.size();
    }
}
