/*
 * Binds the fragment_mixc_home layout to typed view references. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and builds the binding, or throws naming the
 * first id it cannot find. Callers then reach the views through the public final fields, and
 * getRoot returns the top FrameLayout.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.BubbleTipLayout;
import com.melretec.main.mixchome.view.MixcHomeMainRecyclerView;
import com.melretec.main.mixchome.view.MixcHomeMallView;

public final class FragmentMixcHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BubbleTipLayout bubbleTipLayout;

    @NonNull
    public final MixcHomeMallView homeMallView;

    @NonNull
    public final ImageView iconTopSwitchMall;

    @NonNull
    public final SimpleDraweeView ivHomeAddUgc;

    @NonNull
    public final ImageView ivHomeBg;

    @NonNull
    public final ConstraintLayout layoutSwitchMallTip;

    @NonNull
    public final MixcHomeMainRecyclerView recycleMixcHome;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final TextView tvSwitchMall;

    @NonNull
    public final TextView tvTest;

    /**
     * Holds the same object as rootView, because bind never looks it up by id.
     */
    @NonNull
    public final FrameLayout viewContain;

    /**
     * Only stores the references and checks none of them, so it relies on bind or the caller to
     * supply non-null views.
     */
    public FragmentMixcHomeBinding(@NonNull FrameLayout rootView,
            @NonNull BubbleTipLayout bubbleTipLayout, @NonNull MixcHomeMallView homeMallView,
            @NonNull ImageView iconTopSwitchMall, @NonNull SimpleDraweeView ivHomeAddUgc,
            @NonNull ImageView ivHomeBg, @NonNull ConstraintLayout layoutSwitchMallTip,
            @NonNull MixcHomeMainRecyclerView recycleMixcHome, @NonNull FrameLayout statusBar,
            @NonNull TextView tvSwitchMall, @NonNull TextView tvTest,
            @NonNull FrameLayout viewContain) {
        this.rootView = rootView;
        this.bubbleTipLayout = bubbleTipLayout;
        this.homeMallView = homeMallView;
        this.iconTopSwitchMall = iconTopSwitchMall;
        this.ivHomeAddUgc = ivHomeAddUgc;
        this.ivHomeBg = ivHomeBg;
        this.layoutSwitchMallTip = layoutSwitchMallTip;
        this.recycleMixcHome = recycleMixcHome;
        this.statusBar = statusBar;
        this.tvSwitchMall = tvSwitchMall;
        this.tvTest = tvTest;
        this.viewContain = viewContain;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixcHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout attributes on the root element are not turned into
        // LayoutParams, and the tree is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMixcHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off, even when a parent is given, so the parent can still
        // supply LayoutParams while adding stays under this method's control.
        View root = inflater.inflate(com.melretec.main.R.layout.fragment_mixc_home, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMixcHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break the id names exactly the view that
        // came back null. The lookups run in a fixed order, and only the first missing view is
        // reported.
        missingId: {
            id = com.melretec.main.R.id.bubble_tip_layout;
            BubbleTipLayout bubbleTipLayout = ViewFinder.findChildView(rootView, id);
            if (bubbleTipLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.home_mall_view;
            MixcHomeMallView homeMallView = ViewFinder.findChildView(rootView, id);
            if (homeMallView == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.icon_top_switch_mall;
            ImageView iconTopSwitchMall = ViewFinder.findChildView(rootView, id);
            if (iconTopSwitchMall == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.iv_home_add_ugc;
            SimpleDraweeView ivHomeAddUgc = ViewFinder.findChildView(rootView, id);
            if (ivHomeAddUgc == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.iv_home_bg;
            ImageView ivHomeBg = ViewFinder.findChildView(rootView, id);
            if (ivHomeBg == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.layout_switch_mall_tip;
            ConstraintLayout layoutSwitchMallTip = ViewFinder.findChildView(rootView, id);
            if (layoutSwitchMallTip == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.recycle_mixc_home;
            MixcHomeMainRecyclerView recycleMixcHome = ViewFinder.findChildView(rootView, id);
            if (recycleMixcHome == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.status_bar;
            FrameLayout statusBar = ViewFinder.findChildView(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_switch_mall;
            TextView tvSwitchMall = ViewFinder.findChildView(rootView, id);
            if (tvSwitchMall == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_test;
            TextView tvTest = ViewFinder.findChildView(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            // Takes the root itself rather than searching for it, so the layout's root must be a
            // FrameLayout or the cast throws ClassCastException.
            FrameLayout viewContain = (FrameLayout) rootView;

            return new FragmentMixcHomeBinding((FrameLayout) rootView, bubbleTipLayout, homeMallView,
                    iconTopSwitchMall, ivHomeAddUgc, ivHomeBg, layoutSwitchMallTip,
                    recycleMixcHome, statusBar, tvSwitchMall, tvTest, viewContain);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
