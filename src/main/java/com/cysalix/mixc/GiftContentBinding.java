/*
 * Keeps a typed reference to each required child of the view_gift_content layout, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout, attach it to a parent
 * only when asked, and hand the root to bind. bind looks up every required ID in a fixed order and
 * stops at the first null result. It then throws a NullPointerException that names the missing ID.
 * The nested top_layout is wrapped in its own TopLayoutBinding instead of being kept as a view.
 * All fields are final and are set once by the constructor.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.mixcmarket.R;

/**
 * Binding for the view_gift_content layout.
 */
public final class GiftContentBinding implements e08 {
  /**
   * The layout's root, cast to RelativeLayout in bind and returned by getRoot; a root of any other
   * class makes bind fail with ClassCastException before a binding exists.
   */
  @yx4
  public final RelativeLayout rootView;

  @yx4
  public final ImageView Linearbacktotop;

  @yx4
  public final TextView acornTv;

  @yx4
  public final View baseDivider;

  @yx4
  public final TextView cashCouponTv;

  @yx4
  public final Group countDownViewGroup;

  @yx4
  public final ConstraintLayout cstScoreAndCountDownTime;

  @yx4
  public final View divider;

  @yx4
  public final View divider1;

  @yx4
  public final View divider5;

  @yx4
  public final ConstraintLayout giftInfo;

  @yx4
  public final ImageView ivLeftIcon;

  @yx4
  public final ImageView ivRectBg;

  @yx4
  public final ImageView ivTriangle;

  @yx4
  public final RelativeLayout layoutDetail;

  @yx4
  public final LinearLayout layoutDetailTitle;

  @yx4
  public final FrameLayout layoutFrame;

  @yx4
  public final HtmlTextLayout layoutHtmltext;

  @yx4
  public final LinearLayout linearLayout5;

  @yx4
  public final TextView textGiftInstructions;

  @yx4
  public final TextView textGiftReturnInfo;

  /**
   * Unlike the other fields this is a nested binding built from the top_layout view, so that
   * layout's children are reached through it rather than through a view reference here.
   */
  @yx4
  public final TopLayoutBinding topLayout;

  @yx4
  public final TextView tvAcornTvDelegate;

  @yx4
  public final LinearLayout tvAcornTvDelegateContainer;

  @yx4
  public final TextView tvCountDownTime;

  @yx4
  public final TextView tvDetailName;

  @yx4
  public final TextView tvGiftInstructionsDetail;

  @yx4
  public final TextView tvGiftReturnInfo;

  @yx4
  public final LinearLayout tvIntroduceTip3;

  @yx4
  public final LinearLayout tvIntroduceTip4;

  @yx4
  public final TextView tvLeftNumber;

  @yx4
  public final LabelCustomView viewApplyShop;

  @yx4
  public final CountdownView viewCountDown;

  @yx4
  public final IntroductionView viewIntroduction;

  @yx4
  public final LabelCustomView viewLabel;

