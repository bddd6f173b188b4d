/*
 * The adapter chooses a holder for each row from the model's item type: type 2 becomes AddHolder,
 * and anything else becomes ItemHolder. Both holders store the model from their last setData in a
 * field. Their click listeners are set once in initView and read that field, so a recycled holder
 * reports the row it currently shows. Clicks go to itemEditListener, which may be set after the
 * adapter is built or left null.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.ListItemModule;
import com.melretec.commonview.R;

import java.util.List;

/**
 * Items of an ItemEditView: each item shows its picture and title with a delete button; the add
 * entry (item type 2) asks for a new item.
 */
public class ItemEditViewAdapter extends BaseRecyclerViewAdapter<ListItemModule> {

    /**
     * View type for ordinary items; returned for any item type other than TYPE_ADD.
     */
    public static final int TYPE_ITEM = 1;
    /**
     * Matches the model's item type value that marks the add entry, and is reused as that entry's
     * view type.
     */
    public static final int TYPE_ADD = 2;

    /**
     * Checked for null on each click, so clicks made before it is set are dropped.
     */
    public ListItemListener itemEditListener;

    public ItemEditViewAdapter(Context context, List<ListItemModule> list) {
        super(context, list);
    }

    public void setItemEditListener(ListItemListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item type of 2 gives TYPE_ADD, while 0, 1 or 3 give TYPE_ITEM.
        return getItem(position).getCCParmItemType() == TYPE_ADD ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(parent);
        }
        return new ItemHolder(parent);
    }

    public class ItemHolder extends BaseRecyclerViewHolder<ListItemModule> {
        public SimpleDraweeView picView;
        public TextView titleView;
        public View deleteView;
        public ListItemModule item;

        public ItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_edit_view_item);
        }

        @Override
        public void initView() {
            picView = $(R.id.iv_item_edit_pic);
            titleView = $(R.id.tv_item_edit_title);
            deleteView = $(R.id.iv_item_edit_delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item stays null until the first setData, so a delete click before binding
                    // does nothing.
                    if (itemEditListener != null && item != null) {
                        itemEditListener.onItemRemoved(item);
                    }
                }
            });
        }

        @Override
        public void setData(ListItemModule data) {
            // Stored for the delete listener, which was set in initView before any data existed.
            item = data;
            titleView.setText(data.getCCParmTitle());
            loadImage(data.getCCParmPicUrl(), picView);
        }
    }

    public class AddHolder extends BaseRecyclerViewHolder<ListItemModule> {
        public ListItemModule item;

        public AddHolder(ViewGroup parent) {
            super(parent, R.layout.item_edit_view_add);
        }

        @Override
        public void initView() {
            // The whole row is the click target, and the entry's own model is passed to
            // onItemAdded.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemEditListener != null) {
                        itemEditListener.onItemAdded(item);
                    }
                }
            });
        }

        @Override
        public void setData(ListItemModule data) {
            item = data;
        }
    }
}
