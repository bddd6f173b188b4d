/*
 * View binding for the activity_exchange_results layout. inflate builds the view tree, and bind
 * looks up four required children by id and wraps them with the root in one object. A missing
 * child stops binding with a NullPointerException naming its resource, so a binding exists only
 * when every view is present.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

/**
 * 已兑换活动界面
 */
public final class ActivityExchangeResultsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView statusView;

  public ActivityExchangeResultsBinding(@NonNull LinearLayout rootView,
      @NonNull Button detailButton, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so both paths bind the same
    // tree; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_exchange_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeResultsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves the first missing one for the error message.
    // The checks run in the order detail button, image, title, status.
    missingId: {
      id = R.id.exchange_look_detail;
      Button detailButton = ViewFinder.findChildView(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView titleView = ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusView = ViewFinder.findChildView(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityExchangeResultsBinding((LinearLayout) rootView, detailButton, imageView,
          titleView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
