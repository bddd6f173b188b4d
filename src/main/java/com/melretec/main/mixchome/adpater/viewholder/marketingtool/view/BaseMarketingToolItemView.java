/*
 * Abstract base for the home page's marketing-tool item views. The data constructor stores the
 * item model, calls the subclass's initViews to build child views, bindData to fill them, and
 * bindClickAction to wire the tap. Subclasses share the model field with the helpers here, which
 * format coupon thresholds, choose and load coupon images, format prices and group limits, and
 * pass a countdown end on to the model's card-action delegate. The two AttributeSet constructors
 * do none of this, so they leave model null and build no child views.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.CoverImageLoader;
import com.cysalix.mixc.ResourceStatistics;
import com.cysalix.mixc.TextHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.HomeCouponModel;

/**
 * desc   : 营销工具条目父view
 */
public abstract class BaseMarketingToolItemView<T> extends ConstraintLayout {
    /**
     * Fallback image for loadCouponPicture when neither the coupon nor the model gives a picture
     * URL.
     */
    public static final String DEFAULT_COUPON_PIC = "https://cdn.example/h5/coupon/home_coupon_default.png";
    /**
     * Only the data constructor sets this. The click handler, the countdown listener and the image
     * helpers read it, so in a view made through an AttributeSet constructor they find it null.
     */
    public MarketingToolItemModel model;

    /**
     * These three calls run inside the super constructor chain, before any subclass field
     * initializer. A subclass field set in initViews or bindData must therefore have no
     * initializer, or it is reset afterwards. bindData also depends on initViews having already
     * created the child views.
     */
    public BaseMarketingToolItemView(Context context, MarketingToolItemModel model, T data) {
        super(context);
        this.model = model;
        initViews();
        bindData(model.getMarketingName(), data);
        bindClickAction(model.getMarketingType());
    }

    public BaseMarketingToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMarketingToolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initViews();

    public abstract void bindData(String marketingName, T data);

