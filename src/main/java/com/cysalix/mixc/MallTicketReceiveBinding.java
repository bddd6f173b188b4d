/*
 * Gives typed access to the root and fourteen child views of the item_mall_ticket_receive layout.
 * The inflate overloads build the view tree from that layout and hand it to bind. bind looks up
 * each child by id, casts it to its expected type and passes them all to the constructor, and
 * getRoot returns the root for placing in a hierarchy. bind creates a binding only when every
 * child is found; otherwise it throws an exception that names the first missing id.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.coupon.R;

/**
 * View binding for the item_mall_ticket_receive layout.
 */
public final class MallTicketReceiveBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so the layout's
   * root must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgTicket;

  @NonNull
  public final FrameLayout flAddOut;

  @NonNull
  public final FrameLayout flSubOut;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SimpleDraweeView leftImage;

  @NonNull
  public final LinearLayout priceViewContainer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final PriceView tvFee;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketTip;

  @NonNull
  public final TextView tvUseChannel;

  /**
   * Stores the views as given without checking them; going through bind is what ensures none of
   * them is null.
   */
  public MallTicketReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTicket,
      @NonNull FrameLayout flAddOut, @NonNull FrameLayout flSubOut, @NonNull Guideline guideline,
      @NonNull SimpleDraweeView leftImage, @NonNull LinearLayout priceViewContainer,
      @NonNull TextView tvAdd, @NonNull PriceView tvFee, @NonNull TextView tvInput,
      @NonNull TextView tvShopName, @NonNull TextView tvSub, @NonNull TextView tvTicketName,
      @NonNull TextView tvTicketTip, @NonNull TextView tvUseChannel) {
    this.rootView = rootView;
    this.bgTicket = bgTicket;
    this.flAddOut = flAddOut;
    this.flSubOut = flSubOut;
    this.guideline = guideline;
    this.leftImage = leftImage;
    this.priceViewContainer = priceViewContainer;
    this.tvAdd = tvAdd;
    this.tvFee = tvFee;
    this.tvInput = tvInput;
    this.tvShopName = tvShopName;
    this.tvSub = tvSub;
    this.tvTicketName = tvTicketName;
    this.tvTicketTip = tvTicketTip;
    this.tvUseChannel = tvUseChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MallTicketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallTicketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_mall_ticket_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallTicketReceiveBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in the constructor's argument order and stop at the first absent view; the block
    // returns only when all fourteen are found.
    missingId: {
      id = R.id.bg_ticket;
      View bgTicket = ViewFinder.findChildView(rootView, id);
      if (bgTicket == null) {
        break missingId;
      }

      id = R.id.fl_add_out;
      FrameLayout flAddOut = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (flAddOut == null) {
        break missingId;
      }

      id = R.id.fl_sub_out;
      FrameLayout flSubOut = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (flSubOut == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewFinder.findChildView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_image;
      SimpleDraweeView leftImage = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.price_view_container;
      LinearLayout priceViewContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (priceViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      // tvFee is cast to PriceView, so a different view type under that id fails with
      // ClassCastException rather than with the missing-view error below.
      PriceView tvFee = (PriceView) ViewFinder.findChildView(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_tip;
      TextView tvTicketTip = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvTicketTip == null) {
        break missingId;
      }

      id = R.id.tv_use_channel;
      TextView tvUseChannel = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvUseChannel == null) {
        break missingId;
      }

      return new MallTicketReceiveBinding((ConstraintLayout) rootView, bgTicket, flAddOut, flSubOut,
          guideline, leftImage, priceViewContainer, tvAdd, tvFee, tvInput, tvShopName, tvSub,
          tvTicketName, tvTicketTip, tvUseChannel);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tv_fee produces a message ending in id/tv_fee rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
