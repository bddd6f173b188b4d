/*
 * Binds the views of the UGC publish content layout to typed fields. inflate builds the layout and
 * forwards it to bind, which looks up each of five child views by id. The binding is constructed
 * only when all five are found; otherwise bind throws NullPointerException naming the first id not
 * found.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;

public final class UgcPubContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat ivHomeAddUgcDiscount;

  @NonNull
  public final LinearLayoutCompat ivHomeAddUgcNormal;

  @NonNull
  public final SimpleDraweeView ivHomeAddUgcOpen;

  @NonNull
  public final LinearLayoutCompat moreButtonContainer;

  @NonNull
  public final ConstraintLayout ugcHomePubBackground;

  public UgcPubContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat ivHomeAddUgcDiscount,
      @NonNull LinearLayoutCompat ivHomeAddUgcNormal, @NonNull SimpleDraweeView ivHomeAddUgcOpen,
      @NonNull LinearLayoutCompat moreButtonContainer,
      @NonNull ConstraintLayout ugcHomePubBackground) {
    this.rootView = rootView;
    this.ivHomeAddUgcDiscount = ivHomeAddUgcDiscount;
    this.ivHomeAddUgcNormal = ivHomeAddUgcNormal;
    this.ivHomeAddUgcOpen = ivHomeAddUgcOpen;
    this.moreButtonContainer = moreButtonContainer;
    this.ugcHomePubBackground = ugcHomePubBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcPubContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcPubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added separately below so the same root is both
    // added and bound, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ugc_pub_new_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcPubContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking, so breaking out of this labeled block
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.iv_home_add_ugc_discount;
      LinearLayoutCompat ivHomeAddUgcDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAddUgcDiscount == null) {
        break missingId;
      }

      id = R.id.iv_home_add_ugc_normal;
      LinearLayoutCompat ivHomeAddUgcNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAddUgcNormal == null) {
        break missingId;
      }

      id = R.id.iv_home_add_ugc_open;
      SimpleDraweeView ivHomeAddUgcOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAddUgcOpen == null) {
        break missingId;
      }

      id = R.id.more_button_container;
      LinearLayoutCompat moreButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonContainer == null) {
        break missingId;
      }

      id = R.id.ugc_home_pub_background;
      ConstraintLayout ugcHomePubBackground = ViewBindings.findChildViewById(rootView, id);
      if (ugcHomePubBackground == null) {
        break missingId;
      }

      // All five views were found; the root itself is cast to ConstraintLayout, so a layout whose
      // root is another type fails with ClassCastException here.
      return new UgcPubContentBinding((ConstraintLayout) rootView, ivHomeAddUgcDiscount,
          ivHomeAddUgcNormal, ivHomeAddUgcOpen, moreButtonContainer, ugcHomePubBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
