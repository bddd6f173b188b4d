/*
 * Holds typed references to the root LinearLayout and two TextViews of the item_pay_discount_info
 * layout, created either by inflating that layout or by binding a view that is already inflated.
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
import android.widget.TextView;

import com.melretec.basecommonlib.R;

public final class PayDiscountInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView payDiscountInfoContent;

  @NonNull
  public final TextView payDiscountInfoTag;

  public PayDiscountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPayDiscountInfoContent, @NonNull TextView itemPayDiscountInfoTag) {
    this.rootView = rootView;
    this.payDiscountInfoContent = itemPayDiscountInfoContent;
    this.payDiscountInfoTag = itemPayDiscountInfoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so parent only supplies
    // layout parameters; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_pay_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDiscountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one breaks out with id still
    // holding its resource id, which becomes the resource name in the exception message.
    missingId: {
      id = R.id.item_pay_discount_info_content;
      TextView payDiscountInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (payDiscountInfoContent == null) {
        break missingId;
      }

      id = R.id.item_pay_discount_info_tag;
      TextView payDiscountInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (payDiscountInfoTag == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PayDiscountInfoBinding((LinearLayout) rootView, payDiscountInfoContent,
          payDiscountInfoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
