/*
 * Binds the item_express_step layout: top and bottom dividers, a top LinearLayout, description,
 * state and time texts, and a StepProgressLayout. inflate builds the tree and hands it to bind.
 * bind finds the seven child views one by one and builds the binding only when all of them exist.
 * The public fields then give callers typed access.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.commonview.view.StepProgressLayout;
import com.melretec.eco.R;

public final class ExpressStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final StepProgressLayout viewStepProgress;

  public ExpressStepBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull LinearLayout llTop, @NonNull View topDivider, @NonNull TextView tvDes,
      @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull StepProgressLayout viewStepProgress) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.llTop = llTop;
    this.topDivider = topDivider;
    this.tvDes = tvDes;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.viewStepProgress = viewStepProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only provides layout params. The explicit
    // addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_express_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressStepBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is missing the break leaves id
    // holding that view's id. For example, if tv_des is absent after the three earlier views are
    // found, the exception names tv_des and the later views are never looked up.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_step_progress;
      StepProgressLayout viewStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewStepProgress == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      return new ExpressStepBinding((ConstraintLayout) rootView, bottomDivider, llTop, topDivider,
          tvDes, tvState, tvTime, viewStepProgress);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
