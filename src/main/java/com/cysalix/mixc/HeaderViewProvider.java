/*
 * Besides the lookup by position, callers can invalidate or release the headers it supplies.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶头部：按列表位置给出头部 View
 */
public interface HeaderViewProvider {
    View getHeader(RecyclerView parent, int position);

    void invalidate();

    void release();
}
