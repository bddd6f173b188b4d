/*
 * Adapter for a grid of categories. setData replaces the whole list and redraws it. Each bound row
 * shows the item's icon and name and passes a tap to the listener with that item.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veltara.mapkit.R;

import java.util.ArrayList;
import java.util.List;

/** The grid of business categories of the map search: icon and name, a tap searches the category. */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.Holder> {
    private final Context context;
    private final List<CategoryItem> items = new ArrayList<>();
    private OnCategoryClickListener listener;

    public CategoryGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to data do not show until
     * setData is called again.
     */
    public void setData(List<CategoryItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mapkit_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CategoryItem item = items.get(position);
        holder.name.setText(item.getName());
        // With no image, the icon view is left as it was.
        if (item.getImage() != null) holder.icon.setImageURI(item.getImage());
        // A new click listener on each bind captures this row's item. The listener field is read
        // at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCategoryClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_category);
            name = view.findViewById(R.id.tv_category);
        }
    }
}
