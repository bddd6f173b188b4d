/*
 * View binding for a card layout with a background image and two text views. inflate always
 * inflates without attaching, adds the view to the parent only when asked, then hands the root to
 * bind. bind finds each required child by id and builds the binding. If a child is missing, it
 * throws NullPointerException naming the first missing resource.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemRelationCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SimpleDraweeView imgBg;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardTypeName;

  public ItemRelationCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull SimpleDraweeView imgBg, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardTypeName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgBg = imgBg;
    this.tvCardNo = tvCardNo;
    this.tvCardTypeName = tvCardTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the layout's own root comes back, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(com.melretec.user.R.layout.item_relation_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before trying. A break jumps past the return to the error, with
    // id still holding the first view that was not found.
    missingId: {
      // The root itself serves as rootLayout, so the inflated root must be a FrameLayout or this
      // cast fails.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = com.melretec.user.R.id.img_bg;
      SimpleDraweeView imgBg = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_card_no;
      TextView tvCardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_card_type_name;
      TextView tvCardTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      return new ItemRelationCardBinding((FrameLayout) rootView, rootLayout, imgBg, tvCardNo,
          tvCardTypeName);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
