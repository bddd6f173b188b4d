/*
 * Wraps the signin coupon item layout, whose root is a single TextView, so rootView and couponName
 * are the same view.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

/**
 * View binding of res/layout/signin_coupon_item.xml.
 */
public final class SigninCouponItemBinding {

    private final TextView rootView;
    public final TextView couponName;

    private SigninCouponItemBinding(TextView rootView) {
        this.rootView = rootView;
        this.couponName = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static SigninCouponItemBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied
        // until a container adds it with params of its own.
        return new SigninCouponItemBinding((TextView) inflater.inflate(R.layout.signin_coupon_item, null, false));
    }
}
