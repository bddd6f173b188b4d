/*
 * Binds the dialog_sign_in_set layout: a ConstraintLayout root holding one ImageView and four
 * TextViews. inflate builds the view tree without attaching it, optionally adds it to the given
 * parent, and then calls bind. bind looks up each child by ID in order and leaves the labeled
 * block at the first null result, throwing a NullPointerException carrying that ID's resource
 * name. A returned binding therefore has all six fields non-null.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

public final class DialogSignInSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGoToSet;

  @NonNull
  public final TextView tvSetHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain field assignment; it does not check its arguments, so views passed here directly are not
   * verified the way bind verifies them.
   */
  public DialogSignInSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvClose, @NonNull TextView tvGoToSet, @NonNull TextView tvSetHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvClose = tvClose;
    this.tvGoToSet = tvGoToSet;
    this.tvSetHint = tvSetHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater use it for the root's layout params, while false
    // keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_sign_in_set, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInSetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID whose view was missing.
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewFinder.findChildView(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewFinder.findChildView(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_go_to_set;
      TextView tvGoToSet = ViewFinder.findChildView(rootView, id);
      if (tvGoToSet == null) {
        break missingId;
      }

      id = R.id.tv_set_hint;
      TextView tvSetHint = ViewFinder.findChildView(rootView, id);
      if (tvSetHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout, or the cast fails.
      return new DialogSignInSetBinding((ConstraintLayout) rootView, ivTop, tvClose, tvGoToSet,
          tvSetHint, tvTitle);
    }
    // The resource name is looked up only on failure, so a successful bind makes no Resources
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
