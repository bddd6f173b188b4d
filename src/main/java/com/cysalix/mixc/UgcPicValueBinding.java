/*
 * Binds the item_pic_has_value_ugc layout: a ConstraintLayout root and one SimpleDraweeView found
 * by ugc_item_pic_conetent_value and exposed as picture. inflate builds the tree, and bind checks
 * that the picture view exists before constructing the binding.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.R;

public final class UgcPicValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView picture;

  public UgcPicValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcPicValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcPicValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The addView below attaches the
    // root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pic_has_value_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcPicValueBinding bind(@NonNull View rootView) {
    int id;
    // A missing picture view leaves this block early, and the id becomes a resource name in the
    // exception message.
    missingId: {
      id = R.id.ugc_item_pic_conetent_value;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The root is cast here, so the layout's top element must be a ConstraintLayout.
      return new UgcPicValueBinding((ConstraintLayout) rootView, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
