/*
 * Reads, for a given RecyclerView, its layout orientation and whether the layout runs reversed.
 */
package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶头部：读取列表的方向与是否倒序
 */
public interface OrientationResolver {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
