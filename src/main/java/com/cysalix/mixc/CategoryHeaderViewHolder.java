/*
 * Header holder built outside MallSelectAdapter: adapter.super supplies the enclosing adapter
 * instance that the inner CategoryViewHolder needs.
 */
package com.cysalix.mixc;

import android.view.View;

public class CategoryHeaderViewHolder extends MallSelectAdapter.CategoryViewHolder {
    public final MallSelectAdapter outerAdapter;
    public CategoryHeaderViewHolder(MallSelectAdapter adapter, View itemView) {
        adapter.super(itemView);
        this.outerAdapter=adapter;
    }
}
