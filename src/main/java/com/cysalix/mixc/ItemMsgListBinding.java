/*
 * Binds the item_msg_list layout for one message list row. inflate creates the view tree, bind
 * looks up the nine required children by id, and the resulting object exposes them as final
 * fields, with the RelativeLayout root returned by getRoot. bind either returns a complete binding
 * or throws NullPointerException naming the first missing view, so a binding never holds a null
 * child.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class ItemMsgListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMsgImage;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutMsgDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvMsgAction;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views as given; bind supplies them after checking each one is non-null.
   */
  public ItemMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivMsgImage, @NonNull RelativeLayout layoutAction,
      @NonNull RelativeLayout layoutMsgDate, @NonNull TextView tvDate,
      @NonNull TextView tvEventTime, @NonNull TextView tvMsgAction,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivMsgImage = ivMsgImage;
    this.layoutAction = layoutAction;
    this.layoutMsgDate = layoutMsgDate;
    this.tvDate = tvDate;
    this.tvEventTime = tvEventTime;
    this.tvMsgAction = tvMsgAction;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent container.
   */
  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so inflate returns the layout's own root, which bind
    // needs; the root is then added to parent separately, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so when a null result breaks out of this labeled block, id
    // still holds the failing id; lookups run in field order, so with two missing views the
    // earlier one is named.
    missingId: {
      id = R.id.iv_msg_image;
      SimpleDraweeView ivMsgImage = ViewFinder.findChildView(rootView, id);
      if (ivMsgImage == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewFinder.findChildView(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_msg_date;
      RelativeLayout layoutMsgDate = ViewFinder.findChildView(rootView, id);
      if (layoutMsgDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewFinder.findChildView(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewFinder.findChildView(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_action;
      TextView tvMsgAction = ViewFinder.findChildView(rootView, id);
      if (tvMsgAction == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewFinder.findChildView(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewFinder.findChildView(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewFinder.findChildView(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemMsgListBinding((RelativeLayout) rootView, ivMsgImage, layoutAction,
          layoutMsgDate, tvDate, tvEventTime, tvMsgAction, tvMsgContent, tvMsgTitle, viewDivider);
    }
    // Reached only through a break, with id naming the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
