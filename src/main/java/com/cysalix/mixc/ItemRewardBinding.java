/*
 * View binding for the item_reward layout. inflate builds the layout, and bind looks up the date
 * and phone text views by ID. It returns a binding holding the root and both views.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.user.R;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView phoneView;

  public ItemRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateView,
      @NonNull TextView phoneView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.phoneView = phoneView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterward, so the root is always the inflated
    // view. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first missing view, which the exception reports by resource name.
    missingId: {
      id = R.id.tv_date;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      return new ItemRewardBinding((RelativeLayout) rootView, dateView, phoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
