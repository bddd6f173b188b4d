/*
 * View binding for the phone-area dialog layout, exposing its ConstraintLayout root, four
 * TextViews and three divider Views. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent when asked, and then call bind. bind looks up each child by resource ID
 * in a fixed order and either builds the binding or throws for the first ID it cannot find.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogUserPhoneAreaBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hkTextView;

  @NonNull
  public final TextView macaoTextView;

  @NonNull
  public final TextView mainlandTextView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Stores views that have already been resolved, with no lookup or null check of its own.
   */
  public DialogUserPhoneAreaBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView hkTextView, @NonNull TextView macaoTextView,
      @NonNull TextView mainlandTextView, @NonNull TextView closeTextView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.hkTextView = hkTextView;
    this.macaoTextView = macaoTextView;
    this.mainlandTextView = mainlandTextView;
    this.closeTextView = closeTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPhoneAreaBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPhoneAreaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(com.melretec.user.R.layout.dialog_user_phone_area_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPhoneAreaBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups follow field order, and only the first missing ID is reported even when later ones
      // are missing too.
      id = com.melretec.user.R.id.tv_china_hk;
      TextView hkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hkTextView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_china_macao;
      TextView macaoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (macaoTextView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_china_mainland;
      TextView mainlandTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainlandTextView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_close;
      TextView closeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider1;
      // Dividers are kept as plain View with no cast, so a view of any type with this ID is
      // accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.view_divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another root type throws
      // ClassCastException.
      return new DialogUserPhoneAreaBinding2((ConstraintLayout) rootView, hkTextView, macaoTextView,
          mainlandTextView, closeTextView, divider1, divider2, divider3);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
