/*
 * View binding for the mall coupon layout, which has a LinearLayout root holding a title view and
 * a view pager. The inflate overloads inflate the layout detached, add it to the parent only when
 * asked, and pass the root to bind. bind finds each required child by ID and builds the binding
 * only when both are present. Otherwise it throws with the resource name of the first missing
 * view.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melretec.basecommonlib.view.smoothTitleView.SmoothTitleView;

public final class ActivityMallCouponBinding implements ViewBinding {
    @NonNull
    public final SmoothTitleView titleView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout rootView;

    public ActivityMallCouponBinding(@NonNull LinearLayout rootView, @NonNull SmoothTitleView titleView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMallCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMallCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.melretec.coupon.R.layout.activity_mall_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // view that was not found. For example, if title_view is found but vp is absent, id holds
        // vp's ID and the message names vp.
        missingId: {
            id = com.melretec.coupon.R.id.title_view;
            SmoothTitleView titleView = (SmoothTitleView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = com.melretec.coupon.R.id.vp;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException even when both children exist.
            return new ActivityMallCouponBinding(((LinearLayout) rootView), titleView, viewPager);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
