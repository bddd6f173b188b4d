/*
 * View binding for a list row laid out as a LinearLayout with three TextViews for count, integral
 * and time. inflate builds the view from the layout without attaching it during inflation,
 * optionally adds it to the parent, then hands it to bind. bind looks up each required child and
 * wraps them. It throws a NullPointerException naming the first id it cannot find, so a layout
 * that drops or renames one of these ids fails here.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.user.R;

public final class ItemUserIntegralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterCount;

  @NonNull
  public final TextView tvAdapterIntegral;

  @NonNull
  public final TextView tvAdapterTime;

  public ItemUserIntegralBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdapterCount,
      @NonNull TextView tvAdapterIntegral, @NonNull TextView tvAdapterTime) {
    this.rootView = rootView;
    this.tvAdapterCount = tvAdapterCount;
    this.tvAdapterIntegral = tvAdapterIntegral;
    this.tvAdapterTime = tvAdapterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added with addView below rather than during inflation, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_intergral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIntegralBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The labeled block is left at the first missing view. Success returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.tv_adapter_count;
      TextView tvAdapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterCount == null) {
        break missingId;
      }

      id = R.id.tv_adapter_integral;
      TextView tvAdapterIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterIntegral == null) {
        break missingId;
      }

      id = R.id.tv_adapter_time;
      TextView tvAdapterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemUserIntegralBinding((LinearLayout) rootView, tvAdapterCount,
          tvAdapterIntegral, tvAdapterTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
