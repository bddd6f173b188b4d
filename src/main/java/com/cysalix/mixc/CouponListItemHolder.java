/*
 * Binds one coupon list item model to a recycled list row. setData stores the model, restores
 * default visibility and style, chooses the shop text and left image by coupon type, formats the
 * amount, writes the use-limit text and then applies status styling. The status step may start a
 * countdown. The model field is shared state: the click listener and startCountdown read it, so
 * setData must run before a click or countdown can act on the row. initView must have filled the
 * view fields first, because every update method writes to them.
 */
package com.cysalix.mixc;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.coupon.R;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.view.TimeShowView;

public class CouponListItemHolder
  extends BaseRecyclerViewHolder<HomepageCouponListItemModel>
{
  /**
   * Group statuses 1, 2 and 4 block receiving with a toast. Otherwise a sold-out sale status (4)
   * toasts, biz type 1 passes a string formatted with the biz id to ToastHelper.show, and any
   * other coupon opens the detail page and logs a click event.
   */
  public View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      // The model is read when the click happens, so the row's current binding decides the
      // outcome, not the binding when the listener was made.
      if ((CouponListItemHolder.this.model.couponGroupStatus != 1) && (CouponListItemHolder.this.model.couponGroupStatus != 2) && (CouponListItemHolder.this.model.couponGroupStatus != 4))
      {
        if (CouponListItemHolder.this.model.couponSaleStatus == 4) {
          ToastUtils.toast(BaseCommonLibApplication.getAppContext(), getContext().getString(R.string.coupon_sold_out));
        } else if (CouponListItemHolder.this.model.getBizType() == 1) {
          ToastHelper.show(String.format(UrlConstants.COUPON_BIZ_URL_FORMAT, new Object[] { CouponListItemHolder.this.model.getBizId() }));
        } else {
          RouterNavigator.openCouponDetail(CouponListItemHolder.this.model.getCouponId(), CouponListItemHolder.this.model.getBizId(), "list", String.valueOf(CouponListItemHolder.this.model.getCouponType()), CouponListItemHolder.this.model.getEventId());
          // The click event with the item id is logged only on the detail-page path.
          EventTracker.onClickEvent(getContext(), "900003", "id", CouponListItemHolder.this.model.getId());
        }
      }
      else {
        ToastUtils.toast(BaseCommonLibApplication.getAppContext(), getContext().getString(R.string.coupon_receive_unable));
      }
    }
  };
  /**
   * May be null; the countdown callback checks it before calling it.
   */
  public CountdownEndListener countdownListener;
  /**
   * Bounds are fixed in the constructor, so the drawable has a set size wherever it is drawn.
   */
  public Drawable arrowDrawable;
  public PriceView amountView;
  public FrameLayout ticketTipFrame;
  public TextView ticketTipText;
  public TextView leftTipText;
  public TextView shopNameText;
  public TextView ticketNameText;
  public TextView descText;
  public TextView ticketTypeText;
  public TextView downCountTipDescText;
  public TextView downCountText;
  public View bgRightView;
  public CountdownView countdownView;
  public TimeShowView timeShowView;
  public SimpleDraweeView leftPicture;
  /**
   * Item from the latest setData call; null until the first bind.
   */
  public HomepageCouponListItemModel model;
  
  public CouponListItemHolder(ViewGroup parent, @LayoutRes int layoutRes, CountdownEndListener listener)
  {
    super(parent, layoutRes);
    this.countdownListener = listener;
    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ticket_arrow_right);
    // Bounds of 3 by 5 dp are converted to pixels here, because a Drawable has no size of its own
    // until setBounds is called.
    arrowDrawable.setBounds(0, 0, ScreenUtils.dp2px(3.0F), ScreenUtils.dp2px(5.0F));
  }
  
  /**
   * The picture and the description text are mutually exclusive. The amount or time view is shown
   * only when no picture is shown.
   */
  public final void updateLeftPicture(HomepageCouponListItemModel item, boolean showPicture)
  {
    leftPicture.setVisibility(showPicture ? View.VISIBLE : View.GONE);
    descText.setVisibility(showPicture ? View.GONE : View.VISIBLE);
    // Clears the image first so a recycled row drops the previous item's picture when no source
    // applies, as with type 103 and an empty cover list.
    leftPicture.setImageURI("");
    // XOR with true negates showPicture, so amount views show only on rows without a picture.
    updateAmountVisibility(item.getCouponType(), showPicture ^ true);
    if (showPicture) {
      // Image source by type: 5 uses the brand logo, 103 the first cover picture, 105 the logo,
      // and any other type the apply-shop logo.
      if (item.getCouponType() == 5) {
        leftPicture.setImageURI(item.getBrandLogo());
      } else if (item.getCouponType() == 103) {
        if ((item.getCoverPic() != null) && (!item.getCoverPic().isEmpty())) {
          leftPicture.setImageURI(item.getCoverPic().get(0));
        }
      } else if (item.getCouponType() == 105) {
        leftPicture.setImageURI(item.getLogo());
      } else {
        leftPicture.setImageURI(item.getApplyShopLogo());
      }
    }
  }
  
  /**
   * A count of -1 means usable everywhere, and 1 shows the single shop name. Above 1 the count is
   * put in the text, so 3 yields the limit string with 3. Zero, or anything below -1, hides the
   * name but keeps its space.
   */
  public final void updateApplyShopText(HomepageCouponListItemModel item)
  {
    if (item.getApplyShopCount() == -1) {
      shopNameText.setText(getContext().getString(R.string.ticket_all_can_use_tip));
    } else if (item.getApplyShopCount() == 1) {
      shopNameText.setText(item.getApplyShopName());
    } else if (item.getApplyShopCount() > 1) {
      shopNameText.setText(getContext().getString(R.string.ticket_all_can_use_tip_limit, new Object[] { Integer.valueOf(item.getApplyShopCount()) }));
    } else {
      shopNameText.setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  public void initView()
  {
    // Caches each child view through $. Every other method writes to these fields, so this must
    // run before setData.
    shopNameText = ((TextView)$(R.id.tv_shop_name));
    ticketNameText = ((TextView)$(R.id.tv_ticket_name));
    ticketTipText = ((TextView)$(R.id.tv_ticket_tip));
    amountView = ((PriceView)$(R.id.tv_amount));
    descText = ((TextView)$(R.id.tv_desc));
    ticketTypeText = ((TextView)$(R.id.tv_ticket_type));
    downCountText = ((TextView)$(R.id.tv_down_count));
    ticketTipFrame = ((FrameLayout)$(R.id.fl_tip));
    leftTipText = ((TextView)$(R.id.tv_left_tip));
    bgRightView = $(R.id.view_bg_right);
    leftPicture = ((SimpleDraweeView)$(R.id.left_pictures));
    downCountTipDescText = ((TextView)$(R.id.tv_down_count_tip_desc));
    countdownView = ((CountdownView)$(R.id.view_down_count));
    timeShowView = ((TimeShowView)$(R.id.tv_time_show_for_time_coupon));
  }
  
  /**
   * Rows are recycled, so views hidden by an earlier item's type branch are shown again here
   * before the new item's branches run.
   */
  public void resetViews()
  {
    shopNameText.setVisibility(View.VISIBLE);
    leftPicture.setVisibility(View.GONE);
    amountView.setVisibility(View.VISIBLE);
    descText.setVisibility(View.VISIBLE);
    // Grey style removes the tip frame background left by a previous pink or stroke style.
    setGreyStyle();
  }
  
  /**
   * Fills the shop-name line and decides whether the left picture appears. Each branch ends in
   * updateLeftPicture, which also sets the amount views.
   */
  public final void updateShopNameByType(HomepageCouponListItemModel item)
  {
    switch (item.getCouponType())
    {
    default: 
      updateApplyShopText(item);
      updateLeftPicture(item, false);
      break;
    case 103: 
      shopNameText.setText(item.getCouponBuyNotes());
      updateLeftPicture(item, true);
      break;
    // Types 7, 108 and 3 all show buy notes and no picture.
    case 7: 
    case 108: 
      shopNameText.setText(item.getCouponBuyNotes());
      updateLeftPicture(item, false);
      break;
    // Brand coupons show the brand logo only when brand label type is 1.
    case 5: 
      shopNameText.setText(item.getBrandName());
      if (item.getBrandLabelType() == 1) {
        updateLeftPicture(item, true);
      } else {
        updateLeftPicture(item, false);
      }
      break;
    case 3: 
      shopNameText.setText(item.getCouponBuyNotes());
      updateLeftPicture(item, false);
      break;
    case 1: 
      updateApplyShopText(item);
      updateLeftPicture(item, true);
      break;
    // Type 105 hides the name and falls back to the text layout when the logo is empty, since
    // there is nothing to load.
    case 105: 
      shopNameText.setVisibility(View.INVISIBLE);
      if (TextUtils.isEmpty(item.getLogo())) {
        updateLeftPicture(item, false);
      } else {
        updateLeftPicture(item, true);
      }
      break;
    // Like updateApplyShopText, except that more than one shop shows a fixed string without the
    // count. With no picture, type 10 then shows the time view in place of the price.
    case 10: 
      if (item.getApplyShopCount() == -1) {
        shopNameText.setText(getContext().getString(R.string.ticket_all_can_use_tip));
      } else if (item.getApplyShopCount() == 1) {
        shopNameText.setText(item.getApplyShopName());
      } else if (item.getApplyShopCount() > 1) {
        shopNameText.setText(getContext().getString(R.string.ticket_many_can_use_tip));
      } else {
        shopNameText.setVisibility(View.INVISIBLE);
      }
      updateLeftPicture(item, false);
    }
  }
  
  // Type 10 (time coupon) shows the time view instead of the price view
  public final void updateAmountVisibility(int couponType, boolean visible)
  {
    // When visible is false, for picture rows, both views are hidden whatever the type.
    if (visible) {
      if (couponType == 10)
      {
        amountView.setVisibility(View.GONE);
        timeShowView.setVisibility(View.VISIBLE);
      }
      else
      {
        amountView.setVisibility(View.VISIBLE);
        timeShowView.setVisibility(View.GONE);
      }
    } else {
      amountView.setVisibility(View.GONE);
      timeShowView.setVisibility(View.GONE);
    }
  }
  
  public final void updateUseLimit(HomepageCouponListItemModel item)
  {
    // Time coupons use their own limit text. Other coupons use couponDoor as a spending threshold,
    // with 0 meaning no limit.
    if (item.getCouponType() == 10)
    {
      updateTimeCoupon(item);
    }
    else if (item.getCouponDoor() == 0.0D)
    {
      descText.setText(getContext().getString(R.string.coupon_use_limit_no_confine));
    }
    else
    {
      String str;
      // Thresholds above 10000 use the shared money format. Smaller ones go through
      // String.valueOf, so 50.0 becomes "50.0" before TextHelper.trimTrailingZeros.
      if (item.getCouponDoor() > 10000.0D) {
        str = PublicMethod.changeMoneyFormatShow(item.getCouponDoor());
      } else {
        str = TextHelper.trimTrailingZeros(String.valueOf(item.getCouponDoor()));
      }
      descText.setText(getContext().getString(R.string.coupon_use_limit_amount, new Object[] { str }));
    }
  }
  
  @Override
  public void setData(HomepageCouponListItemModel item)
  {
    // The model must be stored before updateStatus, since startCountdown and later clicks read
    // this field and not the argument.
    model = item;
    bgRightView.setOnClickListener(clickListener);
    resetViews();
    updateShopNameByType(item);
    // A market price of 0 shows the experience-ticket label with no money digits.
    if (item.getMarketPrice() == 0.0D)
    {
      amountView.setMoneyText("");
      amountView.setPrefixText(getContext().getResources().getString(R.string.myticket_experience_ticket));
      amountView.setPrefixTextSize(14);
    }
    else if (item.getBrandLabelType() == 3)
    {
      amountView.setPrefixText("");
      amountView.setMoneyText(TextHelper.trimTrailingZeros(String.valueOf(item.getMarketPrice())).concat("折"));
      amountView.setPrefixTextSize(13);
      amountView.setDecimalsSize(13);
      amountView.setIntegerSize(13);
    }
    else
    {
      // The default case is a currency amount, with larger integer digits (23) than the prefix and
      // decimals (13).
      amountView.setPrefixText("¥");
      amountView.setMoneyText(String.valueOf(PublicMethod.changeMoneyFormatShow(item.getMarketPrice())));
      amountView.setPrefixTextSize(13);
      amountView.setDecimalsSize(13);
      amountView.setIntegerSize(23);
    }
    updateUseLimit(item);
    // The title wins over the coupon name. If both are empty the text is not set, so the previous
    // binding's name stays.
    if (!TextUtils.isEmpty(item.getMarketTitle())) {
      ticketNameText.setText(item.getMarketTitle());
    } else if (!TextUtils.isEmpty(item.getCouponName())) {
      ticketNameText.setText(item.getCouponName());
    }
    ticketTypeText.setText(item.getUseChannel());
    // Only sale status 5 sets an overlay, so it is cleared on every bind to keep it off recycled
    // rows.
    leftPicture.getHierarchy().setOverlayImage(null);
    updateStatus(item);
  }
  
  public final void startCountdown()
  {
    // This only runs for group status 1 or 2 with a start date. millisUntilOpen is the number of
    // milliseconds until receiving opens, and nothing is shown when it is zero or less.
    downCountText.setVisibility(View.GONE);
    // Both countdown views are hidden and the tip cleared first, so a past-start or date-less item
    // shows nothing.
    countdownView.setVisibility(View.GONE);
    downCountTipDescText.setText("");
    if (((model.couponGroupStatus == 2) || (model.couponGroupStatus == 1)) && 
      (model.getReceiveBeginDate() != null))
    {
      long millisUntilOpen = DateFormats.getMillisUntil(model.getReceiveBeginDate());
      if (millisUntilOpen > 0L) {
        // More than a day away: show the start date instead of a running countdown
        if (millisUntilOpen > DateFormats.MILLIS_PER_DAY)
        {
          downCountText.setVisibility(View.VISIBLE);
          countdownView.setVisibility(View.GONE);
          try
          {
            // Parse or format failures are caught and ignored. The tip then stays empty and
            // downCountText keeps whatever text it had.
            downCountTipDescText.setText(DateFormats.formatChineseMonthDay.format(DateFormats.formatDateTime.parse(model.getReceiveBeginDate())));
            downCountText.setText(getContext().getString(R.string.coupon_count_down_tips_dex, new Object[] { DateFormats.formatTimeOfDay.format(DateFormats.formatDateTime.parse(model.getReceiveBeginDate())) }));
          }
          catch (Exception ignored) {}
        }
        else
        {
          // Within a day the running countdown replaces the date text.
          downCountTipDescText.setText(R.string.ticket_unstart_down_tip);
          downCountText.setVisibility(View.GONE);
          countdownView.setVisibility(View.VISIBLE);
          final HomepageCouponListItemModel countdownModel = model;
          // The view counts down from the remaining milliseconds computed above.
          countdownView.start(millisUntilOpen);
          // The callback reports the item that was bound when this countdown started.
          countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener()
          {
            @Override
            public void onEnd(CountdownView view)
            {
              // With no listener set, the end of the countdown is ignored.
              if (CouponListItemHolder.this.countdownListener != null) {
                CouponListItemHolder.this.countdownListener.onCountdownEnd(countdownModel);
              }
            }
          });
        }
      }
    }
  }
  
  /**
   * The tip frame and the countdown views are mutually exclusive. startCountdown may then hide the
   * countdown views again.
   */
  public final void setTipVisibility(boolean showTip)
  {
    ticketTipFrame.setVisibility(showTip ? View.VISIBLE : View.GONE);
    downCountText.setVisibility(showTip ? View.GONE : View.VISIBLE);
    countdownView.setVisibility(showTip ? View.GONE : View.VISIBLE);
  }
  
  public final void updateTimeCoupon(HomepageCouponListItemModel item)
  {
    // The market price is cast to long and used as the time value, so any fraction is dropped:
    // 90.5 becomes 90.
    timeShowView.setData((long)item.getMarketPrice());
    if (item.getCouponDoor() == 0.0D) {
      descText.setText(BaseLibApplication.getInstance().getString(R.string.coupon_use_limit_no_confine));
    } else {
      // The threshold is also truncated to long before getParkingShowTime formats it as a
      // duration.
      descText.setText(BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door, new Object[] { PublicMethod.getParkingShowTime((long)item.getCouponDoor()) }));
    }
  }
  
  /**
   * Group status 2 takes the countdown layout. Any other group status shows the tip frame styled
   * by sale status. A sale status other than 1 to 5 leaves the tip text and style as resetViews
   * set them.
   */
  public final void updateStatus(HomepageCouponListItemModel item)
  {
    if (item.couponGroupStatus == 2)
    {
      setTipVisibility(false);
      downCountTipDescText.setVisibility(View.VISIBLE);
      leftTipText.setVisibility(View.GONE);
      // startCountdown also accepts group status 1, but from here it is only reached with status
      // 2.
      startCountdown();
    }
    else
    {
      setTipVisibility(true);
      downCountTipDescText.setVisibility(View.GONE);
      if (item.couponSaleStatus == 3)
      {
        // Status 3 gets a filled pink tip and remaining over total stock: with 5 left of 20, both
        // numbers go into the text.
        setPinkStyle();
        ticketTipText.setText(R.string.ticket_get_ticket_tip);
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setText(getContext().getString(R.string.coupon_use_left_num, new Object[] { Integer.valueOf(item.getRemainStock()), Integer.valueOf(item.getTotalNum()) }));
      }
      else if (item.couponSaleStatus == 1)
      {
        // Status 1 gets the highlighted stroke style and shows the available count.
        setTipStyle(true);
        ticketTipText.setText(R.string.ticket_use_ticket_tip);
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setText(getContext().getString(R.string.coupon_use_available_num, new Object[] { Integer.valueOf(item.getAvailableNum()) }));
      }
      else if (item.couponSaleStatus == 4)
      {
        // Status 4 is grey with the same stock line as status 3.
        setTipStyle(false);
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setText(getContext().getString(R.string.coupon_use_left_num, new Object[] { Integer.valueOf(item.getRemainStock()), Integer.valueOf(item.getTotalNum()) }));
        ticketTipText.setText(R.string.ticket_empty_ticket_tip);
      }
      else if (item.couponSaleStatus == 5)
      {
        // Status 5 removes the tip background, blanks the count and dims the left picture with an
        // overlay.
        setGreyStyle();
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setText("");
        leftPicture.getHierarchy().setOverlayImage(getContext().getResources().getDrawable(R.drawable.bg_my_ticket_img_overlay));
        ticketTipText.setText(R.string.ticket_expired_ticket_tip);
      }
      else if (item.couponSaleStatus == 2)
      {
        // Status 2 is grey with the count line blanked.
        setTipStyle(false);
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setText("");
        ticketTipText.setText(R.string.ticket_getd_ticket_tip);
      }
    }
  }
  
  /**
   * The one flag selects both the frame background and the text color: pink stroke with orange-red
   * text, or grey shape with white text.
   */
  public final void setTipStyle(boolean highlighted)
  {
    int i;
    if (highlighted) {
      i = R.drawable.bg_stroke_pink;
    } else {
      i = R.drawable.bg_shape_grey;
    }
    ticketTipFrame.setBackgroundResource(i);
    Resources resources = getContext().getResources();
    if (highlighted) {
      i = R.color.color_fe694b;
    } else {
      i = R.color.white;
    }
    ticketTipText.setTextColor(resources.getColor(i));
  }
  
  public final void setPinkStyle()
  {
    ticketTipFrame.setBackgroundResource(R.drawable.bg_shape_pink);
    ticketTipText.setTextColor(getContext().getResources().getColor(R.color.white));
  }
  
  public final void setGreyStyle()
  {
    // Resource id 0 removes the frame background entirely.
    ticketTipFrame.setBackgroundResource(0);
    ticketTipText.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
  }
  
  /**
   * Receives the model captured when the countdown started, not the row's current model.
   */
  public static abstract interface CountdownEndListener
  {
    public abstract void onCountdownEnd(HomepageCouponListItemModel item);
  }
}
