/*
 * Declares how to look up a header view for a RecyclerView position, plus an invalidate hook.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderProvider {
    View findHeaderView(RecyclerView rv, int position);
    void invalidate();
}
