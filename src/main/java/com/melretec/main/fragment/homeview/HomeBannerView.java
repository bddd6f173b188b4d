/*
 * Home carousel built on AutoScrollBannerView, with an optional promotion image laid over the
 * bottom of the banner. init sizes the pager from the screen width and the side margin.
 * setPromotion caches the promotion's picture and link in prefs, creates or resizes the image and
 * loads it, then recomputes promotionHeight, the total height of banner and promotion. The image's
 * click handler reads the current promotion at click time, so later setPromotion calls change its
 * target without a new listener.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.EventTracker;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.model.PromotionModel;

/**
 * 首页轮播banner
 */
public class HomeBannerView extends AutoScrollBannerView<AutoBannerModel> {
    /**
     * 10dp in pixels, used as the pager's horizontal padding, the promotion's top corner radius
     * and the overlap between banner and promotion.
     */
    public int sideMargin;
    /**
     * 轮播图的高度
     */
    public int defaultBannerHeight;
    /**
     * 区域总高度
     */
    public int promotionHeight;
    public PromotionModel promotion;
    public SimpleDraweeView promotionImage;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, int height) {
        super(context, height);
    }

    public HomeBannerView(Context context, int height, int bannerItemRes) {
        super(context, height, bannerItemRes);
    }

    /**
     * 隐藏或显示轮播图
     */
    @Override
    public void dealBannerVisible(int visible) {
        mViewPager.setVisibility(visible);
        mRadioGroup.setVisibility(visible);
    }

    /**
     * 设置banner高度
     */
    @Override
    public void setBannerHeight(int height) {
        // The height is always stored, but the pager's layout params are replaced only for a
        // positive height.
        mBannerHeight = height;
        if (height > 0) {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    public static PromotionModel getPromotion(HomeBannerView view) {
        return view.promotion;
    }


    @Override
    public void init() {
        // Sizes are set before super.init, so mBannerHeight already holds the default while the
        // base class initialises.
        sideMargin = ScreenUtils.dp2px(10);

        // The banner is the screen width divided by 3.12, e.g. 1080px gives 346px.
        defaultBannerHeight = (int) (ScreenUtils.getScreenW() / 3.12f);
        mBannerHeight = defaultBannerHeight;

        super.init();
        mViewPager.setPadding(sideMargin, 0, sideMargin, 0);
        setBannerHeight(defaultBannerHeight);
        mRadioGroup.setPadding(0, 0, 0, ScreenUtils.dp2px(13f));
        promotionHeight = defaultBannerHeight;
    }

    public void setPromotion(PromotionModel promotion) {
        this.promotion = promotion;
        // With no promotion or no picture, the cached keys are cleared, the height falls back to
        // the banner alone, and any existing image is hidden.
        if (promotion == null || TextUtils.isEmpty(promotion.getPromotionPic())) {
            BasePrefs.saveString(getContext(), "home_enter_pic_url", "");
            BasePrefs.saveString(getContext(), "home_enter_url", "");
            promotionHeight = defaultBannerHeight;
            if (null != promotionImage) {
                promotionImage.setVisibility(GONE);
            }
        } else {
            //先赋值到缓存里
            BasePrefs.saveString(getContext(), "home_enter_pic_url", promotion.getPromotionPic());
            BasePrefs.saveString(getContext(), "home_enter_url", promotion.getPromotionUrl());
            // Height comes from PublicMethod scaled to the screen width; if that is not positive,
            // 0.27 of the width is used, e.g. 1080px gives 291px.
            int height = PublicMethod.getImageHeight(getContext(), promotion.getPromotionPic(), ScreenUtils.getScreenW());
            if (height <= 0) {
                height = (int) (ScreenUtils.getScreenW() * 0.27f);
            }
            if (promotionImage == null) {
                GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources())
                        .setRoundingParams(new RoundingParams().setCornersRadii(sideMargin, sideMargin, 0, 0));
                GenericDraweeHierarchy hierarchy = builder.build();
                promotionImage = new SimpleDraweeView(getContext(), hierarchy);
                promotionImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getPromotion(HomeBannerView.this) != null) {
                            EventTracker.onClickEvent(getContext(), "100018", "id", getPromotion(HomeBannerView.this).getPromotionId() == null ? "" : getPromotion(HomeBannerView.this).getPromotionId());
                            PublicMethod.onCustomClick(getContext(), getPromotion(HomeBannerView.this).getPromotionUrl());
                        }
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                // The top margin puts the image sideMargin above the banner's bottom edge, so the
                // two overlap by that amount.
                params.topMargin = defaultBannerHeight - sideMargin;
                addView(promotionImage, params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) promotionImage.getLayoutParams();
                params.height = height;
                promotionImage.setLayoutParams(params);
                promotionImage.setVisibility(VISIBLE);
            }
            ImageLoader.newInstance(getContext()).setImage(promotionImage, promotion.getPromotionPic(), new ResizeOptions(ScreenUtils.getScreenW(), height));
            // Total area height, e.g. 346 + 291 - 30 = 607px with a sideMargin of 30px.
            promotionHeight = defaultBannerHeight + height - sideMargin;
        }
    }
}
