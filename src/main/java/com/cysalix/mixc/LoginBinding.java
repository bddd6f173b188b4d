/*
 * Holds typed references to the login screen's views: a RelativeLayout root with phone and
 * password inputs, a login button, a contract checkbox and several text links. Both inflate
 * overloads inflate the login layout detached and end in bind, which looks up each child by id in
 * a fixed order. The first id that finds no view stops the lookups and raises a
 * NullPointerException naming that resource, so a binding is built only when all fourteen children
 * are present.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;

public final class LoginBinding implements ViewBinding {
  /**
   * The root is the inflated view itself, not a lookup result. bind casts it, and a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ClearEditText phoneNumInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final TextView phoneCodeView;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final TextView userContractView;

  @NonNull
  public final CheckBox contractAgreeBox;

  @NonNull
  public final TextView wechatLoginView;

  @NonNull
  public final TextView findPasswordView;

  @NonNull
  public final TextView quickLoginView;

  @NonNull
  public final TextView registerView;

  /**
   * The dividers are bound as plain View, so any view type under those ids is accepted without a
   * cast.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  /**
   * Stores the given references as they are, with no lookup or null check; bind is the path that
   * verifies them.
   */
  public LoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
      @NonNull ClearEditText phoneNumInput, @NonNull ClearEditText passwordInput,
      @NonNull TextView phoneCodeView, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout passwordLayout, @NonNull TextView userContractView,
      @NonNull CheckBox contractAgreeBox, @NonNull TextView wechatLoginView,
      @NonNull TextView findPasswordView, @NonNull TextView quickLoginView,
      @NonNull TextView registerView, @NonNull View dividerView1, @NonNull View dividerView2) {
    this.root = rootView;
    this.loginButton = loginButton;
    this.phoneNumInput = phoneNumInput;
    this.passwordInput = passwordInput;
    this.phoneCodeView = phoneCodeView;
    this.phoneLayout = phoneLayout;
    this.passwordLayout = passwordLayout;
    this.userContractView = userContractView;
    this.contractAgreeBox = contractAgreeBox;
    this.wechatLoginView = wechatLoginView;
    this.findPasswordView = findPasswordView;
    this.quickLoginView = quickLoginView;
    this.registerView = registerView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the view is
    // added below instead, which requires a non-null parent.
    View root = inflater.inflate(com.melretec.user.R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out, id still
    // names the missing view. For example, if the button and both inputs are found but
    // iv_phone_code is not, id holds R.id.iv_phone_code when control reaches the error below.
    missingId: {
      id = com.melretec.user.R.id.btn_login;
      // The casts assume the layout declares each id with the matching widget type. A mismatch
      // throws ClassCastException rather than the missing-view error.
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.et_phone_num;
      ClearEditText phoneNumInput = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.et_phone_psw;
      ClearEditText passwordInput = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.iv_phone_code;
      TextView phoneCodeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.layout_phone;
      RelativeLayout phoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.layout_psw;
      RelativeLayout passwordLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.login_page_user_contract;
      TextView userContractView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userContractView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.login_page_user_contract_agree;
      CheckBox contractAgreeBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (contractAgreeBox == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.login_page_wechat_login;
      TextView wechatLoginView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_find_psw;
      TextView findPasswordView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (findPasswordView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_quick_login;
      TextView quickLoginView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickLoginView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_register;
      TextView registerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; every other path leaves the block by
      // break.
      return new LoginBinding((RelativeLayout) rootView, loginButton, phoneNumInput, passwordInput,
          phoneCodeView, phoneLayout, passwordLayout, userContractView, contractAgreeBox,
          wechatLoginView, findPasswordView, quickLoginView, registerView, dividerView1,
          dividerView2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
