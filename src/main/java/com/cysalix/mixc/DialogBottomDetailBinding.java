package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of dialog_bottom_detail. Every field is non-null once bind() returns.
 */
public final class DialogBottomDetailBinding implements LayoutBinding {

  @NeverNull

  public final View bottomSpace;

  @NeverNull

  public final ImageView closeIcon;

  @NeverNull

  public final TextView detailText;

  @NeverNull

  public final ScrollView detailScroll;

  @NeverNull

  public final View marginBottomTitle;

  @NeverNull
  public final ConstraintLayout rootLayout;

  @NeverNull

  public final ConstraintLayout contentLayout;

  @NeverNull

  public final TextView titleText;

  public DialogBottomDetailBinding(@NeverNull ConstraintLayout rootLayout,
      @NeverNull View bottomSpace, @NeverNull ImageView closeIcon, @NeverNull TextView detailText,
      @NeverNull ScrollView detailScroll, @NeverNull View marginBottomTitle,
      @NeverNull ConstraintLayout contentLayout, @NeverNull TextView titleText) {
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
  @NeverNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NeverNull
  public static DialogBottomDetailBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static DialogBottomDetailBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attach=false, so the layout's own root reaches bind(); parent only supplies
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.melretec.commonview.R.layout.dialog_bottom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static DialogBottomDetailBinding bind(@NeverNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves the block with id still pointing at it, so the
    // exception names that view.
    missingId: {
      id = com.melretec.commonview.R.id.dialog_bottom_space;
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

      // The root is reused here instead of being looked up, so rootLayout and contentLayout are
      // the same view. The root must be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.melretec.commonview.R.id.dialog_title;
      TextView titleText = ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBottomDetailBinding((ConstraintLayout) rootView, bottomSpace, closeIcon,
          detailText, detailScroll, marginBottomTitle, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
