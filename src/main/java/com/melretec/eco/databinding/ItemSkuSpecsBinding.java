/*
 * The layout's root is itself the RecyclerView, so the binding keeps only that one view and finds
 * no children.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melretec.eco.R;

/** The SKU panel's specs floor (item_sku_specs): its root is the list of specs. */
public final class ItemSkuSpecsBinding implements ViewBinding {
    /**
     * h is both the root that getRoot returns and the list of specs.
     */
    @NonNull public final RecyclerView h;

    private ItemSkuSpecsBinding(@NonNull RecyclerView root) {
        h = root;
    }

    @NonNull
    public static ItemSkuSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is cast straight to RecyclerView, which holds when it is the layout's
        // root.
        return new ItemSkuSpecsBinding((RecyclerView) inflater.inflate(R.layout.item_sku_specs, parent, attachToParent));
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return h;
    }
}
