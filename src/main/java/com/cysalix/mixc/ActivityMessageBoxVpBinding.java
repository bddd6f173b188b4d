/*
 * Holds typed references to the views of the activity_message_box_vp layout, and each of them is
 * required. Both inflate overloads inflate that layout without attaching it, add it to the parent
 * only when asked, and then hand the root to bind. bind looks up each child by id through g08.a in
 * a fixed order. It either builds the binding with every reference filled, or throws a
 * NullPointerException that names the first id that came back null, so a constructed instance
 * never holds a missing view.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.main.R;

public final class ActivityMessageBoxVpBinding implements e08 {
  @yx4
  public final ConstraintLayout rootView;

  @yx4
  public final View divider;

  @yx4
  public final TextView ivNewMsg;

  @yx4
  public final RelativeLayout layoutMyReceiver;

  @yx4
  public final LinearLayout layoutTypeMessage;

  @yx4
  public final SmoothLineView smoothBottomLine;

  @yx4
  public final TextView tvMyPublic;

  @yx4
  public final TextView tvMyReceiver;

  @yx4
  public final TextView tvRedPoint;

  @yx4
  public final TextView tvTypeMessage;

  @yx4
  public final TextView tvTypeNotification;

  /**
   * Declared as a ConstraintLayout despite its tv prefix. bind casts the view found under
   * tv_type_notification_delegate to that type, so a different widget there throws
   * ClassCastException.
   */
  @yx4
  public final ConstraintLayout tvTypeNotificationDelegate;

  @yx4
  public final ViewPager vpMessageBox;

  /**
   * Only stores the references and checks nothing, so the fields are non-null only when the
   * instance comes from bind.
   */
  public ActivityMessageBoxVpBinding(@yx4 ConstraintLayout rootView, @yx4 View divider,
      @yx4 TextView ivNewMsg, @yx4 RelativeLayout layoutMyReceiver,
      @yx4 LinearLayout layoutTypeMessage, @yx4 SmoothLineView smoothBottomLine,
      @yx4 TextView tvMyPublic, @yx4 TextView tvMyReceiver, @yx4 TextView tvRedPoint,
      @yx4 TextView tvTypeMessage, @yx4 TextView tvTypeNotification,
      @yx4 ConstraintLayout tvTypeNotificationDelegate, @yx4 ViewPager vpMessageBox) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNewMsg = ivNewMsg;
    this.layoutMyReceiver = layoutMyReceiver;
    this.layoutTypeMessage = layoutTypeMessage;
    this.smoothBottomLine = smoothBottomLine;
    this.tvMyPublic = tvMyPublic;
    this.tvMyReceiver = tvMyReceiver;
    this.tvRedPoint = tvRedPoint;
    this.tvTypeMessage = tvTypeMessage;
    this.tvTypeNotification = tvTypeNotification;
    this.tvTypeNotificationDelegate = tvTypeNotificationDelegate;
    this.vpMessageBox = vpMessageBox;
  }

  @Override
  @yx4
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the view that inflate produced.
    return rootView;
  }

  @yx4
  public static ActivityMessageBoxVpBinding inflate(@yx4 LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @yx4
  public static ActivityMessageBoxVpBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater: the root is inflated against parent for its
    // layout params, then added with addView. When attachToParent is true, parent must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_message_box_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static ActivityMessageBoxVpBinding bind(@yx4 View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block with id still holding the id just tried; only a
    // lookup where every child was found reaches the return inside.
    missingId: {
      id = R.id.divider;
      View divider = g08.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_new_msg;
      TextView ivNewMsg = (TextView) g08.a(rootView, id);
      if (ivNewMsg == null) {
        break missingId;
      }

      id = R.id.layout_my_receiver;
      RelativeLayout layoutMyReceiver = (RelativeLayout) g08.a(rootView, id);
      if (layoutMyReceiver == null) {
        break missingId;
      }

      id = R.id.layout_type_message;
      LinearLayout layoutTypeMessage = (LinearLayout) g08.a(rootView, id);
      if (layoutTypeMessage == null) {
        break missingId;
      }

      id = R.id.smooth_bottom_line;
      SmoothLineView smoothBottomLine = (SmoothLineView) g08.a(rootView, id);
      if (smoothBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_my_public;
      TextView tvMyPublic = (TextView) g08.a(rootView, id);
      if (tvMyPublic == null) {
        break missingId;
      }

      id = R.id.tv_my_receiver;
      TextView tvMyReceiver = (TextView) g08.a(rootView, id);
      if (tvMyReceiver == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = (TextView) g08.a(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_type_message;
      TextView tvTypeMessage = (TextView) g08.a(rootView, id);
      if (tvTypeMessage == null) {
        break missingId;
      }

      id = R.id.tv_type_notification;
      TextView tvTypeNotification = (TextView) g08.a(rootView, id);
      if (tvTypeNotification == null) {
        break missingId;
      }

      id = R.id.tv_type_notification_delegate;
      ConstraintLayout tvTypeNotificationDelegate = (ConstraintLayout) g08.a(rootView, id);
      if (tvTypeNotificationDelegate == null) {
        break missingId;
      }

      id = R.id.vp_message_box;
      ViewPager vpMessageBox = (ViewPager) g08.a(rootView, id);
      if (vpMessageBox == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind accepts only a root of that type.
      return new ActivityMessageBoxVpBinding((ConstraintLayout) rootView, divider, ivNewMsg,
          layoutMyReceiver, layoutTypeMessage, smoothBottomLine, tvMyPublic, tvMyReceiver,
          tvRedPoint, tvTypeMessage, tvTypeNotification, tvTypeNotificationDelegate, vpMessageBox);
    }
    // Reached only after a break, and id names the lookup that failed: for example, a missing
    // R.id.tv_red_point gives a message that ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
