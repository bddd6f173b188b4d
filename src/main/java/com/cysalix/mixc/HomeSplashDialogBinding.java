/*
 * Typed holder for the home splash dialog layout: inflate builds the view tree and hands it to
 * bind, which looks up the ad image and close button by id and packs them with the root into an
 * instance. Because the root is also exposed as clRoot, root and clRoot always reference the same
 * view. bind fails fast with a NullPointerException naming the first id it could not find.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class HomeSplashDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SimpleDraweeView imgAd;

  @NonNull
  public final ImageView imgClose;

  public HomeSplashDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull SimpleDraweeView imgAd,
      @NonNull ImageView imgClose) {
    this.root = rootView;
    this.clRoot = clRoot;
    this.imgAd = imgAd;
    this.imgClose = imgClose;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeSplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand still lets the parent supply
    // layout params while keeping the add under the caller's flag.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_home_splash_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers passing true must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSplashDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves id holding the id that was
    // missing.
    missingId: {
      // The root view doubles as clRoot; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = com.melretec.main.R.id.img_ad;
      SimpleDraweeView imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      return new HomeSplashDialogBinding((ConstraintLayout) rootView, clRoot, imgAd, imgClose);
    }
    // getResourceName turns the missing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
