/*
 * Inflates layout_order_label without a parent and finds its single value label once, in the
 * private constructor; getRoot returns the inflated root.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.eco.R;

/** View binding for R.layout.layout_order_label: the price rows of OrderPriceLabelView. */
public final class LayoutOrderLabelBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LabelCustomView valueLabel;

    private LayoutOrderLabelBinding(View rootView) {
        this.rootView = rootView;
        valueLabel = rootView.findViewById(R.id.value_label);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the root to its own
        // container.
        return new LayoutOrderLabelBinding(inflater.inflate(R.layout.layout_order_label, null, false));
    }
}
