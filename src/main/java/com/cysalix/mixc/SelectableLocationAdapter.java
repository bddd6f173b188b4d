/*
 * Recycler adapter for a selectable list of UGC locations that always creates a MallSelectHolder,
 * whatever the view type. The holder's initView looks up its views and sizes the check icon to
 * iconSizePx. setData then writes the shop name and shows or hides the check icon and the selected
 * background according to the model's selected flag. The list itself is managed by
 * BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;

import java.util.List;

public class SelectableLocationAdapter extends BaseRecyclerViewAdapter<UGCLocationItemModel> {

    /**
     * Converted from 24dp once, when the adapter is constructed, and shared by every holder it
     * creates.
     */
    public int iconSizePx = ScreenUtils.dp2px(24);

    public SelectableLocationAdapter(Context context, List<UGCLocationItemModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder<UGCLocationItemModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallSelectHolder(parent, com.cysalix.mixc.ugc.R.layout.item_mall_select);
    }

    public class MallSelectHolder extends BaseRecyclerViewHolder<UGCLocationItemModel> {

        public TextView nameView;
        public UGCLocationItemModel model;
        public ImageView checkView;
        public View dividerView;
        public View selectedBgView;

        public MallSelectHolder(ViewGroup parent, int layoutId) {

            super(parent, layoutId);
        }

        @Override
        public void setData(UGCLocationItemModel model) {
            // The bound model is kept on the holder so other code can read which location this row
            // shows.
            this.model = model;
            nameView.setText(model.getShopName());

            // The check icon becomes INVISIBLE, so it still reserves its space, while the
            // background becomes GONE; names therefore stay aligned whether a row is selected or
            // not.
            checkView.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
            selectedBgView.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void initView() {
            this.selectedBgView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.selected_bg);
            this.nameView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.layout_mall_select_mall_name_name);
            this.checkView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.item_ugc_hot_topic_check);
            // Every holder's check icon gets the same square size, fixed in the adapter rather
            // than taken from the layout.
            BadgeViewUtils.setViewSize(checkView, iconSizePx);
            this.dividerView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.divider_line);
        }
    }

}
