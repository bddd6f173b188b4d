/*
 * Binds the gift page layout to typed fields for its type list container, loading view and gift
 * recycler view, and implements RootBinding through getRoot. Both inflate overloads end in bind,
 * which finds the three required children in order and throws if any one is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.view.MixcGiftMainRecyclerView;

public final class ActivityNewMixcGiftBinding implements RootBinding {
  @NonNull2
  public final RelativeLayout root;

  @NonNull2
  public final FrameLayout flTypeRecyclerView;

  @NonNull2
  public final LoadingView layoutLoading;

  @NonNull2
  public final MixcGiftMainRecyclerView recycleGift;

  public ActivityNewMixcGiftBinding(@NonNull2 RelativeLayout rootView,
      @NonNull2 FrameLayout flTypeRecyclerView, @NonNull2 LoadingView layoutLoading,
      @NonNull2 MixcGiftMainRecyclerView recycleGift) {
    this.root = rootView;
    this.flTypeRecyclerView = flTypeRecyclerView;
    this.layoutLoading = layoutLoading;
    this.recycleGift = recycleGift;
  }

  @Override
  @NonNull2
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull2
  public static ActivityNewMixcGiftBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ActivityNewMixcGiftBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, and the manual
    // addView then attaches it; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_mixc_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ActivityNewMixcGiftBinding bind(@NonNull2 View rootView) {
    int id;
    missingId: {
      id = R.id.fl_typeRecyclerView;
      FrameLayout flTypeRecyclerView = ViewFinder.findChildView(rootView, id);
      if (flTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingView layoutLoading = ViewFinder.findChildView(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycle_gift;
      MixcGiftMainRecyclerView recycleGift = ViewFinder.findChildView(rootView, id);
      if (recycleGift == null) {
        break missingId;
      }

      return new ActivityNewMixcGiftBinding((RelativeLayout) rootView, flTypeRecyclerView,
          layoutLoading, recycleGift);
    }
    // Reached only through a break, with id holding the missing view's ID; getResourceName turns
    // it into a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
