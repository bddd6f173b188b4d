/*
 * Binds the ugc picture detail layout, whose root is a ClickEventLinearLayout containing a
 * LinearLayout image container. inflate inflates without attaching, adds the root to parent itself
 * when asked, and passes it to bind. bind looks up the container and throws a NullPointerException
 * carrying the resource name if it is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melretec.commonview.pictureView.ClickEventLinearLayout;

public final class UgcPicDetailBinding implements ViewBinding {
  @NonNull
  public final ClickEventLinearLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  public UgcPicDetailBinding(@NonNull ClickEventLinearLayout rootView,
      @NonNull LinearLayout imageContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ClickEventLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcPicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets inflation use its layout params and is used by addView below, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_ugc_pic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcPicDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding the
    // missing id.
    missingId: {
      id = com.melretec.commonview.R.id.ugc_detail_image_container;
      LinearLayout imageContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ClickEventLinearLayout.
      return new UgcPicDetailBinding((ClickEventLinearLayout) rootView, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
