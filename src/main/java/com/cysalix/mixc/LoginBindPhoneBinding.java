/*
 * Binds the phone-binding login layout by looking up six required child views and holding them,
 * with the root, in final fields. inflate builds the view tree without attaching it, optionally
 * adds it to the parent, and passes it to bind. bind checks each lookup in a fixed order and
 * throws a NullPointerException naming the first ID that is missing.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.user.R;
import com.melretec.user.view.LoginEditPhone;
import com.melretec.user.view.LoginTitleBar;

public final class LoginBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgCover;

  @NonNull
  public final LoginEditPhone editPhone;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout groupMobileLogin;

  @NonNull
  public final LoginTitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvErrorMsg;

  public LoginBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCover,
      @NonNull LoginEditPhone editPhone, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout groupMobileLogin, @NonNull LoginTitleBar titleBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.editPhone = editPhone;
    this.main = main;
    this.groupMobileLogin = groupMobileLogin;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params; attachment happens
    // only through addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id on the failing view. For example, a
    // missing title bar exits with id equal to R.id.title_bar.
    missingId: {
      id = R.id.bg_cover;
      View bgCover = ViewFinder.findChildView(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      LoginEditPhone editPhone = (LoginEditPhone) ViewFinder.findChildView(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (main == null) {
        break missingId;
      }

      // No lookup happens here because the root itself serves as groupMobileLogin, so this field
      // can never cause the missing-ID error.
      ConstraintLayout groupMobileLogin = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      LoginTitleBar titleBar = (LoginTitleBar) ViewFinder.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new LoginBindPhoneBinding((ConstraintLayout) rootView, bgCover, editPhone, main,
          groupMobileLogin, titleBar, tvConfirm, tvErrorMsg);
    }
    // getResourceName turns the failed numeric ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
