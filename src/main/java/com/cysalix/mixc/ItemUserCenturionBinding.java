/*
 * Holds typed references to the views of the item_user_centurion layout. inflate creates the
 * layout and passes it to bind, and bind looks up each required child by id. If any lookup fails,
 * bind throws instead of returning a partial binding.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretec.main.R;

public final class ItemUserCenturionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCenturion;

  @NonNull
  public final SimpleDraweeView ivCenturion;

  @NonNull
  public final TextView tvCenturionName;

  public ItemUserCenturionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCenturion, @NonNull SimpleDraweeView ivCenturion,
      @NonNull TextView tvCenturionName) {
    this.rootView = rootView;
    this.clCenturion = clCenturion;
    this.ivCenturion = ivCenturion;
    this.tvCenturionName = tvCenturionName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCenturionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCenturionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. For that reason
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_centurion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCenturionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports exactly which
    // view was not found.
    missingId: {
      id = R.id.cl_centurion;
      ConstraintLayout clCenturion = (ConstraintLayout) rootView.findViewById(id);
      if (clCenturion == null) {
        break missingId;
      }

      id = R.id.iv_centurion;
      SimpleDraweeView ivCenturion = (SimpleDraweeView) rootView.findViewById(id);
      if (ivCenturion == null) {
        break missingId;
      }

      id = R.id.tv_centurion_name;
      TextView tvCenturionName = (TextView) rootView.findViewById(id);
      if (tvCenturionName == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's root must be one.
      return new ItemUserCenturionBinding((ConstraintLayout) rootView, clCenturion, ivCenturion,
          tvCenturionName);
    }
    // The error names the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
