/*
 * Hand-written view binding for the brand privilege coupon package list layout, exposing its root
 * and the recycler view found by id. inflate never lets the inflater attach the view; it adds the
 * root to the parent itself when asked. bind wraps a root that already exists.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.melretec.main.R;

/**
 * Views of fragment_brand_privilege_coupon_package_list.xml.
 */
public final class FragmentBrandPrivilegeCouponPackageListBinding {

    public final View root;
    public final CustomRecyclerView recycleMixcHome;

    private FragmentBrandPrivilegeCouponPackageListBinding(View root) {
        this.root = root;
        // Null if the layout has no view with this id; nothing here checks for that.
        recycleMixcHome = root.findViewById(R.id.recycle_mixc_home);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentBrandPrivilegeCouponPackageListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied by the inflater.
        return inflate(inflater, null, false);
    }

    public static FragmentBrandPrivilegeCouponPackageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brand_privilege_coupon_package_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBrandPrivilegeCouponPackageListBinding bind(View root) {
        return new FragmentBrandPrivilegeCouponPackageListBinding(root);
    }
}
