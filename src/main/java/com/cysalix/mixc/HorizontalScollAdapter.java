/*
 * Adapter over a list supplied by the caller. Each row inflates item_horizontal_scoll and shows
 * the item's title prefix and suffix joined as one text, with the name below. Tapping a row passes
 * the item's url to PublicMethod.onCustomClick. The list is read at every bind and count, so
 * changes the caller makes show after a notify.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollItemModel;

import java.util.List;

/**
 * The items of a horizontal row (gifts after points were earned): price text and name; a tap
 * opens the item's link.
 */
public class HorizontalScollAdapter extends RecyclerView.Adapter<HorizontalScollAdapter.ItemHolder> {
    public Context context;
    public List<HorizontalScollItemModel> items;

    public HorizontalScollAdapter(Context context, List<HorizontalScollItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_scoll, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final HorizontalScollItemModel item = items.get(position);
        // A null prefix or suffix counts as empty: prefix "12" with a null suffix gives "12".
        holder.titleView.setText((item.getTitlePre() == null ? "" : item.getTitlePre()) + (item.getTitleSuffix() == null ? "" : item.getTitleSuffix()));
        holder.nameView.setText(item.getName());
        // The listener is set again at every bind, so a reused row opens the url of its current
        // item and not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod.onCustomClick(context, item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            nameView = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
