/*
 * Collects typed references to the twenty required child views of the activity_gift_comfirm_order
 * layout, plus its ConstraintLayout root, so a screen can read and update them directly. The
 * inflate methods build the view tree and pass its root to bind. bind resolves every child by id
 * in a fixed order and hands them all to the constructor. If any child is absent, no binding is
 * created and a NullPointerException names the first missing id. All fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.mixcmarket.R;

public final class ActivityGiftComfirmOrderBinding implements ViewBinding {
  @NonNull2
  public final ConstraintLayout root;

  @NonNull2
  public final View bottom;

  @NonNull2
  public final ConstraintLayout cstGoExchange;

  @NonNull2
  public final View dividerLine;

  @NonNull2
  public final TextView exchangeGiftHint;

  @NonNull2
  public final SimpleDraweeView sdvGoodsPic;

  @NonNull2
  public final View secondDivider;

  @NonNull2
  public final TextView tvAdd;

  @NonNull2
  public final EditText tvCurCount;

  @NonNull2
  public final TextView tvExchangeHint;

  @NonNull2
  public final TextView tvExchangeLimitCount;

  @NonNull2
  public final TextView tvExchangeWaysHint;

  @NonNull2
  public final TextView tvGoExchange;

  @NonNull2
  public final TextView tvGoodsCount;

  @NonNull2
  public final TextView tvGoodsCountTotal;

  @NonNull2
  public final TextView tvGoodsScore;

  @NonNull2
  public final TextView tvGoodsScoreAfterFix;

  @NonNull2
  public final TextView tvGoodsScoreTotal;

  @NonNull2
  public final TextView tvGoodsScoreTotalAfter;

  @NonNull2
  public final TextView tvGoodsTitle;

  @NonNull2
  public final TextView tvSub;

  /**
   * Stores the given references as they are and checks nothing, so a caller building a binding
   * directly must supply views from the same tree; bind is the path that verifies them.
   */
  public ActivityGiftComfirmOrderBinding(@NonNull2 ConstraintLayout root, @NonNull2 View bottom,
      @NonNull2 ConstraintLayout cstGoExchange, @NonNull2 View dividerLine,
      @NonNull2 TextView exchangeGiftHint, @NonNull2 SimpleDraweeView sdvGoodsPic,
      @NonNull2 View secondDivider, @NonNull2 TextView tvAdd, @NonNull2 EditText tvCurCount,
      @NonNull2 TextView tvExchangeHint, @NonNull2 TextView tvExchangeLimitCount,
      @NonNull2 TextView tvExchangeWaysHint, @NonNull2 TextView tvGoExchange,
      @NonNull2 TextView tvGoodsCount, @NonNull2 TextView tvGoodsCountTotal,
      @NonNull2 TextView tvGoodsScore, @NonNull2 TextView tvGoodsScoreAfterFix,
      @NonNull2 TextView tvGoodsScoreTotal, @NonNull2 TextView tvGoodsScoreTotalAfter,
      @NonNull2 TextView tvGoodsTitle, @NonNull2 TextView tvSub) {
    this.root = root;
    this.bottom = bottom;
    this.cstGoExchange = cstGoExchange;
    this.dividerLine = dividerLine;
    this.exchangeGiftHint = exchangeGiftHint;
    this.sdvGoodsPic = sdvGoodsPic;
    this.secondDivider = secondDivider;
    this.tvAdd = tvAdd;
    this.tvCurCount = tvCurCount;
    this.tvExchangeHint = tvExchangeHint;
    this.tvExchangeLimitCount = tvExchangeLimitCount;
    this.tvExchangeWaysHint = tvExchangeWaysHint;
    this.tvGoExchange = tvGoExchange;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsCountTotal = tvGoodsCountTotal;
    this.tvGoodsScore = tvGoodsScore;
    this.tvGoodsScoreAfterFix = tvGoodsScoreAfterFix;
    this.tvGoodsScoreTotal = tvGoodsScoreTotal;
    this.tvGoodsScoreTotalAfter = tvGoodsScoreTotalAfter;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated tree. When inflate was called without attaching,
    // this is the view a caller must place on screen itself.
    return root;
  }

  @NonNull2
  public static ActivityGiftComfirmOrderBinding inflate(@NonNull2 LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ActivityGiftComfirmOrderBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; attaching is done separately below. Passing the parent still lets the root's layout
    // parameters be generated for that container.
    View root = inflater.inflate(R.layout.activity_gift_comfirm_order, parent, false);
    // attachToParent true with a null parent throws NullPointerException, so callers wanting
    // attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ActivityGiftComfirmOrderBinding bind(@NonNull2 View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Lookups run in field order and the first null breaks out of this block with id left at the
    // failing id. For example, if tv_add and tv_sub were both absent, the message would name
    // tv_add only.
    missingId: {
      id = R.id.bottom;
      // bottom, dividerLine and secondDivider are kept as plain View, so their lookups need no
      // cast and only their presence is checked.
      View bottom = ViewFinder.findChildView(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cst_go_exchange;
      // Each cast fixes the view type the layout must use for that id; a mismatch fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout cstGoExchange = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (cstGoExchange == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewFinder.findChildView(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.exchange_gift_hint;
      TextView exchangeGiftHint = (TextView) ViewFinder.findChildView(rootView, id);
      if (exchangeGiftHint == null) {
        break missingId;
      }

      id = R.id.sdv_goods_pic;
      SimpleDraweeView sdvGoodsPic = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
      if (sdvGoodsPic == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewFinder.findChildView(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cur_count;
      // tv_cur_count is bound as an EditText, so the layout must declare an EditText or subclass
      // there even though the field is named like a text view.
      EditText tvCurCount = (EditText) ViewFinder.findChildView(rootView, id);
      if (tvCurCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_hint;
      TextView tvExchangeHint = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvExchangeHint == null) {
        break missingId;
      }

      id = R.id.tv_exchange_limit_count;
      TextView tvExchangeLimitCount = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvExchangeLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_ways_hint;
      TextView tvExchangeWaysHint = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvExchangeWaysHint == null) {
        break missingId;
      }

      id = R.id.tv_go_exchange;
      TextView tvGoExchange = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoExchange == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_count_total;
      TextView tvGoodsCountTotal = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsCountTotal == null) {
        break missingId;
      }

      id = R.id.tv_goods_score;
      TextView tvGoodsScore = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsScore == null) {
        break missingId;
      }

      id = R.id.tv_goods_score_after_fix;
      TextView tvGoodsScoreAfterFix = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsScoreAfterFix == null) {
        break missingId;
      }

      id = R.id.tv_goods_score_total;
      TextView tvGoodsScoreTotal = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsScoreTotal == null) {
        break missingId;
      }

      id = R.id.tv_goods_score_total_after;
      TextView tvGoodsScoreTotalAfter = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsScoreTotalAfter == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose outer view is another type fails
      // here.
      return new ActivityGiftComfirmOrderBinding((ConstraintLayout) rootView, bottom, cstGoExchange,
          dividerLine, exchangeGiftHint, sdvGoodsPic, secondDivider, tvAdd, tvCurCount,
          tvExchangeHint, tvExchangeLimitCount, tvExchangeWaysHint, tvGoExchange, tvGoodsCount,
          tvGoodsCountTotal, tvGoodsScore, tvGoodsScoreAfterFix, tvGoodsScoreTotal,
          tvGoodsScoreTotalAfter, tvGoodsTitle, tvSub);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/tv_sub,
    // making the error readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
