/*
 * Creates sticky-header views through the adapter and caches one per header id. Each header is
 * built, bound and measured on first request. The adapter supplies header ids and holders. The
 * orientation resolver decides which axis is measured exactly. invalidate and release both empty
 * the cache, and the next request then rebuilds the header.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶头部：按头部 id 缓存头部 View，首次取用时创建、绑定并测量
 */
public class DefaultHeaderViewProvider implements HeaderViewProvider {
    private final HeaderAdapterInterface adapter;
    private final OrientationResolver orientationResolver;
    /**
     * Keyed by header id, so every position that shares an id shares one view.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public DefaultHeaderViewProvider(HeaderAdapterInterface adapter, OrientationResolver orientationResolver) {
        this.adapter = adapter;
        this.orientationResolver = orientationResolver;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getHeader(RecyclerView parent, int position) {
        // Positions are mapped to their header id first, so different rows of the same section hit
        // the same cache entry.
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        // Binding happens only on a cache miss. Later data changes are not shown until invalidate
        // clears the cache.
        if (header == null) {
            RecyclerView.ViewHolder viewHolder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(viewHolder, position);
            header = viewHolder.itemView;
            // Default wrap-content params, so the width and height read below are never taken from
            // null params.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            // The header takes the list's exact size across the scroll axis and any size along it.
            // Vertical lists fix the width; horizontal lists fix the height.
            if (orientationResolver.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // The list's padding is subtracted, so the header fits inside the padded area.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // The view is not added to the RecyclerView here, so it is laid out at the origin with
            // its measured size itself.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    @Override
    public void invalidate() {
        headerViews.clear();
    }

    @Override
    public void release() {
        headerViews.clear();
    }
}
