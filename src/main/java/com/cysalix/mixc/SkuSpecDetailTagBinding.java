/*
 * View binding for the item_sku_spec_detail_tag layout: a LinearLayout root holding an icon
 * SimpleDraweeView and a title TextView. Both inflate methods inflate the layout without attaching
 * it, attach it only on request, and then pass the root to bind. bind looks up each child by id in
 * order and throws a NullPointerException naming the first one it cannot find, so an instance
 * always holds non-null references to all three views.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

public final class SkuSpecDetailTagBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final SimpleDraweeView iconImg;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  public SkuSpecDetailTagBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull SimpleDraweeView iconImg, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SkuSpecDetailTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not taken from any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SkuSpecDetailTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_sku_spec_detail_tag, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, because a null parent with attachToParent true fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SkuSpecDetailTagBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out to the exception below, with id naming that view.
    int id;
    missingId: {
      id = R.id.icon_img;
      SimpleDraweeView iconImg = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new SkuSpecDetailTagBinding((LinearLayout) rootView, iconImg, tvTitle);
    }
    // id still holds the lookup that returned null, so the message names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
