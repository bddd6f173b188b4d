/*
 * View binding for the activity_register_for_code layout: bind looks up eleven child views by id
 * under a RelativeLayout root and builds the binding from them, and both inflate overloads load
 * the layout and delegate to bind. A missing view aborts with a NullPointerException naming its
 * resource, so the layout must keep every listed id with a matching view type.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;

public final class RegisterForCodeBinding implements ViewBinding {
  @NonNull2
  public final RelativeLayout rootView;

  @NonNull2
  public final Button nextButton;

  @NonNull2
  public final TextView divider2Text;

  @NonNull2
  public final ClearEditText codeEditText;

  @NonNull2
  public final LinearLayout passwordLayout;

  @NonNull2
  public final LinearLayout linearLayout;

  @NonNull2
  public final TextView textView;

  @NonNull2
  public final TextView textView1;

  @NonNull2
  public final TextView timeText;

  @NonNull2
  public final TextView agreeText;

  @NonNull2
  public final TextView phoneText;

  @NonNull2
  public final View dividerView;

  /**
   * Arguments are stored field by field in the order bind passes them, so both must change
   * together when a view is added.
   */
  public RegisterForCodeBinding(@NonNull2 RelativeLayout rootView, @NonNull2 Button nextButton,
      @NonNull2 TextView divider2Text, @NonNull2 ClearEditText codeEditText,
      @NonNull2 LinearLayout passwordLayout, @NonNull2 LinearLayout linearLayout,
      @NonNull2 TextView textView, @NonNull2 TextView textView1, @NonNull2 TextView timeText,
      @NonNull2 TextView agreeText, @NonNull2 TextView phoneText, @NonNull2 View dividerView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.divider2Text = divider2Text;
    this.codeEditText = codeEditText;
    this.passwordLayout = passwordLayout;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView1 = textView1;
    this.timeText = timeText;
    this.agreeText = agreeText;
    this.phoneText = phoneText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static RegisterForCodeBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static RegisterForCodeBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to parent below only when
    // attachToParent is set.
    View root = inflater.inflate(com.melretec.user.R.layout.activity_register_for_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull2
  public static RegisterForCodeBinding bind(@NonNull2 View rootView) {
    int id;
    // Labeled block: each lookup sets id before searching, so a break leaves id holding the first
    // missing view's id for the error below.
    missingId: {
      id = com.melretec.user.R.id.btn_next;
      // The cast throws ClassCastException if the view with this id has a different type, rather
      // than reporting it as missing.
      Button nextButton = (Button) ViewBindingUtils.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.divider2;
      TextView divider2Text = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (divider2Text == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both et_code and tv_phone are missing, only et_code is
      // reported.
      id = com.melretec.user.R.id.et_code;
      ClearEditText codeEditText = (ClearEditText) ViewBindingUtils.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.layout_psw;
      LinearLayout passwordLayout = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.textView;
      TextView textView = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.textView1;
      TextView textView1 = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.time_text;
      TextView timeText = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_agree;
      TextView agreeText = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_phone;
      TextView phoneText = (TextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider1;
      // Only this view is kept as a plain View, so a view of any type satisfies the view_divider1
      // id.
      View dividerView = ViewBindingUtils.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views; the root cast requires a
      // RelativeLayout.
      return new RegisterForCodeBinding((RelativeLayout) rootView, nextButton, divider2Text,
          codeEditText, passwordLayout, linearLayout, textView, textView1, timeText, agreeText,
          phoneText, dividerView);
    }
    // getResourceName gives the full package:id/entry name, so a missing et_code yields a message
    // ending in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