  /**
   * Stores each reference as given, without checks; bind calls it only after every lookup has
   * returned non-null, so instances built there hold no null field.
   */
  public GiftContentBinding(@yx4 RelativeLayout rootView, @yx4 ImageView Linearbacktotop,
      @yx4 TextView acornTv, @yx4 View baseDivider, @yx4 TextView cashCouponTv,
      @yx4 Group countDownViewGroup, @yx4 ConstraintLayout cstScoreAndCountDownTime,
      @yx4 View divider, @yx4 View divider1, @yx4 View divider5,
      @yx4 ConstraintLayout giftInfo, @yx4 ImageView ivLeftIcon, @yx4 ImageView ivRectBg,
      @yx4 ImageView ivTriangle, @yx4 RelativeLayout layoutDetail,
      @yx4 LinearLayout layoutDetailTitle, @yx4 FrameLayout layoutFrame,
      @yx4 HtmlTextLayout layoutHtmltext, @yx4 LinearLayout linearLayout5,
      @yx4 TextView textGiftInstructions, @yx4 TextView textGiftReturnInfo,
      @yx4 TopLayoutBinding topLayout, @yx4 TextView tvAcornTvDelegate,
      @yx4 LinearLayout tvAcornTvDelegateContainer, @yx4 TextView tvCountDownTime,
      @yx4 TextView tvDetailName, @yx4 TextView tvGiftInstructionsDetail,
      @yx4 TextView tvGiftReturnInfo, @yx4 LinearLayout tvIntroduceTip3,
      @yx4 LinearLayout tvIntroduceTip4, @yx4 TextView tvLeftNumber,
      @yx4 LabelCustomView viewApplyShop, @yx4 CountdownView viewCountDown,
      @yx4 IntroductionView viewIntroduction, @yx4 LabelCustomView viewLabel) {
    this.rootView = rootView;
    this.Linearbacktotop = Linearbacktotop;
    this.acornTv = acornTv;
    this.baseDivider = baseDivider;
    this.cashCouponTv = cashCouponTv;
    this.countDownViewGroup = countDownViewGroup;
    this.cstScoreAndCountDownTime = cstScoreAndCountDownTime;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider5 = divider5;
    this.giftInfo = giftInfo;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRectBg = ivRectBg;
    this.ivTriangle = ivTriangle;
    this.layoutDetail = layoutDetail;
    this.layoutDetailTitle = layoutDetailTitle;
    this.layoutFrame = layoutFrame;
    this.layoutHtmltext = layoutHtmltext;
    this.linearLayout5 = linearLayout5;
    this.textGiftInstructions = textGiftInstructions;
    this.textGiftReturnInfo = textGiftReturnInfo;
    this.topLayout = topLayout;
    this.tvAcornTvDelegate = tvAcornTvDelegate;
    this.tvAcornTvDelegateContainer = tvAcornTvDelegateContainer;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDetailName = tvDetailName;
    this.tvGiftInstructionsDetail = tvGiftInstructionsDetail;
    this.tvGiftReturnInfo = tvGiftReturnInfo;
    this.tvIntroduceTip3 = tvIntroduceTip3;
    this.tvIntroduceTip4 = tvIntroduceTip4;
    this.tvLeftNumber = tvLeftNumber;
    this.viewApplyShop = viewApplyShop;
    this.viewCountDown = viewCountDown;
    this.viewIntroduction = viewIntroduction;
    this.viewLabel = viewLabel;
  }

