/*
 * Binds the view_home_mall_view layout to typed, final references of its views. The inflate
 * methods build the tree detached, add it to the parent when asked, and pass the root to bind.
 * bind casts the root to ConstraintLayout, looks up seven required children by id in a fixed
 * order, and builds the holder, or throws NullPointerException naming the first id it could not
 * find. getRoot returns the root layout.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.textSwitch.TextViewFlipper;
import com.melretec.main.R;

public final class ViewHomeMallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView: bind takes it from the cast of the root, not from a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final SimpleDraweeView ivAiAgent;

    @NonNull
    public final ImageView ivCallService;

    @NonNull
    public final ImageView ivDownArrow;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final TextView tvMallName;

    @NonNull
    public final LinearLayout vgRight;

    @NonNull
    public final TextViewFlipper viewSearch;

    /**
     * Stores each view exactly as given and checks nothing, so bind is the path that ensures every
     * field holds a found view.
     */
    public ViewHomeMallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull SimpleDraweeView ivAiAgent, @NonNull ImageView ivCallService,
            @NonNull ImageView ivDownArrow, @NonNull ImageView ivScan,
            @NonNull TextView tvMallName, @NonNull LinearLayout vgRight,
            @NonNull TextViewFlipper viewSearch) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivAiAgent = ivAiAgent;
        this.ivCallService = ivCallService;
        this.ivDownArrow = ivDownArrow;
        this.ivScan = ivScan;
        this.tvMallName = tvMallName;
        this.vgRight = vgRight;
        this.viewSearch = viewSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false returns a root that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself; a non-null parent
        // only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_home_mall_view, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeMallBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the error after the block names the
        // missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-id check.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_ai_agent;
            // On null, each lookup breaks out of the labeled block, skipping the remaining lookups
            // and the return.
            SimpleDraweeView ivAiAgent = ViewBindings.findChildViewById(rootView, id);
            if (ivAiAgent == null) {
                break missingId;
            }

            id = R.id.iv_call_service;
            ImageView ivCallService = ViewBindings.findChildViewById(rootView, id);
            if (ivCallService == null) {
                break missingId;
            }

            id = R.id.iv_down_arrow;
            ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.tv_mall_name;
            TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
            if (tvMallName == null) {
                break missingId;
            }

            id = R.id.vg_right;
            LinearLayout vgRight = ViewBindings.findChildViewById(rootView, id);
            if (vgRight == null) {
                break missingId;
            }

            id = R.id.view_search;
            TextViewFlipper viewSearch = ViewBindings.findChildViewById(rootView, id);
            if (viewSearch == null) {
                break missingId;
            }

            // Reaching this point means all seven children were found; rootView is passed both as
            // the root and as clRoot.
            return new ViewHomeMallBinding((ConstraintLayout) rootView, clRoot, ivAiAgent,
                    ivCallService, ivDownArrow, ivScan, tvMallName, vgRight, viewSearch);
        }
        // getResourceName turns the int id into its full package:type/entry name so the message
        // can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view cannot produce a binding, which keeps every
        // @NonNull field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
