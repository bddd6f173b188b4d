/*
 * Draws the page dots as a horizontal RecyclerView centred in a RelativeLayout, with one
 * IndicatorItem per page. Each item's selected flag picks its view type, and the view type picks
 * which of two layouts is inflated, so changing the selection means changing flags and notifying
 * the adapter. Holders bind no data, so a dot's look comes entirely from the layout chosen for it.
 * removeItem also returns the index it selected after a removal.
 */
package com.melretec.commonview.pictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.IndicatorItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.commonview.R;

import java.util.ArrayList;
import java.util.List;

public class PictureViewPagerViewIndicator extends RelativeLayout {

    /**
     * View-type keys that tell selected dots apart from normal ones in getItemViewType and
     * onCreateViewHolder.
     */
    public final int selectedType = 1001;
    public final int normalType = 1002;
    /**
     * setData, setIndexSelected and removeItem change this list and then notify the adapter.
     */
    public List<IndicatorItem> indicatorItems = new ArrayList<>();
    public IndicatorAdapter adapter;

    public PictureViewPagerViewIndicator(@NonNull Context context) {
        this(context, null);
    }

    public PictureViewPagerViewIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PictureViewPagerViewIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(getContext());
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(recyclerView, params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndicatorAdapter(getContext(), indicatorItems);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<IndicatorItem> data) {
        // A null list is ignored, while an empty list clears every dot.
        if (data == null) return;
        indicatorItems.clear();
        indicatorItems.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setIndexSelected(int selectPosition) {
        // The position given becomes the only selected dot. An index outside the list leaves no
        // dot selected.
        for (int i = 0; i < indicatorItems.size(); i++) {
            IndicatorItem item = indicatorItems.get(i);
            if (i == selectPosition) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public int removeItem(int index ) {
        // For example, with three dots, removing index 2 leaves two, moves the index to 1, selects
        // it and returns 1. Removing the only dot returns -1 with nothing selected. An index
        // outside the list is returned as given and nothing changes.
        if (index >= 0 && index < indicatorItems.size()) {
            indicatorItems.remove(index);
            if (index >= indicatorItems.size()) {
                index = indicatorItems.size() - 1;
            }
            setIndexSelected(index);
            return index;
        }
        return index;
    }

    public class IndicatorAdapter extends BaseRecyclerViewAdapter<IndicatorItem> {

        public IndicatorAdapter(Context context, List<IndicatorItem> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type set in getItemViewType chooses which layout is inflated for the dot.
            if (viewType == selectedType) {
                return new IndicatorViewHolder(parent, R.layout.item_pic_indicator_selected);
            }
            return new IndicatorViewHolder(parent, R.layout.item_pic_indicator);
        }

        @Override
        public int getItemViewType(int position) {
            // Changing the selected flag changes the view type, so after a notify the dot is drawn
            // with the other layout.
            IndicatorItem item = mList.get(position);
            if (item.selected) {
                return selectedType;
            }
            return normalType;
        }
    }

    public class IndicatorViewHolder extends BaseRecyclerViewHolder<IndicatorItem> {

        public View indicatorView;

        public IndicatorViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            indicatorView = $(R.id.indicator_ugc_detail_pic);
        }

        /**
         * There is nothing to bind; the dot's look is decided only by which layout was inflated.
         */
        @Override
        public void initView() {
        }

        @Override
        public void setData(IndicatorItem data) {
        }
    }
}
