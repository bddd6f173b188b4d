/*
 * Binds the item_collection_event layout. inflate builds the view tree from the layout and hands
 * its root to bind, which looks up each required child by id and returns an object holding final
 * references to them. A missing child makes bind throw a NullPointerException naming that view's
 * resource, so a returned binding has every field set. getRoot returns the layout root, which bind
 * requires to be a RelativeLayout.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.memberPrice.MemberPriceView;
import com.melretec.main.R;

public final class ItemCollectionEventBinding implements ViewBinding {
  /**
   * This is the layout's own root, not one of the looked-up children; bind casts the view passed
   * in to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView imageMessageText;

  @NonNull
  public final SimpleDraweeView eventPicView;

  @NonNull
  public final FrameLayout eventImageLayout;

  @NonNull
  public final LinearLayout shopInfoLayout;

  @NonNull
  public final TextView eventNameText;

  @NonNull
  public final TextView eventTimeText;

  @NonNull
  public final TextView mixcCoinText;

  @NonNull
  public final TextView mixcCoinNumText;

  @NonNull
  public final LinearLayout mixcCoinNumContainer;

  @NonNull
  public final TextView shopFloorText;

  @NonNull
  public final MemberPriceView memberPriceView;

  /**
   * Stores the views as given, with no checks; bind calls it only after every lookup has
   * succeeded.
   */
  public ItemCollectionEventBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCheck, @NonNull TextView imageMessageText,
      @NonNull SimpleDraweeView eventPicView, @NonNull FrameLayout eventImageLayout,
      @NonNull LinearLayout shopInfoLayout, @NonNull TextView eventNameText,
      @NonNull TextView eventTimeText, @NonNull TextView mixcCoinText,
      @NonNull TextView mixcCoinNumText, @NonNull LinearLayout mixcCoinNumContainer,
      @NonNull TextView shopFloorText, @NonNull MemberPriceView memberPriceView) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.imageMessageText = imageMessageText;
    this.eventPicView = eventPicView;
    this.eventImageLayout = eventImageLayout;
    this.shopInfoLayout = shopInfoLayout;
    this.eventNameText = eventNameText;
    this.eventTimeText = eventTimeText;
    this.mixcCoinText = mixcCoinText;
    this.mixcCoinNumText = mixcCoinNumText;
    this.mixcCoinNumContainer = mixcCoinNumContainer;
    this.shopFloorText = shopFloorText;
    this.memberPriceView = memberPriceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated for any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the view is added by hand, so the call returns
    // the inflated root rather than the parent. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById searches the descendants of rootView. A view of the wrong class under a
    // matching id fails at its cast with ClassCastException instead of taking the break.
    missingId: {
      id = R.id.image_check;
      ImageView imageCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_message_tv;
      TextView imageMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageMessageText == null) {
        break missingId;
      }

      id = R.id.iv_event_pic;
      SimpleDraweeView eventPicView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (eventPicView == null) {
        break missingId;
      }

      id = R.id.layout_event_image;
      FrameLayout eventImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventImageLayout == null) {
        break missingId;
      }

      id = R.id.layout_shop_info;
      LinearLayout shopInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView eventNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventNameText == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView eventTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTimeText == null) {
        break missingId;
      }

      id = R.id.tv_mixcCoin;
      TextView mixcCoinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mixcCoinText == null) {
        break missingId;
      }

      id = R.id.tv_mixc_coin_num;
      TextView mixcCoinNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mixcCoinNumText == null) {
        break missingId;
      }

      id = R.id.tv_mixc_coin_num_container;
      LinearLayout mixcCoinNumContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mixcCoinNumContainer == null) {
        break missingId;
      }

      id = R.id.tv_shop_floor;
      TextView shopFloorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopFloorText == null) {
        break missingId;
      }

      id = R.id.view_member_price;
      MemberPriceView memberPriceView = (MemberPriceView) ViewBindings.findChildViewById(rootView, id);
      if (memberPriceView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast means rootView itself must be
      // a RelativeLayout.
      return new ItemCollectionEventBinding((RelativeLayout) rootView, imageCheck, imageMessageText,
          eventPicView, eventImageLayout, shopInfoLayout, eventNameText, eventTimeText,
          mixcCoinText, mixcCoinNumText, mixcCoinNumContainer, shopFloorText, memberPriceView);
    }
    // Turns the numeric id left by the break into its full resource name for the message. An id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error comes at bind time, so a layout that lacks a required view fails before any field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
