/*
 * Holds typed references to the delivery-way row of the order confirmation screen. These are a
 * ConstraintLayout root, a nested address binding, an address container, a pickup-type layout and
 * a title. inflate creates the layout and passes the root to bind. bind looks up each child by ID
 * in a fixed order and throws with the resource name of the first one missing. The address subtree
 * gets its own binding, built inside bind, so its fields are reached through addressBinding.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemEcoDeliveryWayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EcoOrderconfirmAddressBinding addressBinding;

  @NonNull
  public final FrameLayout addressLvLayout;

  @NonNull
  public final LinearLayout pickupTypeLayout;

  @NonNull
  public final TextView deliveryWayTitle;

  public ItemEcoDeliveryWayBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EcoOrderconfirmAddressBinding addressBinding,
      @NonNull FrameLayout addressLayout, @NonNull LinearLayout pickupTypeLayout,
      @NonNull TextView deliveryWayTitle) {
    this.rootLayout = rootLayout;
    this.addressBinding = addressBinding;
    this.addressLvLayout = addressLayout;
    this.pickupTypeLayout = pickupTypeLayout;
    this.deliveryWayTitle = deliveryWayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemEcoDeliveryWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcoDeliveryWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done separately below.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_eco_orderconfirm_delivery_way, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcoDeliveryWayBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, break skips the return, and id names the missing view for the
    // exception below.
    missingId: {
      id = com.melretec.eco.R.id.address;
      View address = ViewFinder.findChildView(rootView, id);
      if (address == null) {
        break missingId;
      }
      // The nested binding is built from the address view before the remaining IDs are checked, so
      // any exception from it surfaces first.
      EcoOrderconfirmAddressBinding addressBinding = EcoOrderconfirmAddressBinding.bind(address);
      id = com.melretec.eco.R.id.address_lv;
      FrameLayout addressLv = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (addressLv == null) {
        break missingId;
      }
      id = com.melretec.eco.R.id.layout_pickup_type;
      LinearLayout pickupTypeLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (pickupTypeLayout == null) {
        break missingId;
      }
      id = com.melretec.eco.R.id.tv_delivery_way_title;
      TextView deliveryWayTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (deliveryWayTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws.
      return new ItemEcoDeliveryWayBinding((ConstraintLayout) rootView, addressBinding, addressLv,
          pickupTypeLayout, deliveryWayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
