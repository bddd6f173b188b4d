/*
 * Recycler adapter for a group-buying number list in which the footer is an ordinary list entry.
 * The item count is exactly the list size. Each row's view type comes from its model's isFooter
 * flag and selects either a member row holder or a bottom holder using the dialog's bottom layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;

import java.util.List;

public class GroupBuyingNumberAdapter extends BaseRecyclerViewAdapter<GroupBuyingNumberListModel> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public boolean hasFooter;
    public View footerView;


    public GroupBuyingNumberAdapter(Context context, List<GroupBuyingNumberListModel> list) {
        super(context, list);
    }

    /**
     * Stores the view, sets hasFooter and rebinds every row through notifyDataSetChanged; row
     * types still come only from the models.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        hasFooter = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).isFooter()) {
            return TYPE_FOOTER;
        }
        else {
            return TYPE_ITEM;
        }
    }


    /**
     * TYPE_ITEM gets the member row, and any other type falls through to the bottom holder.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //多拼号列表
        if (viewType == TYPE_ITEM) {
            return new GroupBuyingMemberViewHolder(parent, com.melretec.groupbuy.R.layout.item_group_buying_order_info_dialog);
        }
        else {
            //获取更多多拼号列表
            return new GroupBuyNumberViewHolder(parent,
                    com.melretec.groupbuy.R.layout.view_group_buying_order_info_dialog_bottom);
        }
    }

}
