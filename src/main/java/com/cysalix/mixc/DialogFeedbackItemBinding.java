/*
 * View binding for the feedback item layout that exposes the root RelativeLayout and its title
 * TextView. The inflate overloads build the view tree and pass it to bind, which finds the child
 * view or throws.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView itemTitleView;

  public DialogFeedbackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTitleView) {
    this.rootView = rootView;
    this.itemTitleView = itemTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that when asked. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(com.melretec.commonview.R.layout.dialog_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id holding the missing view's resource ID, which
    // the error message then uses.
    missingId: {
      id = com.melretec.commonview.R.id.item_title;
      TextView itemTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException.
      return new DialogFeedbackItemBinding((RelativeLayout) rootView, itemTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
