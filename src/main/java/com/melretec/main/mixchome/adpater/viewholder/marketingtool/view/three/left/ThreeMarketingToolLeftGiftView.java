/*
 * Builds the points-gift card for the left side of the three-block layout. Under the inherited
 * title it stacks a points line, a large circular gift picture and a one-line gift name, each
 * centred and constrained to the id of the view above it. addSubViews creates them in that order
 * because each new view reads the previous view's id. bindData fills them from a
 * MixcMarketHomeGiftModel; the points text comes from a formatted string resource, and the picture
 * is loaded by CoverImageLoader at the large decode size.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
 * 三块营销工具-积分礼品
 */
public class ThreeMarketingToolLeftGiftView extends BaseThreeMarketingToolLeftView<MixcMarketHomeGiftModel> {
    public TextView pointsView;// 积分
    public TextView nameView;// 名称
    public SimpleDraweeView imageView;// 礼品图片

    public ThreeMarketingToolLeftGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolLeftGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeMarketingToolLeftGiftView(Context context, MarketingToolItemModel model, MixcMarketHomeGiftModel data) {
        super(context, model, data);
    }

    @Override
    public void addSubViews() {
        // The points line must exist before the image, which reads pointsView's id, and the image
        // must exist before the name, which reads imageView's id.
        createPointsView();
        createImageView();
        createNameView();
    }

    /**
     * 创建积分
     */
    public final void createPointsView() {
        pointsView = new TextView(getContext());
        pointsView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        pointsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // First link in the chain: the points line is constrained below the titleView built by the
        // base class, 2 dp down.
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_2);
        pointsView.setLayoutParams(layoutParams);
        pointsView.setId(View.generateViewId());
        pointsView.setSingleLine(true);
        pointsView.setEllipsize(TextUtils.TruncateAt.END);
        pointsView.setLayoutParams(layoutParams);
        // setLayoutParams and setId run a second time here; the id from this later generateViewId
        // call is the one kept, and createImageView reads it only afterwards, so its constraint
        // still points at this view.
        pointsView.setId(View.generateViewId());
        addView(pointsView);
    }

    /**
     * 创建礼品图片
     */
    public final void createImageView() {
        //创建圆角圆
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy draweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        imageView = new SimpleDraweeView(getContext(), draweeHierarchy);
        // The large width and height set in initViews fix the picture's size; asCircle above clips
        // it to a circle.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(largeImageWidth, largeImageHeight);
        layoutParams.topToBottom = pointsView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * 创建名称
     */
    public final void createNameView() {
        nameView = new TextView(getContext());
        nameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = imageView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        nameView.setLayoutParams(layoutParams);
        nameView.setId(View.generateViewId());
        // The 15 dp start and end padding from initViews narrows the text area, so a long name is
        // cut with an end ellipsis inside that inset and not at the view's edges.
        nameView.setPadding(paddingStart, 0, paddingEnd, 0);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setLayoutParams(layoutParams);
        // This second generated id replaces the earlier one; nothing in this class constrains to
        // nameView.
        nameView.setId(View.generateViewId());
        addView(nameView);
    }

    @Override
    public void bindData(String title, MixcMarketHomeGiftModel data) {
        setTitle(title);
        // largeResizeOptions matches the large layout size, so the gift picture is decoded at the
        // size it is shown.
        CoverImageLoader.loadCover(imageView, data.getGiftPictureUrl(), largeResizeOptions, model.getMarketingPic());
        // A null or empty gift name is written as "", which clears the text left by any previous
        // bind.
        nameView.setText(TextUtils.isEmpty(data.getGiftName()) ? "" : data.getGiftName());
        // getPoint() is passed as the format argument of R.string.home_gift_point, and the
        // resulting string becomes the points line.
        pointsView.setText(BaseCommonLibApplication.getInstance().getResources().getString(R.string.home_gift_point, data.getPoint()));
    }
}
