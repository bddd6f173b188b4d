package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for item_eco_orderconfirm_delivery_way. It includes a nested binding for the
 * address block.
 */
public final class ItemEcoDeliveryWayBinding implements ViewBinding {
  @NonNull2
  public final ConstraintLayout rootLayout;

  @NonNull2
  public final EcoOrderconfirmAddressBinding addressBinding;

  @NonNull2
  public final FrameLayout addressLvLayout;

  @NonNull2
  public final LinearLayout pickupTypeLayout;

  @NonNull2
  public final TextView deliveryWayTitle;

  public ItemEcoDeliveryWayBinding(@NonNull2 ConstraintLayout rootLayout,
      @NonNull2 EcoOrderconfirmAddressBinding addressBinding,
      @NonNull2 FrameLayout addressLayout, @NonNull2 LinearLayout pickupTypeLayout,
      @NonNull2 TextView deliveryWayTitle) {
    this.rootLayout = rootLayout;
    this.addressBinding = addressBinding;
    // addressLvLayout holds the view with id address_lv.
    this.addressLvLayout = addressLayout;
    this.pickupTypeLayout = pickupTypeLayout;
    this.deliveryWayTitle = deliveryWayTitle;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull2
  public static ItemEcoDeliveryWayBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ItemEcoDeliveryWayBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually. attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_eco_orderconfirm_delivery_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ItemEcoDeliveryWayBinding bind(@NonNull2 View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the view that was missing.
    missingId: {
      id = com.melretec.eco.R.id.address;
      View address = ViewBindingHelper.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // The included address layout is bound by its own binding class. A missing view inside it
      // fails there, before address_lv is checked.
      EcoOrderconfirmAddressBinding addressBinding = EcoOrderconfirmAddressBinding.bind(address);
      id = com.melretec.eco.R.id.address_lv;
      FrameLayout addressLv = (FrameLayout) ViewBindingHelper.findChildViewById(rootView, id);
      if (addressLv == null) {
        break missingId;
      }
      id = com.melretec.eco.R.id.layout_pickup_type;
      LinearLayout pickupTypeLayout = (LinearLayout) ViewBindingHelper.findChildViewById(rootView, id);
      if (pickupTypeLayout == null) {
        break missingId;
      }
      id = com.melretec.eco.R.id.tv_delivery_way_title;
      TextView deliveryWayTitle = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (deliveryWayTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemEcoDeliveryWayBinding((ConstraintLayout) rootView, addressBinding, addressLv,
          pickupTypeLayout, deliveryWayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
