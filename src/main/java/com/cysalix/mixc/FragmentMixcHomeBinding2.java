/*
 * Maps the fragment_new_mixc_home_v3 layout onto nineteen typed fields so screen code can use its
 * banner, title bar, message, recycler and other views directly. inflate builds the layout and
 * hands its root to bind; bind resolves seventeen required children in a fixed order and stops at
 * the first one that is missing, turning its id into a readable name for a NullPointerException.
 * The root must be a FrameLayout and fills both rootView and viewContain.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.BubbleTipLayout;
import com.melretec.commonview.view.FakeGaussianBlurView;
import com.melretec.main.mixchome.view.MixcHomeMainRecyclerView;
import com.melretec.main.mixchome.view.MixcHomeMallV2View;
import com.melretec.main.mixchome.view.MixcMessageView;

/**
 * A binding is tied to one inflated tree; its fields are final, so a fresh inflate means a fresh
 * instance from bind.
 */
public final class FragmentMixcHomeBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgBanner;

  /**
   * Declared as plain View, so bind takes it without a cast and any view class placed at
   * bg_title_bar is accepted.
   */
  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final FakeGaussianBlurView blurImageView;

  @NonNull
  public final BubbleTipLayout bubbleTipLayout;

  @NonNull
  public final MixcHomeMallV2View homeMallView;

  @NonNull
  public final ImageView iconTopSwitchMall;

  @NonNull
  public final SimpleDraweeView ivAi;

  @NonNull
  public final ImageView ivAiAgentDelete;

  @NonNull
  public final ImageView ivAiAgentMask;

  @NonNull
  public final SimpleDraweeView ivHomeAddUgc;

  @NonNull
  public final ConstraintLayout layoutAiAgent;

  @NonNull
  public final ConstraintLayout layoutSwitchMallTip;

  @NonNull
  public final MixcMessageView messageView;

  @NonNull
  public final MixcHomeMainRecyclerView recycleMixcHome;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView tvSwitchMall;

  @NonNull
  public final TextView tvTest;

  /**
   * Same object as rootView; both fields point at the root FrameLayout.
   */
  @NonNull
  public final FrameLayout viewContain;

  /**
   * Only assigns; a caller that skips bind must itself pass non-null views, as the annotations
   * declare.
   */
  public FragmentMixcHomeBinding2(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView bgBanner,
      @NonNull View bgTitleBar, @NonNull FakeGaussianBlurView blurImageView,
      @NonNull BubbleTipLayout bubbleTipLayout, @NonNull MixcHomeMallV2View homeMallView,
      @NonNull ImageView iconTopSwitchMall, @NonNull SimpleDraweeView ivAi,
      @NonNull ImageView ivAiAgentDelete, @NonNull ImageView ivAiAgentMask,
      @NonNull SimpleDraweeView ivHomeAddUgc, @NonNull ConstraintLayout layoutAiAgent,
      @NonNull ConstraintLayout layoutSwitchMallTip, @NonNull MixcMessageView messageView,
      @NonNull MixcHomeMainRecyclerView recycleMixcHome, @NonNull FrameLayout statusBar,
      @NonNull TextView tvSwitchMall, @NonNull TextView tvTest, @NonNull FrameLayout viewContain) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.bgTitleBar = bgTitleBar;
    this.blurImageView = blurImageView;
    this.bubbleTipLayout = bubbleTipLayout;
    this.homeMallView = homeMallView;
    this.iconTopSwitchMall = iconTopSwitchMall;
    this.ivAi = ivAi;
    this.ivAiAgentDelete = ivAiAgentDelete;
    this.ivAiAgentMask = ivAiAgentMask;
    this.ivHomeAddUgc = ivHomeAddUgc;
    this.layoutAiAgent = layoutAiAgent;
    this.layoutSwitchMallTip = layoutSwitchMallTip;
    this.messageView = messageView;
    this.recycleMixcHome = recycleMixcHome;
    this.statusBar = statusBar;
    this.tvSwitchMall = tvSwitchMall;
    this.tvTest = tvTest;
    this.viewContain = viewContain;
  }

  /**
   * Returns the root FrameLayout, the view that holds every other bound view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static FragmentMixcHomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixcHomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; it is not attached yet.
    View root = inflater.inflate(com.melretec.main.R.layout.fragment_new_mixc_home_v3, parent, false);
    // Attaching here instead of inside inflate keeps root pointing at the layout's own root, so
    // bind does not receive the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixcHomeBinding2 bind(@NonNull View rootView) {
    // After a break, id still holds the failing lookup; e.g. if message_view is absent the error
    // names message_view, and recycle_mixc_home onward are never tried.
    int id;
    // Each failed lookup breaks out of this block; only a full pass reaches the return inside it.
    missingId: {
      id = com.melretec.main.R.id.bg_banner;
      SimpleDraweeView bgBanner = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (bgBanner == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.bg_title_bar;
      // No cast here, so this lookup cannot throw ClassCastException; the typed lookups would if
      // the layout put a different class at their ids.
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.blur_image_view;
      FakeGaussianBlurView blurImageView = (FakeGaussianBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.bubble_tip_layout;
      BubbleTipLayout bubbleTipLayout = (BubbleTipLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTipLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.home_mall_view;
      MixcHomeMallV2View homeMallView = (MixcHomeMallV2View) ViewBindings.findChildViewById(rootView, id);
      if (homeMallView == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.icon_top_switch_mall;
      ImageView iconTopSwitchMall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTopSwitchMall == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_ai;
      SimpleDraweeView ivAi = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_ai_agent_delete;
      ImageView ivAiAgentDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiAgentDelete == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_ai_agent_mask;
      ImageView ivAiAgentMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiAgentMask == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_home_add_ugc;
      SimpleDraweeView ivHomeAddUgc = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAddUgc == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.layout_ai_agent;
      ConstraintLayout layoutAiAgent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAiAgent == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.layout_switch_mall_tip;
      ConstraintLayout layoutSwitchMallTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchMallTip == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.message_view;
      MixcMessageView messageView = (MixcMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.recycle_mixc_home;
      MixcHomeMainRecyclerView recycleMixcHome = (MixcHomeMainRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleMixcHome == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.status_bar;
      FrameLayout statusBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_switch_mall;
      TextView tvSwitchMall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMall == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_test;
      TextView tvTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root itself, since findChildViewById searches only beneath the root; the cast needs
      // the layout root to be a FrameLayout.
      FrameLayout viewContain = (FrameLayout) rootView;

      // Every one of the seventeen lookups has passed by now, so no constructor argument is null.
      return new FragmentMixcHomeBinding2((FrameLayout) rootView, bgBanner, bgTitleBar,
          blurImageView, bubbleTipLayout, homeMallView, iconTopSwitchMall, ivAi, ivAiAgentDelete,
          ivAiAgentMask, ivHomeAddUgc, layoutAiAgent, layoutSwitchMallTip, messageView,
          recycleMixcHome, statusBar, tvSwitchMall, tvTest, viewContain);
    }
    // The name lookup runs only on failure, so a successful bind makes no resource-name query.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids fails here at bind time, with the name in
    // the message, rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
