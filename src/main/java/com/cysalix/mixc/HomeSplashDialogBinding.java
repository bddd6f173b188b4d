package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The layout root is itself clRoot, so root and clRoot refer to the same view.
 */
public final class HomeSplashDialogBinding implements ViewBinding {
  @NonNull2
  public final ConstraintLayout root;

  @NonNull2
  public final ConstraintLayout clRoot;

  @NonNull2
  public final SimpleDraweeView imgAd;

  @NonNull2
  public final ImageView imgClose;

  public HomeSplashDialogBinding(@NonNull2 ConstraintLayout rootView,
      @NonNull2 ConstraintLayout clRoot, @NonNull2 SimpleDraweeView imgAd,
      @NonNull2 ImageView imgClose) {
    this.root = rootView;
    this.clRoot = clRoot;
    this.imgAd = imgAd;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull2
  public static HomeSplashDialogBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static HomeSplashDialogBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. A parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_home_splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static HomeSplashDialogBinding bind(@NonNull2 View rootView) {
    // Holds the last looked-up ID, so the exception names the first view that is missing.
    int id;
    missingId: {
      // The inflated root must be a ConstraintLayout, or this cast throws.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = com.melretec.main.R.id.img_ad;
      SimpleDraweeView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new HomeSplashDialogBinding((ConstraintLayout) rootView, clRoot, imgAd, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
