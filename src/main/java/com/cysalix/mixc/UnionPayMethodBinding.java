/*
 * Binds the views of the union-pay payment method layout into final, non-null fields. inflate
 * creates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by resource id in a fixed order and builds the binding only when all eleven
 * are found. If a view is absent it throws NullPointerException naming the resource of the first
 * missing id. getRoot exposes the top ConstraintLayout for the e08 interface.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.view.expandableLayout.ExpandRatioWithArrowLayout;

public final class UnionPayMethodBinding implements e08 {
  /**
   * Returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allDiscountInfo;

  @NonNull
  public final SimpleDraweeView payIcon;

  @NonNull
  public final ImageView paySelect;

  @NonNull
  public final ExpandRatioWithArrowLayout paySelectExpandLayout;

  @NonNull
  public final ConstraintLayout payMethodViewInnerContainer;

  @NonNull
  public final TextView singleDiscountInfo;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final ImageView unionPayDiscountInfoAlert;

  @NonNull
  public final LinearLayout unionPayDiscountInfoContainer;

  @NonNull
  public final View viewDivider;

  public UnionPayMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDiscountInfo, @NonNull SimpleDraweeView payIcon,
      @NonNull ImageView paySelect, @NonNull ExpandRatioWithArrowLayout paySelectExpandLayout,
      @NonNull ConstraintLayout payMethodViewInnerContainer, @NonNull TextView singleDiscountInfo,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvPayName,
      @NonNull ImageView unionPayDiscountInfoAlert,
      @NonNull LinearLayout unionPayDiscountInfoContainer, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.allDiscountInfo = allDiscountInfo;
    this.payIcon = payIcon;
    this.paySelect = paySelect;
    this.paySelectExpandLayout = paySelectExpandLayout;
    this.payMethodViewInnerContainer = payMethodViewInnerContainer;
    this.singleDiscountInfo = singleDiscountInfo;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvPayName = tvPayName;
    this.unionPayDiscountInfoAlert = unionPayDiscountInfoAlert;
    this.unionPayDiscountInfoContainer = unionPayDiscountInfoContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static UnionPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means parent's layout params are still
    // applied when parent is non-null. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_good_pay_method_union_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every listed id, or the cast or the missing-view
   * throw fails the call.
   */
  @NonNull
  public static UnionPayMethodBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id still naming that view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path past the return.
    missingId: {
      // Each step assigns id before its lookup, so the value at a break is the id just looked up.
      id = R.id.all_discount_info;
      TextView allDiscountInfo = (TextView) g08.a(rootView, id);
      if (allDiscountInfo == null) {
        break missingId;
      }

      id = R.id.iv_pay_icon;
      SimpleDraweeView payIcon = (SimpleDraweeView) g08.a(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay_select;
      ImageView paySelect = (ImageView) g08.a(rootView, id);
      if (paySelect == null) {
        break missingId;
      }

      id = R.id.iv_pay_select_expand_layout;
      ExpandRatioWithArrowLayout paySelectExpandLayout = (ExpandRatioWithArrowLayout) g08.a(rootView, id);
      if (paySelectExpandLayout == null) {
        break missingId;
      }

      id = R.id.pay_method_view_inner_container;
      ConstraintLayout payMethodViewInnerContainer = (ConstraintLayout) g08.a(rootView, id);
      if (payMethodViewInnerContainer == null) {
        break missingId;
      }

      id = R.id.single_discount_info;
      TextView singleDiscountInfo = (TextView) g08.a(rootView, id);
      if (singleDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = (TextView) g08.a(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = (TextView) g08.a(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.union_pay_discount_info_alert;
      ImageView unionPayDiscountInfoAlert = (ImageView) g08.a(rootView, id);
      if (unionPayDiscountInfoAlert == null) {
        break missingId;
      }

      id = R.id.union_pay_discount_info_container;
      LinearLayout unionPayDiscountInfoContainer = (LinearLayout) g08.a(rootView, id);
      if (unionPayDiscountInfoContainer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast is needed here because the field is a plain View.
      View viewDivider = g08.a(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor is reached only after all eleven lookups returned non-null views.
      return new UnionPayMethodBinding((ConstraintLayout) rootView, allDiscountInfo, payIcon,
          paySelect, paySelectExpandLayout, payMethodViewInnerContainer, singleDiscountInfo,
          tvDiscountInfo, tvPayName, unionPayDiscountInfoAlert, unionPayDiscountInfoContainer,
          viewDivider);
    }
    // getResourceName turns the numeric id into its resource name, such as a package:id/name form,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
