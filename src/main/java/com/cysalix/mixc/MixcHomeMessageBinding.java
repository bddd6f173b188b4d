/*
 * Gives typed access to the root and two child views, an ImageView and a TextView, of the
 * item_mixc_home_message layout. inflate builds the tree and hands it to bind, which finds each
 * child by id and builds the binding only when both exist.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

/**
 * View binding for the item_mixc_home_message layout.
 */
public final class MixcHomeMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageDelete;

  @NonNull
  public final TextView tvMessageContent;

  public MixcHomeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageDelete, @NonNull TextView tvMessageContent) {
    this.rootView = rootView;
    this.ivMessageDelete = ivMessageDelete;
    this.tvMessageContent = tvMessageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixcHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixcHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout parameters; the root is added to the parent
    // afterwards when attachToParent is true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mixc_home_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixcHomeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so the exception after the block names the first
    // missing view; the root must be a ConstraintLayout for the final cast.
    missingId: {
      id = R.id.iv_message_delete;
      ImageView ivMessageDelete = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivMessageDelete == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      return new MixcHomeMessageBinding((ConstraintLayout) rootView, ivMessageDelete,
          tvMessageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
