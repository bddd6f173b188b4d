/*
 * Holds typed references to the views of the update dialog layout. inflate creates the layout and
 * then passes it to bind, which looks up the ad image and the close image by id. The root
 * ConstraintLayout fills both rootView and contentRoot. bind throws NullPointerException naming
 * the first required view it cannot find.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final SimpleDraweeView adImage;

  @NonNull
  public final ImageView closeImage;

  public UpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull SimpleDraweeView adImage,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.adImage = adImage;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params, and it is added
    // to the parent explicitly below when asked.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it looked
    // for, so the message after the block names that exact view.
    missingId: {
      // The bound root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;
      id = com.melretec.main.R.id.img_ad;
      SimpleDraweeView adImage = ViewFinder.findChildView(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.img_close;
      ImageView closeImage = ViewFinder.findChildView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      return new UpdateDialogBinding((ConstraintLayout) rootView, contentRoot, adImage, closeImage);
    }
    // The id is turned into its resource name so the exception message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
