/*
 * Binds the fragment_login_new_pwd layout, whose root must be a ConstraintLayout. inflate builds
 * the tree and bind looks up six children by id in turn, returning a binding only when all are
 * found. A missing child ends the lookups, and bind throws a NullPointerException with that view's
 * resource name. The root is held both as rootView and as container.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.user.R;
import com.melretec.user.view.LoginEditPwd;
import com.melretec.user.view.LoginTitleBar;

public final class LoginNewPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgCover;

  @NonNull
  public final LoginEditPwd editPwd;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoginTitleBar titleBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleMsgText;

  /**
   * Keeps the given views without checks; bind passes the same object for rootView and container.
   */
  public LoginNewPwdBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCover,
      @NonNull LoginEditPwd editPwd, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout container, @NonNull LoginTitleBar titleBar,
      @NonNull TextView confirmText, @NonNull TextView titleMsgText) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.editPwd = editPwd;
    this.mainLayout = mainLayout;
    this.container = container;
    this.titleBar = titleBar;
    this.confirmText = confirmText;
    this.titleMsgText = titleMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards if asked, so the binding always
    // wraps the layout root. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_login_new_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_cover;
      View bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      LoginEditPwd editPwd = (LoginEditPwd) ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.main;
      // This is the child with id main, a separate view from the root ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, and id is left unchanged, so a later failed
      // lookup still reports its own id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      LoginTitleBar titleBar = (LoginTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title_msg;
      TextView titleMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMsgText == null) {
        break missingId;
      }

      return new LoginNewPwdBinding((ConstraintLayout) rootView, bgCover, editPwd, mainLayout,
          container, titleBar, confirmText, titleMsgText);
    }
    // Converts the id held at the break into its resource name for the error. getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
