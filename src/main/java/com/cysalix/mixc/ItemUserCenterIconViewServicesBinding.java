/*
 * View binding for a service entry with an icon, a new-message text view and a title. inflate
 * always inflates without attaching, adds the view to the parent only when asked, then calls bind.
 * bind finds the three children by id under the RelativeLayout root. If any is missing, it throws
 * NullPointerException naming the first missing resource.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemUserCenterIconViewServicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivFunctionIcon;

  @NonNull
  public final TextView ivNewMsg;

  @NonNull
  public final TextView tvFunctionTitle;

  public ItemUserCenterIconViewServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivFunctionIcon, @NonNull TextView ivNewMsg,
      @NonNull TextView tvFunctionTitle) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.ivNewMsg = ivNewMsg;
    this.tvFunctionTitle = tvFunctionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCenterIconViewServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCenterIconViewServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the layout root itself comes back for bind.
    // Attaching is done separately below.
    View root = inflater.inflate(com.melretec.main.R.layout.item_user_center_icon_view_services, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCenterIconViewServicesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the child that was not found.
    // Later lookups are skipped.
    missingId: {
      id = com.melretec.main.R.id.iv_function_icon;
      SimpleDraweeView ivFunctionIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_new_msg;
      TextView ivNewMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewMsg == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_function_title;
      TextView tvFunctionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different root type fails at
      // this point.
      return new ItemUserCenterIconViewServicesBinding((RelativeLayout) rootView, ivFunctionIcon,
          ivNewMsg, tvFunctionTitle);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
