/*
 * Reads orientation and reverse layout from a RecyclerView whose layout manager must be a
 * LinearLayoutManager.
 */
package com.cysalix.mixc;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 从 LinearLayoutManager 读取方向；其他 LayoutManager 不支持吸顶头部
 */
public class DefaultOrientationResolver implements OrientationResolver {

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        return linearLayoutManager(recyclerView).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        return linearLayoutManager(recyclerView).getReverseLayout();
    }

    private LinearLayoutManager linearLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A null layout manager also fails this check, so both getters throw IllegalStateException
        // for a list without a LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        throw new IllegalStateException("StickyHeaderDecoration3 can only be used with a LinearLayoutManager.");
    }
}
