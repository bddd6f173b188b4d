/*
 * Binds the item_feeds_event layout to typed fields: inflate creates the view tree and hands it to
 * bind, which looks up the picture, title and location children by ID and wraps them with the root
 * in a new instance. A missing child stops binding with a NullPointerException, so callers get
 * either all four views or none.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 动态帖子中关联的活动信息
 */
public final class ItemFeedsEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * 活动的照片
   */
  @NonNull
  public final SimpleDraweeView feedPic;

  /**
   * 活动的标题
   */
  @NonNull
  public final TextView titleView;

  /**
   * 活动的位置信息
   */
  @NonNull
  public final TextView locationView;

  public ItemFeedsEventBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView feedPic, @NonNull TextView titleView,
      @NonNull TextView locationView) {
    this.root = root;
    this.feedPic = feedPic;
    this.titleView = titleView;
    this.locationView = locationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedsEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only attach; parent must be non-null
    // when attachToParent is true, since it is dereferenced there.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_feeds_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsEventBinding bind(@NonNull View rootView) {
    // On the first missing child view, throws with its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed, which the code below turns into a resource name.
    missingId: {
      id = com.melretec.commonview.R.id.iv_feeds_event_pic;
      SimpleDraweeView feedPic = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (feedPic == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_event_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_feed_location;
      TextView locationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemFeedsEventBinding((ConstraintLayout) rootView, feedPic, titleView,
          locationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
