/*
 * Creates FlashSaleItemViewHolder rows for a list of flash-sale models, passing each row the
 * shared callback and mode. Each row's click records an analytics event carrying the sale ID. It
 * then opens the group-buy detail for that item's group-buy ID.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;

import java.util.HashMap;
import java.util.List;

public class FlashSaleChildAdapter extends BaseRecyclerViewAdapter<FlashSaleOriginalModel> {

    public FlashSaleCallback itemListener;

    public int mode;

    public FlashSaleChildAdapter(Context context, List<FlashSaleOriginalModel> list,FlashSaleCallback itemListener,int mode) {
        super(context, list);
        this.itemListener = itemListener;
        this.mode = mode;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View v = layoutInflater.inflate(R.layout.item_flash_sale_child, viewGroup, false);
        // The holder is final so the click listener can ask it for its current position.
        final BaseRecyclerViewHolder holder = new FlashSaleItemViewHolder(v, itemListener, mode);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time because rows shift as the list changes.
                // getAdapterPosition returns -1 when the row has no bound position, and the range
                // check ignores that click.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < mList.size()) {
                    FlashSaleOriginalModel itemModel = mList.get(position);
                    HashMap<String, String> attributes = new HashMap<>();
                    attributes.put("id", itemModel.getSaleId());
                    StatisticsHelper.onClickEvent(BaseCommonLibApplication.getInstance(), "1000002", attributes);
                    RouterNavigator.openGroupBuyDetail(itemModel.getGbId(),1);
                }
            }
        });

        return holder;

    }
}
