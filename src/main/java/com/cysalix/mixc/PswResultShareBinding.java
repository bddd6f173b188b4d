/*
 * Collects the children of the view_psw_result_share layout into typed final fields through
 * androidx ViewBinding. The inflate overloads or a direct call pass a root to bind, which looks up
 * seventeen children in a fixed order. It then either builds the binding or throws with the name
 * of the first ID not found. getRoot returns the ConstraintLayout root, the caller's single handle
 * to the tree.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

/**
 * Implements ViewBinding through the getRoot method below; each field is final and set once, by
 * the constructor.
 */
public final class PswResultShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView appIconImage;

  /**
   * bgImage, prizeImage and posterQrCode are Fresco views, so Fresco must be initialized before
   * this layout is inflated.
   */
  @NonNull
  public final SimpleDraweeView bgImage;

  @NonNull
  public final SimpleDraweeView prizeImage;

  @NonNull
  public final ConstraintLayout appIconLayout;

  @NonNull
  public final ConstraintLayout getPrizeLayout;

  @NonNull
  public final ConstraintLayout noPrizeLayout;

  @NonNull
  public final FrameLayout prizeLayout;

  @NonNull
  public final SimpleDraweeView posterQrCode;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView getPrizeText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView monthEhText;

  @NonNull
  public final TextView prizeNameText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final ConstraintLayout containLayout;

  @NonNull
  public final FrameLayout viewLayout;

  /**
   * Stores the views without checks; the NonNull contract holds because bind calls this only after
   * every lookup returned a view.
   */
  public PswResultShareBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView appIconImage, @NonNull SimpleDraweeView bgImage,
      @NonNull SimpleDraweeView prizeImage, @NonNull ConstraintLayout appIconLayout,
      @NonNull ConstraintLayout getPrizeLayout, @NonNull ConstraintLayout noPrizeLayout,
      @NonNull FrameLayout prizeLayout, @NonNull SimpleDraweeView posterQrCode,
      @NonNull TextView dayText, @NonNull TextView getPrizeText, @NonNull TextView monthText,
      @NonNull TextView monthEhText, @NonNull TextView prizeNameText, @NonNull TextView weekText,
      @NonNull TextView yearText, @NonNull ConstraintLayout containLayout,
      @NonNull FrameLayout viewLayout) {
    this.rootLayout = rootLayout;
    this.appIconImage = appIconImage;
    this.bgImage = bgImage;
    this.prizeImage = prizeImage;
    this.appIconLayout = appIconLayout;
    this.getPrizeLayout = getPrizeLayout;
    this.noPrizeLayout = noPrizeLayout;
    this.prizeLayout = prizeLayout;
    this.posterQrCode = posterQrCode;
    this.dayText = dayText;
    this.getPrizeText = getPrizeText;
    this.monthText = monthText;
    this.monthEhText = monthEhText;
    this.prizeNameText = prizeNameText;
    this.weekText = weekText;
    this.yearText = yearText;
    this.containLayout = containLayout;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PswResultShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element are not applied and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PswResultShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred with false, so the returned view is the inflated root that bind
    // expects, not the parent. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_psw_result_share, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PswResultShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out; the ID that was last looked up is reported.
    int id;
    // Each ID is written before its lookup, so a break leaves the failing ID in id; only a pass
    // through all seventeen lookups reaches the return.
    missingId: {
      id = R.id.iv_app_icon;
      // findChildViewById searches below the root and returns null when no child has the ID. A
      // view of another type under that ID fails the cast with ClassCastException instead.
      ImageView appIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIconImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      SimpleDraweeView bgImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // For example, if iv_pswactivity_prize is absent, the two lookups before it succeed, id
      // holds its value at the break, and the message names that ID.
      id = R.id.iv_pswactivity_prize;
      SimpleDraweeView prizeImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (prizeImage == null) {
        break missingId;
      }

      id = R.id.layout_app_icon;
      ConstraintLayout appIconLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appIconLayout == null) {
        break missingId;
      }

      id = R.id.layout_get_prize;
      ConstraintLayout getPrizeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (getPrizeLayout == null) {
        break missingId;
      }

      id = R.id.layout_no_prize;
      ConstraintLayout noPrizeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPrizeLayout == null) {
        break missingId;
      }

      id = R.id.layout_prize;
      FrameLayout prizeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.poster_view_qr_code;
      SimpleDraweeView posterQrCode = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (posterQrCode == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_get_prize;
      TextView getPrizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getPrizeText == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_month_eh;
      TextView monthEhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthEhText == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView prizeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prizeNameText == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView weekText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.view_contain;
      ConstraintLayout containLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.view_layout;
      FrameLayout viewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of another type fails
      // here, not at an earlier lookup.
      return new PswResultShareBinding((ConstraintLayout) rootView, appIconImage, bgImage,
          prizeImage, appIconLayout, getPrizeLayout, noPrizeLayout, prizeLayout, posterQrCode,
          dayText, getPrizeText, monthText, monthEhText, prizeNameText, weekText, yearText,
          containLayout, viewLayout);
    }
    // getResourceName gives the ID's package:type/entry form, so the message names the missing
    // child in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
