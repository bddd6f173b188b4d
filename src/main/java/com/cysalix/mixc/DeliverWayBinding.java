/*
 * Wraps one delivery way tab and keeps its three views for direct use. The constructor looks up
 * the name text and the mark image by id under the root, and the root itself is both
 * pickupContainer and what getRoot() returns.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melretec.eco.R;

/** View binding for R.layout.item_eco_deliver_way: one delivery way tab (its name and the selected mark). */
public final class DeliverWayBinding implements ViewBinding {
    @NonNull
    public final View pickupContainer;
    @NonNull
    public final TextView tvPickup;
    @NonNull
    public final ImageView ivPickup;

    private DeliverWayBinding(View root) {
        pickupContainer = root;
        tvPickup = root.findViewById(R.id.tv_pickup);
        ivPickup = root.findViewById(R.id.iv_pickup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return pickupContainer;
    }

    @NonNull
    public static DeliverWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the root below means the add to parent happens only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_eco_deliver_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeliverWayBinding(root);
    }
}
