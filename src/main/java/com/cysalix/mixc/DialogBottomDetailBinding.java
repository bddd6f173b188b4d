/*
 * Holds typed references to the views of the dialog_bottom_detail layout, whose root is a
 * ConstraintLayout. The inflate methods build the view tree detached, optionally add it to a
 * parent, and hand the root to bind. bind looks up six required children by id and builds the
 * binding, or throws NullPointerException naming the first id it could not find. The root is
 * stored twice, as rootLayout and as contentLayout.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogBottomDetailBinding implements ViewBinding {

  @NonNull

  public final View bottomSpace;

  @NonNull

  public final ImageView closeIcon;

  @NonNull

  public final TextView detailText;

  @NonNull

  public final ScrollView detailScroll;

  @NonNull

  public final View marginBottomTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull

  public final ConstraintLayout contentLayout;

  @NonNull

  public final TextView titleText;

  public DialogBottomDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bottomSpace, @NonNull ImageView closeIcon, @NonNull TextView detailText,
      @NonNull ScrollView detailScroll, @NonNull View marginBottomTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bottomSpace = bottomSpace;
    this.closeIcon = closeIcon;
    this.detailText = detailText;
    this.detailScroll = detailScroll;
    this.marginBottomTitle = marginBottomTitle;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBottomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that builds a detached tree: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and the call
    // returns the layout's own root rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(com.melretec.commonview.R.layout.dialog_bottom_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed and skips
    // the constructor. Lookups run in a fixed order, so a layout missing several views reports
    // only the earliest one.
    missingId: {
      id = com.melretec.commonview.R.id.dialog_bottom_space;
      // A null result from ViewFinder.findChildView is treated as a missing view.
      View bottomSpace = ViewFinder.findChildView(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.dialog_close;
      ImageView closeIcon = ViewFinder.findChildView(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.dialog_detail;
      TextView detailText = ViewFinder.findChildView(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.dialog_detail_rv;
      ScrollView detailScroll = ViewFinder.findChildView(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.dialog_margin_bottom_title;
      View marginBottomTitle = ViewFinder.findChildView(rootView, id);
      if (marginBottomTitle == null) {
        break missingId;
      }

      // contentLayout is the root view itself, so rootLayout and contentLayout refer to the same
      // object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.melretec.commonview.R.id.dialog_title;
      TextView titleText = ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBottomDetailBinding((ConstraintLayout) rootView, bottomSpace, closeIcon,
          detailText, detailScroll, marginBottomTitle, contentLayout, titleText);
    }
    // Reached only after a break. Converts the failed id into its full resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
