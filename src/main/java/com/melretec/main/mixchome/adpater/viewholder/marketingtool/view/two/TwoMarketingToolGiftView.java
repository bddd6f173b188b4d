/*
 * Shows a gift as a two-row marketing tool item, filled from a MixcMarketHomeGiftModel. Below the
 * inherited title it stacks a dark single-line gift name and then a grey points line, with a
 * circular gift picture centred vertically on the right. initChildViews creates the name before
 * the points line, because the points line anchors to the name's id. bindData writes the title,
 * picture, name and a formatted points string.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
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
 * 营销工具展示item 两行效果 赠品效果 model：{@link MixcMarketHomeGiftModel}
 */

public class TwoMarketingToolGiftView extends BaseTwoMarketingToolView<MixcMarketHomeGiftModel> {
    /**
     * Grey line showing the gift's points, formatted from the home_gift_point string resource.
     */
    public TextView pointView;
    /**
     * Dark single-line gift name placed right under the title.
     */
    public TextView nameView;
    /**
     * Circular gift picture on the right, loaded from the gift picture URL.
     */
    public SimpleDraweeView imageView;

    /**
     * Forwards the item model and the gift model to the base class.
     */
    public TwoMarketingToolGiftView(Context context, MarketingToolItemModel model, MixcMarketHomeGiftModel mixcMarketHomeGiftModel) {
        super(context, model, mixcMarketHomeGiftModel);
    }

    public TwoMarketingToolGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoMarketingToolGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews() {
        initImageView();
        // initNameView must come before initPointView. initPointView reads nameView.getId(), and
        // nameView is null until this call.
        initNameView();
        initPointView();
    }

    public final void initImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).build();

        imageView = new SimpleDraweeView(getContext(), hierarchy);
        ConstraintLayout.LayoutParams imageViewParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        imageViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Constraints on top, right and bottom centre the square picture vertically on the right
        // edge.
        imageViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    public final void initPointView() {
        pointView = new TextView(getContext());
        pointView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        pointView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Stacks the points line under the gift name, giving the title, name, points column.
        titleViewParams.topToBottom = nameView.getId();
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // The gap above the points line comes from the d_market_two_bottom_title_margin_top
        // dimension.
        titleViewParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_market_two_bottom_title_margin_top);
        pointView.setLayoutParams(titleViewParams);


        pointView.setId(generateViewId());
        // textEndPadding keeps 55dp free at the end of the line, just over the 54dp image width.
        pointView.setPadding(0, 0, textEndPadding, 0);
        pointView.setSingleLine(true);
        addView(pointView);
    }

    public final void initNameView() {
        nameView = new TextView(getContext());
        ConstraintLayout.LayoutParams priceViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The local variable is named priceViewParams but holds nameView's parameters; it anchors
        // the name under titleView.
        priceViewParams.topToBottom = titleView.getId();
        nameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // A fixed 2dp gap separates the title from the gift name.
        priceViewParams.topMargin = ScreenUtils.dp2px(2);
        priceViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        nameView.setPadding(0, 0, textEndPadding, 0);
        nameView.setSingleLine(true);
        nameView.setLayoutParams(priceViewParams);
        // A gift name wider than the space is cut at the end with an ellipsis on its single line.
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        nameView.setId(View.generateViewId());
        addView(nameView);
    }

    @Override
    public void bindData(String marketingTitle, MixcMarketHomeGiftModel model) {
        setTitle(marketingTitle);
        // The gift picture URL comes from the gift model, and the marketing picture comes from the
        // item-level model field, which the parameter named model shadows.
        CoverImageLoader.loadCover(imageView, model.getGiftPictureUrl(), imageResizeOptions, this.model.getMarketingPic());
        // A null or empty gift name is shown as an empty string, clearing text from any earlier
        // bind.
        nameView.setText(TextUtils.isEmpty(model.getGiftName()) ? "" : model.getGiftName());
        // Resources.getString(int, Object...) substitutes model.getPoint() into the
        // home_gift_point format string.
        pointView.setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.home_gift_point, model.getPoint()));
    }
}
