/*
 * Shows ModuleModel categories as wrapping chips in a popup and lets the user build a selection
 * before applying it. Each model carries two flags: isSelect is the applied choice and
 * interactSelect is the pending one. setModules copies applied into pending, chip taps and reset
 * change only pending, and confirmSelection copies pending back into applied, clears pending and
 * hands the chosen models to OnFilterListener. Closing by the outer area leaves the applied flags
 * as they were.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.view.CustomClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterPopup extends BasePopup {
    public View contentView;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Same list instance the caller passed to setModules, so the flag changes made here land on
     * the caller's own model objects.
     */
    public List<ModuleModel> modules;
    public OnFilterListener listener;
    
    public CategoryFilterPopup(Context context, OnFilterListener listener) {
        super(context);
        this.listener = listener;
        initViews(context);
    }
    
    /**
     * Reports closing to the listener; a null listener is allowed and just skipped.
     */
    @Override
    public void onPopupDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
    
    /**
     * Runs from the constructor, so the RecyclerView and its layout manager exist before
     * setModules can build an adapter.
     */
    public final void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(com.melretec.shop.R.layout.popup_filter_categorys, null);
        recyclerView = contentView.findViewById(com.melretec.shop.R.id.rv_categorys);
        setContentView(contentView);
        contentView.findViewById(com.melretec.shop.R.id.btn_reset).setOnClickListener(this::onResetClick);
        // Only the confirm button goes through CustomClickListener, with a 500L argument; reset
        // and the outer area use plain listeners.
        contentView.findViewById(com.melretec.shop.R.id.btn_confirm).setOnClickListener(new CustomClickListener(500L) {
            @Override
            public void onSingleClick(View v) {
                onConfirmClick();
            }
        });
        contentView.findViewById(com.melretec.shop.R.id.v_outer).setOnClickListener(this::onOuterClick);
        // ROW with WRAP lays chips left to right and starts a new line when one is full, rather
        // than a single scrolling row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
    }
    
    private void onResetClick(View v) {
        resetSelection();
    }
    
    private void onOuterClick(View v) {
        dismiss();
    }
    
    public final void onConfirmClick() {
        confirmSelection();
    }
    
    public void setModules(List<ModuleModel> modules) {
        // A list that CollectionUtils2 reports as empty returns here, leaving the previous modules
        // and adapter in place.
        if (CollectionUtils2.isEmpty(modules)) {
            return;
        }
        for (ModuleModel moduleModel : modules) {
            // Seeding pending from applied makes the chips open showing the current filter; e.g.
            // with A applied and B not, chip A starts selected and chip B does not.
            moduleModel.setInteractSelect(moduleModel.isSelect());
        }
        this.modules = modules;
        refreshAdapter();
    }
    
    public final void refreshAdapter() {
        if (recyclerView == null) {
            return;
        }
        // A new adapter is built on each call, so the view always shows the current modules list.
        adapter = new CategoryAdapter(context, modules);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 确认筛选
     */
    public final void confirmSelection() {
        if (CollectionUtils2.isEmpty(modules)) {
            return;
        }
        List<ModuleModel> selectModules = new ArrayList<>();
        for (ModuleModel moduleModel : modules) {
            // Example: A applied, B not; the user taps A off and B on. This loop sets A.isSelect
            // false and B.isSelect true, clears both pending flags, and selectModules ends as [B].
            moduleModel.setIsSelect(moduleModel.isInteractSelect());
            moduleModel.setInteractSelect(false);
            if (moduleModel.isSelect()) {
                selectModules.add(moduleModel);
            }
        }
        // An empty selection is reported as null, not as an empty list, so onConfirm must accept
        // null.
        if (CollectionUtils2.isEmpty(selectModules)) {
            selectModules = null;
        }
        if (listener != null) {
            listener.onConfirm(selectModules);
        }
        // Dismissal is requested only after onConfirm has returned.
        dismiss();
    }
    
    /**
     * 重置
     */
    public final void resetSelection() {
        // Clears only the pending flags; applied flags stay until confirm, so reset followed by a
        // tap outside keeps the old filter.
        if (CollectionUtils2.isEmpty(modules)) {
            return;
        }
        for (ModuleModel moduleModel : modules) {
            moduleModel.setInteractSelect(false);
        }
        // adapter stays null until refreshAdapter has run; the redraw makes every chip show its
        // cleared state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * onConfirm receives the applied models or null when none are chosen; onDismiss comes from
     * onPopupDismiss.
     */
    public interface OnFilterListener {
        void onConfirm(List<ModuleModel> selectModules);
        
        void onDismiss();
    }
    
    
    public class CategoryAdapter extends BaseRecyclerViewAdapter<ModuleModel> {
        public CategoryAdapter(Context context, List<ModuleModel> dataList) {
            super(context, dataList);
        }
        
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CategoryViewHolder(viewGroup, com.melretec.shop.R.layout.item_popup_category);
        }
    }
    
    public class CategoryViewHolder extends BaseRecyclerViewHolder<ModuleModel> {
        public TextView titleView;
        public ModuleModel moduleModel;
        
        public CategoryViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
        
        @Override
        public void initView() {
            // The item layout's root must be a TextView, since the whole item view is cast to it.
            titleView = (TextView) itemView;
        }
        
        @Override
        public void setData(ModuleModel moduleModel) {
            // Holders are reused while scrolling, so the bound model is kept for the click
            // listener to act on whichever model is bound now.
            this.moduleModel = moduleModel;
            titleView.setText(this.moduleModel.getName());
            // Selected state is taken from the pending flag, so a reused view never keeps the look
            // of its previous model.
            if (this.moduleModel.isInteractSelect()) {
                titleView.setSelected(true);
            } else {
                titleView.setSelected(false);
            }
            titleView.setOnClickListener(this::onItemClick);
        }
        
        private void onItemClick(View v) {
            // Guards a click arriving before any model has been bound.
            if (titleView == null || moduleModel == null) {
                return;
            }
            // View state and pending flag flip together, so the chip and its model agree without a
            // full adapter refresh.
            titleView.setSelected(!titleView.isSelected());
            moduleModel.setInteractSelect(!moduleModel.isInteractSelect());
        }
    }
}
