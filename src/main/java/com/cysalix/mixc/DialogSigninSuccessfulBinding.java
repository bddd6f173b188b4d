/*
 * Binds the views of the dialog_signin_successful layout to typed fields: inflate builds the view
 * tree and hands its root to bind, which looks up ten child views by id in a fixed order and
 * passes them, with the root, to the constructor. The first lookup that returns null stops binding
 * and raises a NullPointerException naming that id, so a binding is only built once every child
 * has been found. getRoot returns the root ConstraintLayout, which is also stored a second time as
 * rootLayout.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretec.basecommonlib.view.CustomLottieAnimView;
import com.melretec.mixcmarket.R;

public final class DialogSigninSuccessfulBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomLottieAnimView addPointLottie;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView myPointView;

  @NonNull
  public final TextView myPointValueView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomLottieAnimView signinSuccessLottie;

  @NonNull
  public final TextView singinSuccessPoint;

  @NonNull
  public final TextView singinSuccessSub;

  @NonNull
  public final CustomLottieAnimView topLottie;

  public DialogSigninSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLottieAnimView addPointLottie, @NonNull TextView close,
      @NonNull LinearLayout couponLayout, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView myPointView, @NonNull TextView myPointValueView,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomLottieAnimView signinSuccessLottie,
      @NonNull TextView singinSuccessPoint, @NonNull TextView singinSuccessSub,
      @NonNull CustomLottieAnimView topLottie) {
    this.rootView = rootView;
    this.addPointLottie = addPointLottie;
    this.close = close;
    this.couponLayout = couponLayout;
    this.layoutTitle = layoutTitle;
    this.myPointView = myPointView;
    this.myPointValueView = myPointValueView;
    this.rootLayout = rootLayout;
    this.signinSuccessLottie = signinSuccessLottie;
    this.singinSuccessPoint = singinSuccessPoint;
    this.singinSuccessSub = singinSuccessSub;
    this.topLottie = topLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout params and the inflated root, not the parent, is what gets bound; the root
    // is then added explicitly, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_signin_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninSuccessfulBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id set to the view
    // that was not found; e.g. if close is absent, add_point_lottie resolves, id becomes
    // R.id.close, and control jumps to the error path holding that id.
    missingId: {
      id = R.id.add_point_lottie;
      CustomLottieAnimView addPointLottie = ViewBindings.findChildViewById(rootView, id);
      if (addPointLottie == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.my_point;
      TextView myPointView = ViewBindings.findChildViewById(rootView, id);
      if (myPointView == null) {
        break missingId;
      }

      id = R.id.my_point_value;
      TextView myPointValueView = ViewBindings.findChildViewById(rootView, id);
      if (myPointValueView == null) {
        break missingId;
      }

      // The root needs no lookup or null check; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.signin_success_lottie;
      CustomLottieAnimView signinSuccessLottie = ViewBindings.findChildViewById(rootView, id);
      if (signinSuccessLottie == null) {
        break missingId;
      }

      id = R.id.singin_success_point;
      TextView singinSuccessPoint = ViewBindings.findChildViewById(rootView, id);
      if (singinSuccessPoint == null) {
        break missingId;
      }

      id = R.id.singin_success_sub;
      TextView singinSuccessSub = ViewBindings.findChildViewById(rootView, id);
      if (singinSuccessSub == null) {
        break missingId;
      }

      id = R.id.top_lottie;
      CustomLottieAnimView topLottie = ViewBindings.findChildViewById(rootView, id);
      if (topLottie == null) {
        break missingId;
      }

      return new DialogSigninSuccessfulBinding((ConstraintLayout) rootView, addPointLottie,
          close, couponLayout, layoutTitle, myPointView, myPointValueView, rootLayout,
          signinSuccessLottie, singinSuccessPoint, singinSuccessSub, topLottie);
    }
    // getResourceName gives the full resource name of the id, so the message identifies which view
    // the layout lacks; a root whose ten children all resolve never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