  /**
   * Returns the same view that bind received as rootView, typed as the layout's RelativeLayout
   * root.
   */
  @Override
  @yx4
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @yx4
  public static GiftContentBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; true with a null parent reaches
   * parent.addView and throws NullPointerException.
   */
  @yx4
  public static GiftContentBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout params, and attaching is done
    // by hand below so bind runs on the root either way.
    View root = inflater.inflate(R.layout.view_gift_content, parent, false);
    if (attachToParent) {
      // addView happens before bind, so a layout missing a required ID is still attached to the
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static GiftContentBinding bind(@yx4 View rootView) {
    // id always holds the resource ID being looked up, so after any break it names the view that
    // was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a full pass
    // through all 34 lookups returns a binding.
    missingId: {
      id = R.id.Linear_back_to_top;
      // Lookups run in this order and the first null stops the rest; a view found under the right
      // ID but of another class fails the cast with ClassCastException instead of the missing-view
      // message.
      ImageView Linearbacktotop = (ImageView) g08.a(rootView, id);
      if (Linearbacktotop == null) {
        break missingId;
      }

      id = R.id.acorn_tv;
      TextView acornTv = (TextView) g08.a(rootView, id);
      if (acornTv == null) {
        break missingId;
      }

      id = R.id.base_divider;
      // Plain View references need no cast, so these divider lookups can fail only by being null.
      View baseDivider = g08.a(rootView, id);
      if (baseDivider == null) {
        break missingId;
      }

      id = R.id.cash_coupon_tv;
      TextView cashCouponTv = (TextView) g08.a(rootView, id);
      if (cashCouponTv == null) {
        break missingId;
      }

      id = R.id.count_down_view_group;
      Group countDownViewGroup = (Group) g08.a(rootView, id);
      if (countDownViewGroup == null) {
        break missingId;
      }

      id = R.id.cst_score_and_count_down_time;
      ConstraintLayout cstScoreAndCountDownTime = (ConstraintLayout) g08.a(rootView, id);
      if (cstScoreAndCountDownTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = g08.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = g08.a(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = g08.a(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.gift_info;
      ConstraintLayout giftInfo = (ConstraintLayout) g08.a(rootView, id);
      if (giftInfo == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = (ImageView) g08.a(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_rect_bg;
      ImageView ivRectBg = (ImageView) g08.a(rootView, id);
      if (ivRectBg == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = (ImageView) g08.a(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      RelativeLayout layoutDetail = (RelativeLayout) g08.a(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_detail_title;
      LinearLayout layoutDetailTitle = (LinearLayout) g08.a(rootView, id);
      if (layoutDetailTitle == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = (FrameLayout) g08.a(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layout_htmltext;
      HtmlTextLayout layoutHtmltext = (HtmlTextLayout) g08.a(rootView, id);
      if (layoutHtmltext == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) g08.a(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.text_gift_instructions;
      TextView textGiftInstructions = (TextView) g08.a(rootView, id);
      if (textGiftInstructions == null) {
        break missingId;
      }

      id = R.id.text_gift_returnInfo;
      TextView textGiftReturnInfo = (TextView) g08.a(rootView, id);
      if (textGiftReturnInfo == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Fetched as a plain View because it is not stored directly; the next step wraps it in its
      // own binding.
      View topLayout = g08.a(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups run,
      // and it is passed to the constructor in place of the view.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = R.id.tv_acorn_tv_delegate;
      TextView tvAcornTvDelegate = (TextView) g08.a(rootView, id);
      if (tvAcornTvDelegate == null) {
        break missingId;
      }

      id = R.id.tv_acorn_tv_delegate_container;
      LinearLayout tvAcornTvDelegateContainer = (LinearLayout) g08.a(rootView, id);
      if (tvAcornTvDelegateContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = (TextView) g08.a(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = (TextView) g08.a(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_gift_instructionsDetail;
      TextView tvGiftInstructionsDetail = (TextView) g08.a(rootView, id);
      if (tvGiftInstructionsDetail == null) {
        break missingId;
      }

      id = R.id.tv_gift_returnInfo;
      TextView tvGiftReturnInfo = (TextView) g08.a(rootView, id);
      if (tvGiftReturnInfo == null) {
        break missingId;
      }

      id = R.id.tv_introduce_tip_3;
      LinearLayout tvIntroduceTip3 = (LinearLayout) g08.a(rootView, id);
      if (tvIntroduceTip3 == null) {
        break missingId;
      }

      id = R.id.tv_introduce_tip_4;
      LinearLayout tvIntroduceTip4 = (LinearLayout) g08.a(rootView, id);
      if (tvIntroduceTip4 == null) {
        break missingId;
      }

      id = R.id.tv_left_number;
      TextView tvLeftNumber = (TextView) g08.a(rootView, id);
      if (tvLeftNumber == null) {
        break missingId;
      }

      id = R.id.view_apply_shop;
      LabelCustomView viewApplyShop = (LabelCustomView) g08.a(rootView, id);
      if (viewApplyShop == null) {
        break missingId;
      }

      id = R.id.view_countDown;
      CountdownView viewCountDown = (CountdownView) g08.a(rootView, id);
      if (viewCountDown == null) {
        break missingId;
      }

      id = R.id.view_introduction;
      IntroductionView viewIntroduction = (IntroductionView) g08.a(rootView, id);
      if (viewIntroduction == null) {
        break missingId;
      }

      id = R.id.view_label;
      LabelCustomView viewLabel = (LabelCustomView) g08.a(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order, because many neighbouring parameters share a type and a swap would still
      // compile.
      return new GiftContentBinding((RelativeLayout) rootView, Linearbacktotop, acornTv, baseDivider,
          cashCouponTv, countDownViewGroup, cstScoreAndCountDownTime, divider, divider1, divider5,
          giftInfo, ivLeftIcon, ivRectBg, ivTriangle, layoutDetail, layoutDetailTitle, layoutFrame,
          layoutHtmltext, linearLayout5, textGiftInstructions, textGiftReturnInfo,
          binding_topLayout, tvAcornTvDelegate, tvAcornTvDelegateContainer, tvCountDownTime,
          tvDetailName, tvGiftInstructionsDetail, tvGiftReturnInfo, tvIntroduceTip3,
          tvIntroduceTip4, tvLeftNumber, viewApplyShop, viewCountDown, viewIntroduction, viewLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing acorn_tv
    // gives a message ending in id/acorn_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
