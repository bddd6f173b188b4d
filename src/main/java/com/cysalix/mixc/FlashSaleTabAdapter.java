/*
 * Shows the flash-sale session tabs, each row with a start time above a label and its selected
 * state taken from the model's flag. Rows are anonymous holders whose click reports the current
 * adapter position to an optional OnTabClickListener. The adapter never changes which tab is
 * selected, so the listener's owner has to update the models' flags and refresh.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.FlashSaleTabModel;

import java.util.List;

/**
 * The flash-sale sessions' tabs: start time over label; a tap tells the listener the tab's position.
 */
public class FlashSaleTabAdapter extends BaseRecyclerViewAdapter<FlashSaleTabModel> {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * May stay null, and clicks are then ignored. It is read at click time, so setting it after
     * rows exist still takes effect.
     */
    private OnTabClickListener onTabClickListener;

    public FlashSaleTabAdapter(Context context, List<FlashSaleTabModel> list) {
        super(context, list);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<FlashSaleTabModel>(parent, com.melretec.groupbuy.R.layout.item_flash_sale_tab) {
            @Override
            public void initView() {
                itemView.setOnClickListener(v -> {
                    if (onTabClickListener != null) {
                        // Read at tap time, so it gives the row's current place; it can be
                        // RecyclerView.NO_POSITION (-1) while the layout is pending.
                        onTabClickListener.onTabClick(getAdapterPosition());
                    }
                });
            }

            @Override
            public void setData(FlashSaleTabModel data) {
                ((TextView) $(com.melretec.groupbuy.R.id.tv_tab_time)).setText(data.getTabShowTime());
                ((TextView) $(com.melretec.groupbuy.R.id.tv_tab_label)).setText(data.getLabel());
                itemView.setSelected(data.isSelected());
            }
        };
    }
}
