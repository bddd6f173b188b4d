package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.eco.R;

/**
 * Binds item_eco_pay_type_list. Its top element must be a RelativeLayout for the cast in bind.
 */
public final class ItemEcoPayTypeBinding implements e08 {
  @yx4
  public final RelativeLayout root;

  @yx4
  public final LinearLayout payTypeListLayout;

  @yx4
  public final TextView payTypeName;

  public ItemEcoPayTypeBinding(@yx4 RelativeLayout root,
      @yx4 LinearLayout payTypeListLayout, @yx4 TextView payTypeName) {
    this.root = root;
    this.payTypeListLayout = payTypeListLayout;
    this.payTypeName = payTypeName;
  }

  @Override
  @yx4
  public RelativeLayout getRoot() {
    return root;
  }

  @yx4
  public static ItemEcoPayTypeBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static ItemEcoPayTypeBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent, if given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_eco_pay_type_list, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static ItemEcoPayTypeBinding bind(@yx4 View rootView) {
    int id;
    missingId: {
      id = R.id.pay_type_list_layout;
      LinearLayout payTypeListLayout = (LinearLayout) g08.a(rootView, id);
      if (payTypeListLayout == null) {
        break missingId;
      }

      // payTypeName binds R.id.tv_pay_type_name. Of the two ids, the first one missing is
      // reported.
      id = R.id.tv_pay_type_name;
      TextView payTypeName = (TextView) g08.a(rootView, id);
      if (payTypeName == null) {
        break missingId;
      }

      return new ItemEcoPayTypeBinding((RelativeLayout) rootView, payTypeListLayout, payTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
