/*
 * Binds the coupon package list layout. inflate builds the view tree and hands it to bind, which
 * looks up the one required recycler view and pairs it with the root in final fields. If that view
 * is absent, bind throws.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.melretec.main.R;

public final class CouponPackageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView couponList;

  public CouponPackageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView couponList) {
    this.rootView = rootView;
    this.couponList = couponList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so it still gets the parent's layout params; addView
    // below attaches it. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brand_privilege_coupon_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPackageListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id holding the ID whose lookup failed, so the
    // single error path below can name it.
    missingId: {
      id = R.id.coupon_lv;
      CustomRecyclerView couponList = (CustomRecyclerView) ViewFinder.findChildView(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top element must be one or
      // this cast throws.
      return new CouponPackageListBinding((ConstraintLayout) rootView, couponList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
