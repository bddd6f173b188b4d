/*
 * View binding for a shop item layout from the common base library. bind finds thirteen required
 * child views under a root by id and keeps them in final fields, and throws a NullPointerException
 * naming the first id it cannot find. inflate adds the layout's views to a given parent and then
 * binds that parent, so the parent itself becomes rootView. Once built, the binding only hands out
 * the stored references.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class GpgoodShopItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SimpleDraweeView iconShop;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout layoutShopDetail;

  @NonNull
  public final RelativeLayout layoutShopDetailBottom;

  @NonNull
  public final View shopInfoDivider;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView tvGoShop;

  @NonNull
  public final TextView tvLines;

  @NonNull
  public final TextView tvShopFloor;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopType;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found under rootView.
   */
  public GpgoodShopItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView iconShop,
      @NonNull ImageView imagePhone, @NonNull ImageView imageView18,
      @NonNull LinearLayout layoutShopDetail, @NonNull RelativeLayout layoutShopDetailBottom,
      @NonNull View shopInfoDivider, @NonNull TextView textView28, @NonNull TextView textView39,
      @NonNull TextView tvGoShop, @NonNull TextView tvLines, @NonNull TextView tvShopFloor,
      @NonNull TextView tvShopName, @NonNull TextView tvShopType) {
    this.rootView = rootView;
    this.iconShop = iconShop;
    this.imagePhone = imagePhone;
    this.imageView18 = imageView18;
    this.layoutShopDetail = layoutShopDetail;
    this.layoutShopDetailBottom = layoutShopDetailBottom;
    this.shopInfoDivider = shopInfoDivider;
    this.textView28 = textView28;
    this.textView39 = textView39;
    this.tvGoShop = tvGoShop;
    this.tvLines = tvLines;
    this.tvShopFloor = tvShopFloor;
    this.tvShopName = tvShopName;
    this.tvShopType = tvShopType;
  }

  /**
   * After inflate, this is the parent that was passed in, not a view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order from icon_shop to tv_shop_type. The first one that returns null
   * ends the search, so only that id is reported even if later views are missing too.
   */
  @NonNull
  public static GpgoodShopItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every null check one exit to the error path below. Because id is set
    // just before each lookup, it always holds the failing id when the block is left by break.
    missingId: {
      id = com.melretec.basecommonlib.R.id.icon_shop;
      SimpleDraweeView iconShop = ViewBindings.findChildViewById(rootView, id);
      if (iconShop == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.image_phone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.layout_shop_detail;
      LinearLayout layoutShopDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopDetail == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.layout_shop_detail_bottom;
      RelativeLayout layoutShopDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopDetailBottom == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.shop_info_divider;
      View shopInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoDivider == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_go_shop;
      TextView tvGoShop = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShop == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_lines;
      TextView tvLines = ViewBindings.findChildViewById(rootView, id);
      if (tvLines == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_shop_floor;
      TextView tvShopFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvShopFloor == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, so no field of the returned binding is
      // null.
      return new GpgoodShopItemBinding(rootView, iconShop, imagePhone, imageView18, layoutShopDetail,
          layoutShopDetailBottom, shopInfoDivider, textView28, textView39, tvGoShop, tvLines,
          tvShopFloor, tvShopName, tvShopType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it is only called on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GpgoodShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent.
    inflater.inflate(com.melretec.basecommonlib.R.layout.layout_gpgood_shop_item, parent);
    // That is why parent is bound rather than the inflated result. Calling inflate again on the
    // same parent adds the layout's views a second time.
    return bind(parent);
  }
}
