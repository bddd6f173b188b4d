package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.user.R;

/**
 * View binding for item_user_intergral: a LinearLayout root holding three TextViews, all required
 * to be present.
 */
public final class ItemUserIntegralBinding implements ViewBinding {
  @NonNull2
  public final LinearLayout rootView;

  @NonNull2
  public final TextView tvAdapterCount;

  @NonNull2
  public final TextView tvAdapterIntegral;

  @NonNull2
  public final TextView tvAdapterTime;

  public ItemUserIntegralBinding(@NonNull2 LinearLayout rootView, @NonNull2 TextView tvAdapterCount,
      @NonNull2 TextView tvAdapterIntegral, @NonNull2 TextView tvAdapterTime) {
    this.rootView = rootView;
    this.tvAdapterCount = tvAdapterCount;
    this.tvAdapterIntegral = tvAdapterIntegral;
    this.tvAdapterTime = tvAdapterTime;
  }

  @Override
  @NonNull2
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static ItemUserIntegralBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ItemUserIntegralBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view below when asked; attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.item_user_intergral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the three TextViews in order; the first one missing ends the labeled block and throws
   * NullPointerException naming that id's resource.
   */
  @NonNull2
  public static ItemUserIntegralBinding bind(@NonNull2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserIntegralBinding((LinearLayout) rootView, tvAdapterCount,
          tvAdapterIntegral, tvAdapterTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
