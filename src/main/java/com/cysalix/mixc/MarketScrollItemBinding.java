/*
 * Gives typed access to the views of the commonview item_market_scoll layout: an icon
 * SimpleDraweeView and title and subtitle text views under a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the three children by id in the order icon, subtitle,
 * title. It stops at the first absent one by throwing a NullPointerException with that id's
 * resource name.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketScrollItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public MarketScrollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView icon, @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes get no parent to build LayoutParams from,
    // and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_market_scoll, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketScrollItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that could not be found
    int id;
    // For example, with iv_icon present but tv_sub_title absent, the break leaves id at
    // tv_sub_title and tv_title is never looked up.
    missingId: {
      id = com.melretec.commonview.R.id.iv_icon;
      SimpleDraweeView icon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MarketScrollItemBinding((ConstraintLayout) rootView, icon, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
