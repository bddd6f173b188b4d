/*
 * Binds the item_express layout, a ConstraintLayout root with a RelativeLayout, two
 * ImageTextLineView rows and an OrderExpressNumberView, to typed fields. inflate creates the views
 * and forwards the root to bind, which finds the four children by id in order; only if every
 * lookup succeeds is the binding constructed, and the first null lookup instead ends in a
 * NullPointerException carrying that id's resource name.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretec.basecommonlib.view.imagetextline.ImageTextLineView;
import com.melretec.eco.R;
import com.melretec.eco.view.express.OrderExpressNumberView;

public final class ItemExpressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlExpress;

  @NonNull
  public final ImageTextLineView viewAddress;

  @NonNull
  public final OrderExpressNumberView viewExpressNumber;

  @NonNull
  public final ImageTextLineView viewExpressState;

  public ItemExpressBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlExpress,
      @NonNull ImageTextLineView viewAddress,
      @NonNull OrderExpressNumberView viewExpressNumber,
      @NonNull ImageTextLineView viewExpressState) {
    this.rootView = rootView;
    this.rlExpress = rlExpress;
    this.viewAddress = viewAddress;
    this.viewExpressNumber = viewExpressNumber;
    this.viewExpressState = viewExpressState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind receive the item root itself; attaching is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // id holds the id of the lookup in progress, so on a break it identifies the missing child;
    // e.g. with view_address absent, rl_express succeeds, id becomes R.id.view_address and the
    // block is left.
    missingId: {
      id = R.id.rl_express;
      RelativeLayout rlExpress = ViewBindings.findChildViewById(rootView, id);
      if (rlExpress == null) {
        break missingId;
      }

      id = R.id.view_address;
      ImageTextLineView viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_express_number;
      OrderExpressNumberView viewExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewExpressNumber == null) {
        break missingId;
      }

      id = R.id.view_express_state;
      ImageTextLineView viewExpressState = ViewBindings.findChildViewById(rootView, id);
      if (viewExpressState == null) {
        break missingId;
      }

      // The root is cast rather than searched; it must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ItemExpressBinding((ConstraintLayout) rootView, rlExpress, viewAddress,
          viewExpressNumber, viewExpressState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
