/*
 * Binds a list of PointMenuModel entries to rows inflated from item_point_menu. Each entry's text
 * goes into the row's TextView, and taps are forwarded to the listener supplied at construction.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.model.PointMenuModel;

import java.util.List;

/**
 * The scan-points page's menu: one text row an entry; a tap reports the row's position.
 */
public class PointMenuAdapter extends RecyclerView.Adapter<PointMenuAdapter.MenuHolder> {
    /**
     * Receives the tapped row view and its adapter position. The caller maps that position back
     * into its own menu list.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View v, int position);
    }

    public Context context;
    public List<PointMenuModel> menuList;
    public OnMenuItemClickListener listener;

    public PointMenuAdapter(Context context, List<PointMenuModel> menuList, OnMenuItemClickListener listener) {
        this.context = context;
        this.menuList = menuList;
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToParent false, since RecyclerView
        // adds the row to the parent itself.
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_point_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        holder.textView.setText(menuList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time. This
                // keeps it correct after items move, but RecyclerView reports NO_POSITION (-1)
                // while the row's position is pending.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and onBindViewHolder never reads it.
        return menuList == null ? 0 : menuList.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MenuHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_menu_text);
        }
    }
}
