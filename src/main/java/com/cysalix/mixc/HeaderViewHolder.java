/*
 * Wraps a header row view as a category holder built through the given adapter instance, and keeps
 * that adapter for later use.
 */
package com.cysalix.mixc;

import android.view.View;

public class HeaderViewHolder extends MallListAdapter2.CategoryViewHolder {
    public final MallListAdapter2 outer;

    public HeaderViewHolder(final MallListAdapter2 mallListAdapter2, View view) {
        mallListAdapter2.super(view);
        this.outer = mallListAdapter2;
    }
}
