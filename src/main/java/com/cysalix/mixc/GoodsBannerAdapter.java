/*
 * Fills pages of an auto-scrolling banner with product data. instantiateItem picks the model for a
 * page, takes a recycled or newly inflated view, and calls bindBanner. bindBanner in turn runs
 * bindTag and bindSubTitle to set the tag, countdown, title, subtitle and cover. It then sizes the
 * background image, rebuilds its drawee hierarchy with optional corner rounding, loads the picture
 * and attaches a click listener. Every page's countdown reports back to this adapter, which
 * forwards the end event to countDownListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollPagerAdapter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.GoodsAutoBannerModel;
import com.melretec.basecommonlib.model.TagModel;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.R;
import com.melretec.commonview.view.ColorGradientView;

import java.util.List;

public class GoodsBannerAdapter extends AutoScrollPagerAdapter<GoodsAutoBannerModel> implements CountdownView.OnCountdownEndListener {
    /**
     * Receives onCountDownEnd when any page's countdown finishes; null means the event is dropped.
     */
    public ICountDownListener countDownListener;

    /**
     * A value of 0 or less leaves the cover's height and color untouched in bindBanner.
     */
    public int coverBottomViewHeight;

    /**
     * Decode size for the tag icon, 12dp by 12dp.
     */
    public ResizeOptions resizeOptions = new ResizeOptions(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));

    public GoodsBannerAdapter(Context context, int holderResId) {
        super(context, holderResId);
    }

    public GoodsBannerAdapter(Context context, int holderBannerId, int failBannerId) {
        super(context, holderBannerId, failBannerId);
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        if (countDownListener != null) {
            countDownListener.onCountDownEnd();
        }
    }

    public void bindBanner(View view, GoodsAutoBannerModel model) {
        ColorGradientView vCover = view.findViewById(R.id.view_cover);
        SimpleDraweeView ivTagIcon = view.findViewById(R.id.iv_tag_icon);
        ConstraintLayout layoutTag = view.findViewById(R.id.layout_tag);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        TextView tvTitle = view.findViewById(R.id.tv_goods_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_subtitle);
        TextView tvSubTitleSuffix = view.findViewById(R.id.tv_subtitle_suffix);
        CountdownView cvCountDown = view.findViewById(R.id.tv_countdown);
        // This adapter listens to every page's countdown, so any banner reaching zero triggers
        // onEnd.
        cvCountDown.setOnCountdownEndListener(this);

        bindTag(model, layoutTag, tvTag, ivTagIcon, cvCountDown);

        bindSubTitle(model.getSubTitle(), model.getSubTitleSuffix(), tvSubTitle, tvSubTitleSuffix, model.isShowSubTitleSuffixLine());

        tvTitle.setText(model.getGoodsTitle());

        // The corner radii are reset on every bind, but height and color are set only when
        // coverBottomViewHeight is positive.
        vCover.setBottomViewCornerRadii(0);
        if (coverBottomViewHeight > 0) {
            vCover.setBottomViewHeight(coverBottomViewHeight);
            vCover.setColor(model.getBgCoverColor());
        }
    }

    /**
     * The image keeps its layout size when mOps is null.
     */
    public final void setBannerImageSize(SimpleDraweeView image) {
        //设置Banner图片大小
        if (mOps != null) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = mOps.height;
            params.width = mOps.width;
            image.setLayoutParams(params);
        }
    }

    /**
     * Each text view is hidden when its string is null or empty, so a reused page shows no
     * leftover text.
     */
    public final void bindSubTitle(String subTitle, String subTitleSuffix, TextView tvSubTitle, TextView tvSubTitleSuffix, boolean showSubTitleSuffixLine) {
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subTitleSuffix)) {
            tvSubTitleSuffix.setText(subTitleSuffix);
            if (showSubTitleSuffixLine) {
                // Only the strike-through bit is toggled; the other paint flags are kept.
                tvSubTitleSuffix.getPaint().setFlags(tvSubTitleSuffix.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // The strike-through bit is cleared explicitly because reused pages can carry it
                // over from an earlier bind.
                tvSubTitleSuffix.getPaint().setFlags(tvSubTitleSuffix.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvSubTitleSuffix.setVisibility(View.VISIBLE);
        } else {
            tvSubTitleSuffix.setVisibility(View.GONE);
        }
    }


    /**
     * A tag with type 2 and a positive countdown shows the countdown. Otherwise a tag with a title
     * shows that text. If neither holds, or there is no tag, the whole tag layout is hidden.
     */
    public final void bindTag(GoodsAutoBannerModel model, ConstraintLayout layoutTag, TextView tvTag, SimpleDraweeView ivTagIcon, CountdownView cvCountDown) {
        TagModel tagModel = model.getTag();
        if (tagModel == null) {
            layoutTag.setVisibility(View.GONE);
            return;
        }

        //判断是否进行倒计时
        boolean hasCountDown = tagModel.getType() == 2 && tagModel.getCountDownSec() > 0;
        if (hasCountDown) {
            layoutTag.setVisibility(View.VISIBLE);
            // With no logo the icon is cleared, so a reused view does not keep an earlier image.
            if (!TextUtils.isEmpty(tagModel.getLogo())) {
                ImageLoader.newInstance(mContext.getApplicationContext())
                        .setImage(ivTagIcon, tagModel.getLogo(), resizeOptions);
            } else {
                ivTagIcon.setImageURI((String) null);
            }

            // Seconds become milliseconds in long arithmetic, so 90 seconds starts at 90000 ms
            // without int overflow.
            cvCountDown.start(tagModel.getRealCountDownSec() * 1000L);
            cvCountDown.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(tagModel.getTitle())) {
            layoutTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);

            tvTag.setText(tagModel.getTitle());
            if (!TextUtils.isEmpty(tagModel.getLogo())) {
                ImageLoader.newInstance(mContext.getApplicationContext())
                        .setImage(ivTagIcon, tagModel.getLogo(), resizeOptions);
            } else {
                ivTagIcon.setImageURI((String) null);
            }
            cvCountDown.setVisibility(View.GONE);

        } else {
            // This branch covers a tag that has neither a running countdown nor a title.
            layoutTag.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        // The first view held in mViewList is taken out and reused; only when the list is empty is
        // a new layout inflated without a parent.
        if (mViewList.size() > 0) {
            return mViewList.remove(0);
        } else {
            return mLf.inflate(R.layout.item_goods_feed_banner, null);
        }
    }

    @Override
    public void setCountDownListener(ICountDownListener listener) {
        countDownListener = listener;
    }

    @Override
    public void setCoverBottomViewHeight(int coverBottomViewHeight) {
        this.coverBottomViewHeight = coverBottomViewHeight;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GoodsAutoBannerModel model = null;
        if (mList != null && mList.size() > 0) {
            // Pager positions can run past the list, so the index wraps: position 7 with 3 items
            // binds item 1.
            model = mList.get(position % mList.size());
        }
        View view = getView();
        SimpleDraweeView image = view.findViewById(R.id.image_banner_bg);
        bindBanner(view, model);


        setBannerImageSize(image);
        // Image margins are applied only when the image sits in a RelativeLayout.
        if (image.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setImgMargin((RelativeLayout.LayoutParams) image.getLayoutParams(), image);
        }

        // A new hierarchy is built for every page, so rounding from an earlier bind never carries
        // over.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources()).build();
        // Rounding is applied only when mBottomRightRadios is above -1.
        if (mBottomRightRadios > -1) {
            RoundingParams params = new RoundingParams();
            params.setCornersRadii(mTopLeftRadios, mTopRightRadios, mBottomRightRadios, mBottomLeftRadios);
            hierarchy.setRoundingParams(params);
        }

        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        image.setHierarchy(hierarchy);

        // The picture loads only for a model with a non-empty pic, using the placeholder, failure
        // image and mOps size.
        if (model != null && !TextUtils.isEmpty(model.getPic())) {
            ImageLoader imageLoader = ImageLoader.newInstance(mContext.getApplicationContext());
            imageLoader.setImage(image, model.getPic(), mBannerHolderResId, mBannerFailResId, mOps);
        }
        // The listener gets the same wrapped index used to pick the model.
        view.setOnClickListener(new BannerOnclickListener(position % mList.size()));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }


}
