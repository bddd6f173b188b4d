/*
 * Binds one user-centre module: a title line above a single-row grid of its function entries, each
 * drawn by UserCenterServicesAdapter. The holder owns the functions list that the adapter reads.
 * setData clears and refills that same list in place, then sets the grid's span count to the entry
 * count so every entry fits in one row.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user centre's main-info module (orders and the like): its title and one row with every
 * entry.
 */
public class ModuleMainViewHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    /**
     * setData mutates this list in place and never reassigns it, so the adapter built around it
     * sees the new entries.
     */
    public List<UserCenterFunctionModel> functions = new ArrayList<>();
    public UserCenterServicesAdapter functionAdapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public GridLayoutManager gridLayoutManager;

    /**
     * Views are set up here, after the field initialisers, so the adapter holds the list above.
     */
    public ModuleMainViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        titleView = (TextView) $(com.melretec.main.R.id.tv_module_title);
        recyclerView = (RecyclerView) $(com.melretec.main.R.id.lv_module_main);
        functionAdapter = new UserCenterServicesAdapter(getContext(), functions);
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(functionAdapter);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        functions.clear();
        if (data.getFunctions() != null) {
            functions.addAll(data.getFunctions());
        }
        // The span count equals the entry count, so all entries share one row. For example, four
        // entries give four spans, one column each. Math.max keeps the count at 1 for an empty
        // module, because GridLayoutManager rejects a span count below 1.
        gridLayoutManager.setSpanCount(Math.max(1, functions.size()));
        functionAdapter.notifyDataSetChanged();
        titleView.setText(data.getTitle());
        titleView.setVisibility(android.text.TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(functions.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
