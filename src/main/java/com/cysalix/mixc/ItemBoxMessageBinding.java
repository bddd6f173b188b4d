/*
 * Binds the views of the item_box_message_list layout to typed final fields so callers reach them
 * without lookups. inflate builds the view tree, attaches it to a parent if asked, then hands it
 * to bind, which looks up six children by ID in a fixed order. The first missing child aborts
 * binding with a NullPointerException naming its resource, and the root must be a ConstraintLayout
 * for the cast in bind to succeed.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBoxMessageBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every other field is a child found under it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvMessageImg;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageSubtitle;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvRedPoint;

  public ItemBoxMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvMessageImg, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageSubtitle, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.sdvMessageImg = sdvMessageImg;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageSubtitle = tvMessageSubtitle;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; attaching happens below instead.
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_box_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, which the code after the block turns into the error message.
    missingId: {
      id = R.id.sdv_message_img;
      SimpleDraweeView sdvMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageImg == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_subtitle;
      TextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout.
      return new ItemBoxMessageBinding((ConstraintLayout) rootView, sdvMessageImg, tvMessageContent,
          tvMessageSubtitle, tvMessageTime, tvMessageTitle, tvRedPoint);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
