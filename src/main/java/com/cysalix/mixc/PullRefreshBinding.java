/*
 * View binding for the pull-to-refresh header: inflate builds the layout and passes it to bind,
 * which finds the picture, loading view, enter text and state text among the root's children and
 * wraps them with the root. bind stops at the first absent view and throws a NullPointerException
 * naming its id, so a layout edit that drops or renames any of the four ids breaks every caller.
 * getRoot satisfies ViewBinding by returning the root ConstraintLayout.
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

import com.cysalix.lib.common.recyclerview.view.RefreshLoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class PullRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final RefreshLoadingView refreshLoadView;

  @NonNull
  public final TextView tvEnterActivity;

  @NonNull
  public final TextView tvState;

  public PullRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivPic,
      @NonNull RefreshLoadingView refreshLoadView, @NonNull TextView tvEnterActivity,
      @NonNull TextView tvState) {
    this.root = rootView;
    this.ivPic = ivPic;
    this.refreshLoadView = refreshLoadView;
    this.tvEnterActivity = tvEnterActivity;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; the caller must add it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the add below happens only when the caller asks, while the
    // parent still supplies layout params.
    View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_pull_refresh, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = com.melretec.basecommonlib.R.id.iv_pic;
      // findChildViewById searches the root's children, not the root itself, and returns null if
      // the root is not a ViewGroup.
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.refresh_load_view;
      RefreshLoadingView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_enter_activity;
      TextView tvEnterActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterActivity == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PullRefreshBinding((ConstraintLayout) rootView, ivPic, refreshLoadView,
          tvEnterActivity, tvState);
    }
    // getResourceName gives a readable package:type/name for the message instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
