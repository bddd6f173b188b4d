/*
 * Gives typed access to a pay-type list item: a RelativeLayout root holding a LinearLayout list
 * container and a TextView name. inflate builds the view from the item layout and hands it to
 * bind. bind looks up both children by id and either returns the binding or throws.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.eco.R;

public final class ItemEcoPayTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout payTypeListLayout;

  @NonNull
  public final TextView payTypeName;

  public ItemEcoPayTypeBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout payTypeListLayout, @NonNull TextView payTypeName) {
    this.root = root;
    this.payTypeListLayout = payTypeListLayout;
    this.payTypeName = payTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEcoPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcoPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; addView then
    // attaches it, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_eco_pay_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcoPayTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_type_list_layout;
      LinearLayout payTypeListLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (payTypeListLayout == null) {
        break missingId;
      }

      // id is set again before each lookup, so after a break it still holds the id that failed and
      // the exception names that view; the list layout is checked first.
      id = R.id.tv_pay_type_name;
      TextView payTypeName = (TextView) ViewFinder.findChildView(rootView, id);
      if (payTypeName == null) {
        break missingId;
      }

      return new ItemEcoPayTypeBinding((RelativeLayout) rootView, payTypeListLayout, payTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
