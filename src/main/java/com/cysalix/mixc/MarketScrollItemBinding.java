package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the icon and two text views of item_market_scoll. bind creates it only when all three are
 * found.
 */
public final class MarketScrollItemBinding implements e08 {
  @yx4
  public final ConstraintLayout root;

  @yx4
  public final SimpleDraweeView icon;

  @yx4
  public final TextView subTitle;

  @yx4
  public final TextView title;

  public MarketScrollItemBinding(@yx4 ConstraintLayout rootView,
      @yx4 SimpleDraweeView icon, @yx4 TextView subTitle, @yx4 TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @yx4
  public ConstraintLayout getRoot() {
    return root;
  }

  @yx4
  public static MarketScrollItemBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static MarketScrollItemBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so the inflated root is
    // returned rather than the parent.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_market_scoll, parent, false);
    // A null parent with attachToParent set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static MarketScrollItemBinding bind(@yx4 View rootView) {
    // On leaving the block, id holds the view that could not be found
    int id;
    // The lookup order is icon, subtitle, then title. The first missing id ends the block and is
    // named in the exception.
    missingId: {
      id = com.melretec.commonview.R.id.iv_icon;
      SimpleDraweeView icon = (SimpleDraweeView) g08.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_sub_title;
      TextView subTitle = (TextView) g08.a(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_title;
      TextView title = (TextView) g08.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new MarketScrollItemBinding((ConstraintLayout) rootView, icon, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
