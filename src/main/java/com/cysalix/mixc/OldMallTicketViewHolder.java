/*
 * Binds an OldMallTicketModel to one coupon row. The constructor fixes the status tab and four
 * colors, initView looks up the row's views, and setData fills those views from the nested
 * MallTicketModel. couponStatusType drives the badge text and chooses between the active and gray
 * color schemes. The coupon type in bindShopName decides whether the row shows a shop logo or a
 * price and tip. setData relies on the view fields that initView sets.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.coupon.model.MallTicketModel;
import com.melretec.coupon.model.OldMallTicketModel;

public class OldMallTicketViewHolder extends BaseRecyclerViewHolder<OldMallTicketModel> {
    public TextView nearExpireView;
    public TextView ticketNameView;
    public TextView ticketTimeView;
    public TextView ticketCountView;
    public TextView shopNameView;
    public PriceView priceView;
    public TextView tipView;
    public SimpleDraweeView pictureView;

    public int darkTextColor;
    public int grayTextColor;
    public int lightTextColor;
    public int accentColor;
    /**
     * Compared as a string in setData and applyTextColors. A null value makes the switch in
     * setData throw NullPointerException.
     */
    public String couponStatusType;

    public OldMallTicketViewHolder(ViewGroup parent, int layoutId, String couponStatusType) {
        super(parent, layoutId);
        this.couponStatusType = couponStatusType;
        // The colors are resolved once per holder here and reused on every bind.
        darkTextColor = ContextCompat.getColor(getContext(), com.melretec.coupon.R.color.color_333333);
        grayTextColor = ContextCompat.getColor(getContext(), com.melretec.coupon.R.color.color_666666);
        lightTextColor = ContextCompat.getColor(getContext(), com.melretec.coupon.R.color.color_999999);
        accentColor = ContextCompat.getColor(getContext(), com.melretec.coupon.R.color.color_fe694b);
    }

    @Override
    public void initView() {
        nearExpireView = (TextView) $(com.melretec.coupon.R.id.tv_near_expire);
        shopNameView = (TextView) $(com.melretec.coupon.R.id.tv_shop_name);
        ticketNameView = (TextView) $(com.melretec.coupon.R.id.tv_ticket_name);
        ticketTimeView = (TextView) $(com.melretec.coupon.R.id.tv_ticket_time);
        ticketCountView = (TextView) $(com.melretec.coupon.R.id.tv_ticket_count);
        priceView = (PriceView) $(com.melretec.coupon.R.id.tv_fee);
        tipView = (TextView) $(com.melretec.coupon.R.id.tv_ticket_tip);
        pictureView = (SimpleDraweeView) $(com.melretec.coupon.R.id.left_pictures);
    }

    @Override
    public void setData(OldMallTicketModel data) {
        // All ticket details except the tip text come from this nested model, so a null
        // newCouponModel fails at its first use.
        MallTicketModel model = data.newCouponModel;
        tipView.setText(data.getUseConditionDesc());

        // Tab "1" always shows the consumed label. Tab "2" maps the coupon state code to a label,
        // for example 30 to refunding and 40 to refunded, and hides the badge for unlisted codes.
        // Other tabs hide the badge.
        switch (couponStatusType) {
            case "0":
                nearExpireView.setVisibility(View.GONE);
                break;
            case "1":
                nearExpireView.setVisibility(View.VISIBLE);
                nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_consumed));
                break;
            case "2":
                nearExpireView.setVisibility(View.VISIBLE);
                switch (model.getCouponState()) {
                    case 30:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_refunding));
                        break;
                    case 40:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_refunded));
                        break;
                    case 20:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_expired));
                        break;
                    case 10:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_unconsume));
                        break;
                    case 50:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_consumed));
                        break;
                    case 60:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_returning));
                        break;
                    case 70:
                        nearExpireView.setText(getContext().getString(com.melretec.coupon.R.string.coupon_returned));
                        break;
                    default:
                        nearExpireView.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                nearExpireView.setVisibility(View.GONE);
                break;
        }


        // Shop name and view visibility are set first, then the tab's colors. The two steps touch
        // different properties, so the colors apply whichever branch bindShopName took.
        bindShopName(model);
        applyTextColors();

        ticketNameView.setText(model.getCouponName());
        // For tab "0", this overrides the GONE set in the switch, so the badge shows only when the
        // model reports expired.
        if ("0".equals(couponStatusType)) {
            nearExpireView.setVisibility(model.isExpired() ? View.VISIBLE : View.GONE);
        }
        // A price of exactly 0 shows the free-ticket text as a large prefix with no amount. Any
        // other value shows ¥ in small type followed by the number, for example "¥" and "15" for
        // 15.
        if (model.getMarketPrice() == 0) {
            priceView.setMoneyText("");
            priceView.setPrefixText(getContext().getResources().getString(com.melretec.coupon.R.string.mall_ticket_free_ticket_tip));
            priceView.setPrefixTextSize(20);
        } else {
            priceView.setPrefixText("¥");
            priceView.setMoneyText(String.valueOf(model.getMarketPrice()));
            priceView.setPrefixTextSize(10);
        }
        ticketCountView.setText(getContext()
                .getString(com.melretec.coupon.R.string.mall_ticket_count_tip, String.valueOf(model.getTotalNum())));

        // Each dash inside the two formatted dates becomes a dot before the separating dash is
        // added, so only the range separator stays a dash. For example, "a-b-c" and "d-e-f" become
        // "a.b.c-d.e.f".
        ticketTimeView.setText(
                DateFormats.formatChineseDateFromDateTime(model.getConsumeStartTime())
                        .replace("-", ".").concat("-")
                        .concat(DateFormats.formatChineseDateFromDateTime(model.getConsumeEndTime()).replace("-", "."))
        );
    }

    public final void applyTextColors() {
        // Tab "0" uses the dark and accent colors. Every other tab grays the price, name and time
        // with lightTextColor, and the shop name is light in both cases.
        if ("0".equals(couponStatusType)) {
            priceView.setAllTextColor(accentColor);
            tipView.setTextColor(getContext().getResources().getColor(com.melretec.coupon.R.color.color_fe694b));
            shopNameView.setTextColor(lightTextColor);
            ticketNameView.setTextColor(darkTextColor);
            ticketTimeView.setTextColor(lightTextColor);
        } else {
            priceView.setAllTextColor(lightTextColor);
            tipView.setTextColor(getContext().getResources().getColor(com.melretec.coupon.R.color.color_99999999));
            shopNameView.setTextColor(lightTextColor);
            ticketNameView.setTextColor(lightTextColor);
            ticketTimeView.setTextColor(lightTextColor);
        }
    }

    public final void bindShopName(MallTicketModel model) {
        // Types 2, 3 and 7 hide the logo and show price and tip; type 103 and unlisted types show
        // the logo instead. Type 2 and unlisted types display the applying shop's name, while
        // types 3, 7 and 103 display the purchase notes.
        switch (model.getCouponType()) {
            case 2:
                shopNameView.setText(model.getApplyShopName());
                bindVisibility(model, false);
                break;
            case 3:
            case 7:
                shopNameView.setText(model.getCouponBuyNotes());
                bindVisibility(model, false);
                break;
            case 103:
                shopNameView.setText(model.getCouponBuyNotes());
                bindVisibility(model, true);
                break;
            case 5:
                // handleBrandLabel only reads the brand label type and sets no view. For type 5,
                // the shop name text and view visibility therefore stay as they were before this
                // bind.
                handleBrandLabel(model);
                break;
            default:
                shopNameView.setText(model.getApplyShopName());
                bindVisibility(model, true);
                break;
        }
    }

    public final void handleBrandLabel(MallTicketModel model) {
        model.getBrandLabelType();
    }

    public final void bindVisibility(MallTicketModel model, boolean isStoreCoupon) {
        // Price and tip are shown exactly when the logo is hidden, and the reverse.
        pictureView.setVisibility(isStoreCoupon ? View.VISIBLE : View.GONE);
        priceView.setVisibility(isStoreCoupon ? View.GONE : View.VISIBLE);
        tipView.setVisibility(isStoreCoupon ? View.GONE : View.VISIBLE);
        if (isStoreCoupon) {
            // For logo rows, type 5 loads the brand logo and every other type loads the applying
            // shop's logo.
            if (model.getCouponType() == 5) {
                pictureView.setImageURI(model.getBrandLogo());
            } else {
                pictureView.setImageURI(model.getApplyShopLogo());
            }
        }
    }
}
