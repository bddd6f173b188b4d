/*
 * Binds the view_psw_result layout: a ConstraintLayout root with eighteen required children,
 * including ImageViews, Fresco SimpleDraweeViews, nested ConstraintLayouts and FrameLayouts, and
 * seven TextViews. The inflate methods create the tree and pass its root to bind. bind resolves
 * every child by id in field order, then calls the constructor with all of them. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so a returned binding
 * always has every field filled.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class ViewPswResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivPswactivityPrize;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutAppIcon;

  @NonNull
  public final ConstraintLayout layoutGetPrize;

  @NonNull
  public final ConstraintLayout layoutNoPrize;

  @NonNull
  public final FrameLayout layoutPrize;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGetPrize;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthEh;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ConstraintLayout viewContain;

  @NonNull
  public final FrameLayout viewLayout;

  /**
   * Stores references as given without checking them; only bind verifies that every view is
   * present and of the right type.
   */
  public ViewPswResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAppIcon,
      @NonNull SimpleDraweeView ivBg, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivPswactivityPrize, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout layoutAppIcon, @NonNull ConstraintLayout layoutGetPrize,
      @NonNull ConstraintLayout layoutNoPrize, @NonNull FrameLayout layoutPrize,
      @NonNull TextView tvDay, @NonNull TextView tvGetPrize, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthEh, @NonNull TextView tvPrizeName, @NonNull TextView tvWeek,
      @NonNull TextView tvYear, @NonNull ConstraintLayout viewContain,
      @NonNull FrameLayout viewLayout) {
    this.root = root;
    this.ivAppIcon = ivAppIcon;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPswactivityPrize = ivPswactivityPrize;
    this.ivShare = ivShare;
    this.layoutAppIcon = layoutAppIcon;
    this.layoutGetPrize = layoutGetPrize;
    this.layoutNoPrize = layoutNoPrize;
    this.layoutPrize = layoutPrize;
    this.tvDay = tvDay;
    this.tvGetPrize = tvGetPrize;
    this.tvMonth = tvMonth;
    this.tvMonthEh = tvMonthEh;
    this.tvPrizeName = tvPrizeName;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.viewContain = viewContain;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost ConstraintLayout, which the caller places on screen when inflate did
    // not attach it.
    return root;
  }

  @NonNull
  public static ViewPswResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML are not applied against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPswResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_psw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPswResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // The first null lookup breaks out of this block with id still holding that id. For example,
    // if tv_day and tv_year were both absent, only tv_day would be reported, since it comes first.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // iv_bg and iv_pswactivity_prize must be SimpleDraweeView in the layout; a plain ImageView
      // there would fail this cast with ClassCastException.
      SimpleDraweeView ivBg = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pswactivity_prize;
      SimpleDraweeView ivPswactivityPrize = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
      if (ivPswactivityPrize == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_app_icon;
      ConstraintLayout layoutAppIcon = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (layoutAppIcon == null) {
        break missingId;
      }

      id = R.id.layout_get_prize;
      ConstraintLayout layoutGetPrize = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (layoutGetPrize == null) {
        break missingId;
      }

      id = R.id.layout_no_prize;
      ConstraintLayout layoutNoPrize = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (layoutNoPrize == null) {
        break missingId;
      }

      id = R.id.layout_prize;
      // layout_prize and view_layout are bound as FrameLayout while the other containers are
      // ConstraintLayout, so each id's declared view type in the layout must match its cast.
      FrameLayout layoutPrize = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (layoutPrize == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_get_prize;
      TextView tvGetPrize = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGetPrize == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_eh;
      TextView tvMonthEh = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvMonthEh == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView tvPrizeName = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_contain;
      ConstraintLayout viewContain = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (viewContain == null) {
        break missingId;
      }

      id = R.id.view_layout;
      FrameLayout viewLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose outer view is another type fails
      // here.
      return new ViewPswResultBinding((ConstraintLayout) rootView, ivAppIcon, ivBg, ivClose,
          ivPswactivityPrize, ivShare, layoutAppIcon, layoutGetPrize, layoutNoPrize, layoutPrize,
          tvDay, tvGetPrize, tvMonth, tvMonthEh, tvPrizeName, tvWeek, tvYear, viewContain,
          viewLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tv_day for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
