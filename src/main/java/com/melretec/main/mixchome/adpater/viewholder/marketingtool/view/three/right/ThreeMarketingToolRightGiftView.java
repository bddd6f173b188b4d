/*
 * Right-hand card for a points-for-gift item: the base title, the gift name under it, a points
 * line along the bottom-left, and a circular gift picture pinned to the right. addChildViews
 * creates the image, the name and the points views. bindData loads the picture (also passing the
 * item model's marketing picture), sets the name, and fills the points line from a string resource
 * with the model's point value.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;

/**
 * 积分兑礼
 */

public class ThreeMarketingToolRightGiftView extends BaseThreeMarketingToolRightView<MixcMarketHomeGiftModel> {

    //图片
    public SimpleDraweeView imageView;


    //礼品名称
    public TextView giftNameView;

    //积分
    public TextView pointView;

    public ThreeMarketingToolRightGiftView(Context context, MarketingToolItemModel model, MixcMarketHomeGiftModel mixcMarketHomeGiftModel) {
        super(context, model, mixcMarketHomeGiftModel);
    }

    @Override
    public void addChildViews() {
        // Only the gift name depends on another view, through titleView's id set by the base
        // class, so this order has no constraint dependencies among the three new children.
        createImageView();
        createGiftNameView();
        createPointView();
    }

    /**
     * The points line is pinned to the bottom-left corner of the card, in the same lighter 11dp
     * style as the other cards' bottom texts.
     */
    public final void createPointView() {
        pointView = new TextView(getContext());
        pointView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_9fa0a6));
        pointView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);

        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        pointParams.leftToLeft = LayoutParams.PARENT_ID;
        pointParams.bottomToBottom = LayoutParams.PARENT_ID;

        pointView.setLayoutParams(pointParams);
        pointView.setId(View.generateViewId());

        // Right padding of textPaddingRight ends the text before the 54dp image on the right, and
        // a long line is ellipsized at the end.
        pointView.setPadding(0, 0,textPaddingRight,0);
        pointView.setSingleLine(true);
        pointView.setEllipsize(TextUtils.TruncateAt.END);
        addView(pointView);
    }

    /**
     * The image is a square of imageWidth per side, centered vertically by constraining both its
     * top and its bottom to the parent.
     */
    public final void createImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchyBuilder vipBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams);
        GenericDraweeHierarchy vipGenericDraweeHierarchyBuild = vipBuilder.build();
        imageView = new SimpleDraweeView(getContext(), vipGenericDraweeHierarchyBuild);
        LayoutParams imageLayoutParams = new LayoutParams(imageWidth, imageWidth);
        imageLayoutParams.topToTop = LayoutParams.PARENT_ID;
        imageLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        imageLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * The gift name sits under the title at the shared market-three top margin. It uses the same
     * right padding and single-line ellipsizing as the points line, so it never runs under the
     * image.
     */
    public final void createGiftNameView() {
        this.giftNameView = new TextView(getContext());
        LayoutParams giftNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        giftNameParams.topToBottom = this.titleView.getId();
        giftNameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        giftNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        giftNameParams.leftToLeft = LayoutParams.PARENT_ID;
        giftNameParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.d_market_three_title_margin_top);
        giftNameView.setLayoutParams(giftNameParams);
        giftNameView.setSingleLine(true);
        giftNameView.setPadding(0, 0,textPaddingRight,0);
        giftNameView.setEllipsize(TextUtils.TruncateAt.END);
        giftNameView.setId(View.generateViewId());
        addView(giftNameView);
    }

    @Override
    public void bindData(String title, MixcMarketHomeGiftModel model) {
        // model must be non-null, since its getters are called with no check, unlike the
        // flash-sale card.
        setMarketingTitle(title);
        CoverImageLoader.loadCover(imageView, model.getGiftPictureUrl(), imageResizeOptions, this.model.getMarketingPic());
        // A missing gift name becomes an empty string, so text from an earlier bind is always
        // replaced.
        giftNameView.setText(TextUtils.isEmpty(model.getGiftName()) ? "" : model.getGiftName());
        // The point value fills the format argument of home_gift_point. The string is read from
        // the application instance's resources, not from this view's context.
        pointView.setText(BaseCommonLibApplication.getInstance().getResources().getString(R.string.home_gift_point, model.getPoint()));
    }

    public ThreeMarketingToolRightGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolRightGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
