/*
 * Binds the market fragment layout, a CoordinatorLayout root, to eleven typed child views. These
 * are a search EditText, an AppBarLayout header, two ConstraintLayouts, three point and date
 * texts, a gift list, a sign-in image and rule text, and a CustomLottieAnimView. inflate creates
 * the layout and passes it to bind. bind resolves each child by id in a fixed order and builds the
 * binding only when every one is found.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melretec.basecommonlib.view.CustomLottieAnimView;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.view.MixcGiftMainRecyclerView;

public final class MarketFragmentBinding implements e08 {
  @yx4
  public final CoordinatorLayout root;

  @yx4
  public final EditText keyEditText;

  @yx4
  public final AppBarLayout layoutHeader;

  @yx4
  public final ConstraintLayout layoutStarLottie;

  @yx4
  public final ConstraintLayout layoutTitle;

  @yx4
  public final TextView myPoint;

  @yx4
  public final TextView myPointValue;

  @yx4
  public final TextView pointOverDate;

  @yx4
  public final MixcGiftMainRecyclerView recycleGift;

  @yx4
  public final ImageView signinImage;

  @yx4
  public final TextView signinRule;

  @yx4
  public final CustomLottieAnimView startLottie;

  /**
   * Stores each view exactly as given, with no null checks; bind is the path that guarantees every
   * child was found before this runs.
   */
  public MarketFragmentBinding(@yx4 CoordinatorLayout root, @yx4 EditText keyEditText,
      @yx4 AppBarLayout layoutHeader, @yx4 ConstraintLayout layoutStarLottie,
      @yx4 ConstraintLayout layoutTitle, @yx4 TextView myPoint,
      @yx4 TextView myPointValue, @yx4 TextView pointOverDate,
      @yx4 MixcGiftMainRecyclerView recycleGift, @yx4 ImageView signinImage,
      @yx4 TextView signinRule, @yx4 CustomLottieAnimView startLottie) {
    this.root = root;
    this.keyEditText = keyEditText;
    this.layoutHeader = layoutHeader;
    this.layoutStarLottie = layoutStarLottie;
    this.layoutTitle = layoutTitle;
    this.myPoint = myPoint;
    this.myPointValue = myPointValue;
    this.pointOverDate = pointOverDate;
    this.recycleGift = recycleGift;
    this.signinImage = signinImage;
    this.signinRule = signinRule;
    this.startLottie = startLottie;
  }

  @Override
  @yx4
  public CoordinatorLayout getRoot() {
    return root;
  }

  @yx4
  public static MarketFragmentBinding inflate(@yx4 LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @yx4
  public static MarketFragmentBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens
    // afterwards through addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_mixc_new_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static MarketFragmentBinding bind(@yx4 View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, with id holding the id just tried.
      // For example, if key_et and layout_header are found but layout_star_lottie is not, the
      // message names layout_star_lottie.
      id = R.id.key_et;
      EditText keyEditText = (EditText) g08.a(rootView, id);
      if (keyEditText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      AppBarLayout layoutHeader = (AppBarLayout) g08.a(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_star_lottie;
      ConstraintLayout layoutStarLottie = (ConstraintLayout) g08.a(rootView, id);
      if (layoutStarLottie == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g08.a(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.my_point;
      TextView myPoint = (TextView) g08.a(rootView, id);
      if (myPoint == null) {
        break missingId;
      }

      id = R.id.my_point_value;
      TextView myPointValue = (TextView) g08.a(rootView, id);
      if (myPointValue == null) {
        break missingId;
      }

      id = R.id.point_over_date;
      TextView pointOverDate = (TextView) g08.a(rootView, id);
      if (pointOverDate == null) {
        break missingId;
      }

      id = R.id.recycle_gift;
      MixcGiftMainRecyclerView recycleGift = (MixcGiftMainRecyclerView) g08.a(rootView, id);
      if (recycleGift == null) {
        break missingId;
      }

      id = R.id.signin;
      ImageView signinImage = (ImageView) g08.a(rootView, id);
      if (signinImage == null) {
        break missingId;
      }

      id = R.id.signin_rule;
      TextView signinRule = (TextView) g08.a(rootView, id);
      if (signinRule == null) {
        break missingId;
      }

      id = R.id.start_lottie;
      CustomLottieAnimView startLottie = (CustomLottieAnimView) g08.a(rootView, id);
      if (startLottie == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CoordinatorLayout; given any other root,
      // bind throws ClassCastException even when every child is present.
      return new MarketFragmentBinding((CoordinatorLayout) rootView, keyEditText, layoutHeader,
          layoutStarLottie, layoutTitle, myPoint, myPointValue, pointOverDate, recycleGift,
          signinImage, signinRule, startLottie);
    }
    // Reached only through a break, so id is the missing view's id, and getResourceName turns it
    // into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
