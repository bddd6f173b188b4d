/*
 * View binding for the layout_white_title layout. inflate creates the view tree, and bind looks up
 * five required children by id, so the fields are never null. bind uses a labeled block: each
 * failed lookup breaks out with id still naming the missing view, which becomes a
 * NullPointerException carrying its resource name. The root must be a LinearLayout, because bind
 * casts it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.basecommonlib.R;

public final class WhiteTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconHeart;

  @NonNull
  public final ImageView iconLeftBack;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvTitle;

  public WhiteTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconHeart,
      @NonNull ImageView iconLeftBack, @NonNull ImageView iconShare,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconHeart = iconHeart;
    this.iconLeftBack = iconLeftBack;
    this.iconShare = iconShare;
    this.layoutTop = layoutTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false and attached afterwards by addView, so inflate
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_white_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteTitleBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the failure path knows which view was absent.
    int id;
    missingId: {
      id = R.id.icon_heart;
      ImageView iconHeart = ViewFinder.findChildView(rootView, id);
      if (iconHeart == null) {
        break missingId;
      }

      id = R.id.icon_left_back;
      ImageView iconLeftBack = ViewFinder.findChildView(rootView, id);
      if (iconLeftBack == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewFinder.findChildView(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewFinder.findChildView(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WhiteTitleBinding((LinearLayout) rootView, iconHeart, iconLeftBack, iconShare,
          layoutTop, tvTitle);
    }
    // Reached only through a break; resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
