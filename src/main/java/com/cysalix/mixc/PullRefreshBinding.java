package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.view.RefreshLoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The root is cast to ConstraintLayout only after every child lookup succeeds.
 */
public final class PullRefreshBinding implements ViewBinding {
  @NonNull2
  public final ConstraintLayout root;

  @NonNull2
  public final SimpleDraweeView ivPic;

  @NonNull2
  public final RefreshLoadingView refreshLoadView;

  @NonNull2
  public final TextView tvEnterActivity;

  @NonNull2
  public final TextView tvState;

  public PullRefreshBinding(@NonNull2 ConstraintLayout rootView, @NonNull2 SimpleDraweeView ivPic,
      @NonNull2 RefreshLoadingView refreshLoadView, @NonNull2 TextView tvEnterActivity,
      @NonNull2 TextView tvState) {
    this.root = rootView;
    this.ivPic = ivPic;
    this.refreshLoadView = refreshLoadView;
    this.tvEnterActivity = tvEnterActivity;
    this.tvState = tvState;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull2
  public static PullRefreshBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static PullRefreshBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. A parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_pull_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static PullRefreshBinding bind(@NonNull2 View rootView) {
    // Holds the last looked-up ID, so the exception names the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first missing view. Reordering them changes which
    // ID gets reported.
    missingId: {
      id = com.melretec.basecommonlib.R.id.iv_pic;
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new PullRefreshBinding((ConstraintLayout) rootView, ivPic, refreshLoadView,
          tvEnterActivity, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
