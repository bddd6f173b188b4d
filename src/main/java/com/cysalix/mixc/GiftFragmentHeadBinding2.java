/*
 * Binds the gift fragment header layout to typed fields. inflate creates the layout and passes it
 * to bind, which looks up seven required child views and builds the binding only when all of them
 * are found. A missing view stops binding with an exception naming the first absent ID, so the
 * layout and this class must change together.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.mixcmarket.R;

public final class GiftFragmentHeadBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopImage;

  @NonNull
  public final TextView overDueHint;

  @NonNull
  public final AutoScrollBannerView topImage;

  @NonNull
  public final TextView tvCoinDetail;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvStarCount;

  public GiftFragmentHeadBinding2(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopImage,
      @NonNull TextView overDueHint, @NonNull AutoScrollBannerView topImage,
      @NonNull TextView tvCoinDetail, @NonNull TextView tvLogin,
      @NonNull TextView tvStarCount) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopImage = clTopImage;
    this.overDueHint = overDueHint;
    this.topImage = topImage;
    this.tvCoinDetail = tvCoinDetail;
    this.tvLogin = tvLogin;
    this.tvStarCount = tvStarCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentHeadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentHeadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with attaching done separately below, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_new_mixc_gift_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentHeadBinding2 bind(@NonNull View rootView) {
    // Holds the ID currently being looked up so that, when a lookup fails, the error names that
    // ID.
    int id;
    // Lookups run in a fixed order, and each nested branch continues only if the previous view was
    // found; any null falls out of the nested ifs and breaks out of the labeled block.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findChildView(rootView, id);
      if (clTop != null) {
        id = R.id.cl_top_image;
        ConstraintLayout clTopImage = ViewFinder.findChildView(rootView, id);
        if (clTopImage != null) {
          id = R.id.over_due_hint;
          TextView overDueHint = ViewFinder.findChildView(rootView, id);
          if (overDueHint != null) {
            id = R.id.top_image;
            AutoScrollBannerView topImage = ViewFinder.findChildView(rootView, id);
            if (topImage != null) {
              id = R.id.tv_coin_detail;
              TextView tvCoinDetail = ViewFinder.findChildView(rootView, id);
              if (tvCoinDetail != null) {
                id = R.id.tv_login;
                TextView tvLogin = ViewFinder.findChildView(rootView, id);
                if (tvLogin != null) {
                  id = R.id.tv_star_count;
                  TextView tvStarCount = ViewFinder.findChildView(rootView, id);
                  if (tvStarCount != null) {
                    // The root is cast to LinearLayout, so the layout's root view must be one.
                    return new GiftFragmentHeadBinding2((LinearLayout) rootView, clTop, clTopImage,
                        overDueHint, topImage, tvCoinDetail, tvLogin, tvStarCount);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // Turns the failing ID into its resource name for the message, in package:id/name form, for
    // example naming tv_login if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
