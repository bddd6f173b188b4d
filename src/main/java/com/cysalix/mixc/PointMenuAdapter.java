package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.model.PointMenuModel;

import java.util.List;

public class PointMenuAdapter extends BaseRecyclerViewAdapter<PointMenuModel> {

    public OnMenuItemClickListener menuClickListener;

    public PointMenuAdapter(Context context, List<PointMenuModel> dataSource, OnMenuItemClickListener menuClickListener) {
        super(context, dataSource);
        this.menuClickListener = menuClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout whatever the viewType. The click listener is
        // passed through so the holder can report the clicked view and position.
        return new PointMenuViewHolder(parent, R.layout.item_point_menu, menuClickListener);
    }

    /**
     * Receives the clicked view and its adapter position.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }
}
