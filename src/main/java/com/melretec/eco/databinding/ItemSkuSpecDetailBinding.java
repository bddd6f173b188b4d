/*
 * inflate builds the layout, and the private constructor finds the spec name text and the values
 * list once, keeping them as final fields next to the LinearLayout root that getRoot returns.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melretec.eco.R;

/** One spec of the SKU panel (item_sku_spec_detail): its name and its values. */
public final class ItemSkuSpecDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvSpecName;
    @NonNull public final RecyclerView recycleView;

    private ItemSkuSpecDetailBinding(@NonNull LinearLayout root) {
        this.root = root;
        tvSpecName = root.findViewById(R.id.tv_spec_name);
        recycleView = root.findViewById(R.id.recycle_view);
    }

    @NonNull
    public static ItemSkuSpecDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater; the returned view is cast to LinearLayout,
        // which holds when it is the layout's root.
        return new ItemSkuSpecDetailBinding((LinearLayout) inflater.inflate(R.layout.item_sku_spec_detail, parent, attachToParent));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
