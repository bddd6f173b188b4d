/*
 * Binds the home screen layout to typed fields for its banner, tab area, publish tip views and
 * content pager. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a root that is already inflated. bind looks up each required child in a fixed
 * order. It either builds the binding or throws, naming the first ID it could not find. The fields
 * are final, so the references stay fixed once the binding is built.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.bannerv3.BannerAnimationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BannerAnimationView banner;

  @NonNull
  public final FrameLayout flPublicTip;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView iconPublicTipArrow;

  @NonNull
  public final SimpleDraweeView imgTabBg;

  @NonNull
  public final ConstraintLayout layoutPublishTip;

  @NonNull
  public final TextView tvPublicTip;

  @NonNull
  public final NoScrollViewPager vpContent;

  /**
   * Stores the views as given without checking them; only bind guarantees each one was actually
   * found.
   */
  public ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull BannerAnimationView banner,
      @NonNull FrameLayout flPublicTip, @NonNull FrameLayout flTab,
      @NonNull ImageView iconPublicTipArrow, @NonNull SimpleDraweeView imgTabBg,
      @NonNull ConstraintLayout layoutPublishTip, @NonNull TextView tvPublicTip,
      @NonNull NoScrollViewPager vpContent) {
    this.root = rootView;
    this.banner = banner;
    this.flPublicTip = flPublicTip;
    this.flTab = flTab;
    this.iconPublicTipArrow = iconPublicTipArrow;
    this.imgTabBg = imgTabBg;
    this.layoutPublishTip = layoutPublishTip;
    this.tvPublicTip = tvPublicTip;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, while parent still supplies layout parameters; passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the missing view;
    // for example, if fl_tab is absent, banner and fl_public_tip were found and the error names
    // fl_tab.
    missingId: {
      id = R.id.banner_animation_view;
      BannerAnimationView banner = ViewFinder.findChildView(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_public_tip;
      FrameLayout flPublicTip = ViewFinder.findChildView(rootView, id);
      if (flPublicTip == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      FrameLayout flTab = ViewFinder.findChildView(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.icon_public_tip_arrow;
      ImageView iconPublicTipArrow = ViewFinder.findChildView(rootView, id);
      if (iconPublicTipArrow == null) {
        break missingId;
      }

      id = R.id.img_tab_bg;
      SimpleDraweeView imgTabBg = ViewFinder.findChildView(rootView, id);
      if (imgTabBg == null) {
        break missingId;
      }

      id = R.id.layout_publish_tip;
      ConstraintLayout layoutPublishTip = ViewFinder.findChildView(rootView, id);
      if (layoutPublishTip == null) {
        break missingId;
      }

      id = R.id.tv_public_tip;
      TextView tvPublicTip = ViewFinder.findChildView(rootView, id);
      if (tvPublicTip == null) {
        break missingId;
      }

      id = R.id.vp_content;
      NoScrollViewPager vpContent = ViewFinder.findChildView(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityHomeBinding((FrameLayout) rootView, banner, flPublicTip, flTab,
          iconPublicTipArrow, imgTabBg, layoutPublishTip, tvPublicTip, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