    /**
     * The listener captures marketingType. A type other than 1 to 5 gives a tap that neither
     * navigates nor reports anything.
     */
    public final void bindClickAction(int marketingType) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: 优惠券, 3: 限时购, 1: 礼品, 2: 优惠, 5: 拼团
                if (marketingType == 4) {
                    // Each branch opens the shared scheme filter route with that type's list path.
                    // It then reports the click with that path and a name read from the model's
                    // sub-object for the type.
                    ARouter.newInstance().
                            build("/scheme/filter")
                            .withString("path", "/coupon")
                            .navigation();

                    ResourceStatistics.trackResourceUrlClick(model.getCoupon().getMarketTitle(), "/coupon");
                } else if (marketingType == 3) {
                    ARouter.newInstance().
                            build("/scheme/filter")
							.withString("path", String.format("/flashsalelist", Integer.valueOf(1)))
                            .navigation();
                    ResourceStatistics.trackResourceUrlClick(model.getFlashsaleInfo().getCouponName(), "/flashsalelist");
                } else if (marketingType == 1) {
                    ARouter.newInstance().
                            build("/scheme/filter")
                            .withString("path", "/allGifts")
                            .navigation();

                    ResourceStatistics.trackResourceUrlClick(model.getGift().getGiftName(), "/allGifts");
                } else if (marketingType == 2) {
                    ARouter.newInstance().
                            build("/scheme/filter")
                            .withString("path", "/onsalelist")
                            .navigation();

                    ResourceStatistics.trackResourceUrlClick(model.getOnsale().getTitle(), "/onsalelist");
                } else if(marketingType == 5){
                    // Group buying goes through a router fragment page, with the route and the
                    // page title filled into the query by position.
                    ARouter.newInstance().
                            build("/scheme/filter")
                            .withString("path", String.format("/routerFragmentActivity?routerUrl=%1$s&title=%2$s", "/groupbuying", "拼团"))
                            .navigation();

                    ResourceStatistics.trackResourceUrlClick(model.getGroupbuyingInfo().getName(), "/groupbuying");
                }
            }
        });
    }

    /**
     * Returns a new listener on each call. When a countdown ends, it notifies the model's
     * card-action delegate, or does nothing if no delegate is set.
     */
    public CountdownView.OnCountdownEndListener createCountdownEndListener() {
        return new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                if (model.getHomeCardActionDelegate() != null) {
                    model.getHomeCardActionDelegate().onCountdownEnd();
                }
            }
        };
    }

    /**
     * Type 10 coupons go through getCouponDoorText. For other types, a zero threshold shows the
     * no-limit text and any other value goes into the amount string. A value above 10000 is
     * formatted by PublicMethod.changeMoneyFormatShow. Otherwise, for example, 50.0 becomes
     * "50.0", which is passed to TextHelper.trimTrailingZeros.
     */
    public void setCouponDoorText(TextView couponDoorTv, HomeCouponModel data) {
        if (data.getCouponType() == 10) {
            couponDoorTv.setText(getCouponDoorText(couponDoorTv, data));
        } else {
            if (data.getCouponDoor() == 0) {
                couponDoorTv.setText(getContext().getString(R.string.coupon_use_limit_no_confine));
            } else {
                double couponDoor = data.getCouponDoor();
                String couponDoorStr;
                if (couponDoor > 10000) {
                    couponDoorStr = PublicMethod.changeMoneyFormatShow(couponDoor);
                } else {
                    couponDoorStr = TextHelper.trimTrailingZeros(String.valueOf(data.getCouponDoor()));
                }

                couponDoorTv.setText(getContext().getString(R.string.coupon_use_limit_amount, couponDoorStr));
            }
        }
    }

    /**
     * Reads its strings from the application instance, not the view's context. A non-zero
     * threshold is cast to long before PublicMethod.getParkingShowTime formats it.
     */
    public final String getCouponDoorText(TextView couponDoorTv, HomeCouponModel data) {
        if (data.getCouponDoor() == 0) {
            return BaseLibApplication.getInstance().getString(R.string.coupon_use_limit_no_confine);
        }

        return BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door, PublicMethod.getParkingShowTime((long) data.getCouponDoor()));
    }

    /**
     * Chooses the picture by coupon type. Type 5 uses the brand logo, and type 103 uses the first
     * cover picture, or none if the list is null or empty. Type 105 uses the logo, type 1 uses the
     * applying shop's logo, and every other type has no picture.
     */
    public void loadCouponPicture(SimpleDraweeView couponPicture, HomeCouponModel data, ResizeOptions resizeOptions) {
        String picUrl;

        if (data.getCouponType() == 5) {
            picUrl = data.getBrandLogo();
        } else if (data.getCouponType() == 103) {
            if (data.getCoverPic() == null || data.getCoverPic().isEmpty()) {
                picUrl = "";
            } else {
                picUrl = data.getCoverPic().get(0);
            }
        } else if (data.getCouponType() == 105) {
            picUrl = data.getLogo();
        } else if (data.getCouponType() == 1) {
            picUrl = data.getApplyShopLogo();
        } else {
            picUrl = "";
        }

        // With no URL, loads the model's marketing picture, or DEFAULT_COUPON_PIC if that is also
        // empty, with no resize options. Otherwise the cover loader gets the URL, the resize
        // options and the marketing picture.
        if(TextUtils.isEmpty(picUrl)) {
            String defaultPicUrl;
            if(TextUtils.isEmpty(this.model.getMarketingPic())) {
                defaultPicUrl = DEFAULT_COUPON_PIC;
            } else {
                defaultPicUrl = this.model.getMarketingPic();
            }
            ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(couponPicture, defaultPicUrl);
        } else {
            CoverImageLoader.loadCover(couponPicture, picUrl, resizeOptions, this.model.getMarketingPic());
        }
    }

    /**
     * Drops the fraction only when it is zero: "12.00" parses to 12.0 and shows ￥12, while "12.50"
     * shows ￥12.50 from the original string. A null or non-numeric string makes Double.parseDouble
     * throw.
     */
    public void setGoodPrice(TextView goodPriceTv, String goodsPrice) {
        Double price = Double.parseDouble(goodsPrice);
        if (price - price.intValue() == 0) {
            goodPriceTv.setText(String.format("￥%s", String.valueOf(price.intValue())));
        } else {
            goodPriceTv.setText(String.format("￥%s", goodsPrice));
        }
    }

    /**
     * A null or empty num is replaced by an empty string before formatting.
     */
    public void setGroupLimitText(TextView limitTv, String num) {
        limitTv.setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.home_group_buying_limit_num, TextUtils.isEmpty(num) ? "" : num));
    }

    /**
     * Uses the same rule as setGoodPrice: "88.0" shows ￥88 and "88.5" shows ￥88.5.
     */
    public void setGroupPrice(TextView groupPrice, String priceStr) {
        Double price = Double.parseDouble(priceStr);
        if (price - price.intValue() == 0) {
            groupPrice.setText(String.format("￥%s", String.valueOf(price.intValue())));
        } else {
            groupPrice.setText(String.format("￥%s", priceStr));
        }
    }
}
