/*
 * Binds the select layout to typed fields for its two xg icons, sort container and two text views.
 * The inflate overloads create the view from the layout and pass its root to bind. bind can also
 * be called on an existing root, and it returns a binding only when all five children are found.
 */
package com.cysalix.mixc;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

public final class ViewSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivXgHight;

  @NonNull
  public final ImageView ivXgLow;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvXg;

  public ViewSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivXgHight,
      @NonNull ImageView ivXgLow, @NonNull RelativeLayout rlSort,
      @NonNull TextView tvExchange, @NonNull TextView tvXg) {
    this.root = rootView;
    this.ivXgHight = ivXgHight;
    this.ivXgLow = ivXgLow;
    this.rlSort = rlSort;
    this.tvExchange = tvExchange;
    this.tvXg = tvXg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters while
    // still returning the layout root itself.
    View root = inflater.inflate(R.layout.view_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to that view's ID, skipping the
    // constructor; for example, if tv_exchange is absent, the first three lookups have succeeded
    // and the exception names tv_exchange.
    missingId: {
      id = R.id.iv_xg_hight;
      ImageView ivXgHight = ViewFinder.findChildView(rootView, id);
      if (ivXgHight == null) {
        break missingId;
      }

      id = R.id.iv_xg_low;
      ImageView ivXgLow = ViewFinder.findChildView(rootView, id);
      if (ivXgLow == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewFinder.findChildView(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewFinder.findChildView(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_xg;
      TextView tvXg = ViewFinder.findChildView(rootView, id);
      if (tvXg == null) {
        break missingId;
      }

      return new ViewSelectLayoutBinding((LinearLayout) rootView, ivXgHight, ivXgLow, rlSort,
          tvExchange, tvXg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
