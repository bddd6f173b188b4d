/*
 * Middle layer for single marketing cards. initViews fixes the picture size, resize options,
 * padding and text width. It then adds a bold title at the top left, an action button at the right
 * and a circular picture to the left of the button, and finally calls addSubViews so the subclass
 * can add its own rows. Subclasses place their rows under titleTv by its generated id and use
 * textMaxWidth as right padding to keep text clear of the picture. setTitle, setActionText and
 * setPicture are the helpers their bindData uses.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.BaseMarketingToolItemView;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * desc   : 带标题、按钮和圆形图片的营销工具条目父view
 */
public abstract class BaseOneMarketingToolView<T> extends BaseMarketingToolItemView<T> {
    public TextView titleTv;
    public TextView actionTv;
    public SimpleDraweeView pictureView;
    public int paddingRight;
    public int paddingLeft;
    public int paddingBottom;
    public int paddingTop;
    public int imageHeight;
    public int imageWidth;
    public int textMaxWidth;

    public ResizeOptions resizeOptions;

    public BaseOneMarketingToolView(Context context, MarketingToolItemModel model, T data) {
        super(context, model, data);
    }

    public BaseOneMarketingToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseOneMarketingToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // The sizes must be set before addPictureView, which reads imageWidth. resizeOptions is
        // reused by every picture load in this view.
        imageWidth = ScreenUtils.dp2px(60);
        imageHeight = ScreenUtils.dp2px(60);
        resizeOptions = new ResizeOptions(imageWidth, imageHeight);

        paddingLeft = ScreenUtils.dp2px(16);
        paddingRight = ScreenUtils.dp2px(16);
        paddingTop = ScreenUtils.dp2px(14);
        paddingBottom = ScreenUtils.dp2px(14);
        textMaxWidth = ScreenUtils.dp2px(150);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The title comes first because subclass rows are constrained below its id. addSubViews
        // comes last so those ids already exist.
        addTitleView();
        addActionView();
        addPictureView();
        addSubViews();
    }

    public abstract void addSubViews();

    public final void addActionView() {
        actionTv = new TextView(getContext());
        actionTv.setBackgroundResource(R.drawable.bg_mixc_home_marketing_one);
        actionTv.setPadding(ScreenUtils.dp2px(10), ScreenUtils.dp2px(5), ScreenUtils.dp2px(10), ScreenUtils.dp2px(5));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        // 0 is the value of ConstraintSet.PARENT_ID, so together with the top constraint this
        // centres the button vertically at the right edge.
        layoutParams.bottomToBottom = 0;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        actionTv.setLayoutParams(layoutParams);
        actionTv.setCompoundDrawablePadding(ScreenUtils.dp2px(3));
        actionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        actionTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_mixc_home_marketing_arrow, 0);
        // Placeholder label, replaced by each subclass's bindData through setActionText.
        actionTv.setText("去领取");
        addView(actionTv);
    }

    public final void addTitleView() {
        titleTv = new TextView(getContext());
        titleTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setLayoutParams(layoutParams);
        titleTv.setId(generateViewId());
        addView(titleTv);
    }

    public final void addPictureView() {
        final RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        pictureView = new SimpleDraweeView(getContext(), hierarchy);
        // Both sides use imageWidth, giving a 60dp square that the circular rounding turns into a
        // disc. The 78dp right margin keeps it left of the action button, and the top and bottom
        // constraints centre it vertically.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        layoutParams.rightMargin = ScreenUtils.dp2px(78);
        pictureView.setLayoutParams(layoutParams);
        pictureView.setId(generateViewId());
        addView(pictureView);
    }

    public void setActionText(int textResId) {
        actionTv.setText(textResId);
    }

    public void setPicture(String url) {
        // The model's marketing picture is passed to the cover loader along with the URL.
        CoverImageLoader.loadCover(pictureView, url, resizeOptions, this.model.getMarketingPic());
    }

    /**
     * A null or empty title leaves the current text in place instead of clearing it.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }
}
