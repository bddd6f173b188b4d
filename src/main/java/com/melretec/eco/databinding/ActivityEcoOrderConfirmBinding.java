/*
 * The private constructor finds the recycler view and the pay button once, from the inflated root;
 * inflate is the only way to build one, and getRoot returns that root.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melretec.eco.R;

/** View binding for R.layout.activity_eco_order_confirm: the order's floors and the pay button. */
public final class ActivityEcoOrderConfirmBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView payButton;

    private ActivityEcoOrderConfirmBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        payButton = rootView.findViewById(R.id.pay_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcoOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root has no parent layout params and
        // the caller must attach it, e.g. with setContentView.
        return new ActivityEcoOrderConfirmBinding(inflater.inflate(R.layout.activity_eco_order_confirm, null, false));
    }
}
