/*
 * Draws a bubble tip in code: a padded text view on a bubble background plus an arrow ImageView,
 * placed by ConstraintLayout constraints chosen from iconGravity. Each constructor converts the
 * default paddings to pixels, reads attributes that fall back to those defaults, then builds and
 * lays out both children, and that order is required because each step reads fields set by the one
 * before. showTip shows the bubble with a float animation and hides it after a delay; showTipOnce
 * does the same only while a stored preference flag for the given key is unset.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.FloatAnimHelper;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.R;

/**
 * 气泡提示
 */
public class BubbleTipLayout extends ConstraintLayout {

    /**
     * Scaled-pixel size used when the XML gives no text size; the default color is white.
     */
    public static final int defaultTextSize = 12;
    public static final int defaultTextColor = Color.parseColor("#ffffff");

    public ImageView iconView;
    public TextView textView;

    /**
     * Paddings, text size and color are copied onto the text view only in initTextView, so
     * changing these fields later does not restyle it.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int textColor;
    public float textSize;
    /**
     * Pixel gap between the arrow and the side edge it is pinned to; layoutIcon applies it only
     * for gravities 2 to 5.
     */
    public int iconMarginEdge;
    /**
     * 2 -> 左上, 3 -> 右上, 4 -> 右下, 5 -> 左下, 6 -> 左侧, 7 -> 右侧
     */
    public int iconGravity;
    /**
     * Created on the first show and reused by later shows; hide cancels its animation.
     */
    public FloatAnimHelper animHelper;

    /**
     * Given in dp and converted to pixels in place by initDefaultPaddings, so that method must run
     * exactly once: at density 2, 14 becomes 28, and a second call would make it 56.
     */
    public int defaultPaddingLeft = 14;
    public int defaultPaddingRight = 19;
    public int defaultPaddingVertical = 8;


    /**
     * With no attributes, every value takes its fallback, as in a layout that sets none.
     */
    public BubbleTipLayout(@NonNull Context context) {
        super(context);
        // Default paddings are converted before readAttributes, because they serve as its pixel
        // fallbacks.
        initDefaultPaddings();
        readAttributes(context, null);
        initViews();
    }

    public BubbleTipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaultPaddings();
        readAttributes(context, attrs);
        initViews();

    }

    public BubbleTipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultPaddings();
        readAttributes(context, attrs);
        initViews();

    }

    public final void initIconView() {
        iconView = new ImageView(getContext());
        iconView.setId(View.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconView.setLayoutParams(layoutParams);
    }

    public final void initTextView() {
        textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        // Uses the paddings, size and color from readAttributes, so this must run after it.
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(R.drawable.bg_bubble_tip);
    }

    public void hide() {
        setVisibility(GONE);
        if (animHelper != null) {
            animHelper.cancelAnim();
        }
    }

    public final void initViews() {
        initIconView();
        initTextView();
        // layoutIcon reads both children's layout params, so both views must be created before it;
        // they are added only after their constraints are set.
        layoutIcon();
        addView(iconView);
        addView(textView);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.bubble);
        // getDimension returns pixels, but setTextSize(float) takes scaled-pixel units, hence the
        // conversion back. The fallback 12 is turned into pixels first, so it comes back as 12.
        textSize = ScreenUtils.px2dp(context, typedArray.getDimension(R.styleable.bubble_tip_value_text_size, ScreenUtils.dp2px(context, defaultTextSize)));
        // Each padding falls back to an already converted default, so an XML value and a default
        // are both in pixels.
        paddingTop = typedArray.getDimensionPixelOffset(R.styleable.bubble_tip_padding_top, defaultPaddingVertical);
        paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.bubble_tip_padding_bottom, defaultPaddingVertical);
        paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.bubble_tip_padding_left, defaultPaddingLeft);
        paddingRight = typedArray.getDimensionPixelOffset(R.styleable.bubble_tip_padding_right, defaultPaddingRight);
        textColor = typedArray.getColor(R.styleable.bubble_tip_value_text_color, defaultTextColor);
        iconMarginEdge = typedArray.getDimensionPixelOffset(R.styleable.bubble_tip_icon_margin_edge, 0);
        // Gravity falls back to 2, arrow at the top-left above the text.
        iconGravity = typedArray.getInteger(R.styleable.bubble_tip_icon_gravity, 2);

        typedArray.recycle();

    }

    /**
     * Overwrites each default in place with its pixel value; see defaultPaddingLeft for why this
     * runs only once.
     */
    public final void initDefaultPaddings() {
        defaultPaddingLeft = ScreenUtils.dp2px(getContext(), defaultPaddingLeft);
        defaultPaddingRight = ScreenUtils.dp2px(getContext(), defaultPaddingRight);
        defaultPaddingVertical = ScreenUtils.dp2px(getContext(), defaultPaddingVertical);
    }

    public final void layoutIcon() {
        // The existing params objects are changed and set back, so constraints from an earlier
        // call stay in place.
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        LayoutParams textViewLayoutParams = (LayoutParams) textView.getLayoutParams();

        switch (iconGravity) {
            // For gravities 2 and 3 the arrow sits at the top and the text is placed below it,
            // left-aligned, whichever side the arrow is on.
            case 2:
                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.leftToLeft = LayoutParams.PARENT_ID;
                layoutParams.leftMargin = iconMarginEdge;
                iconView.setImageResource(R.mipmap.icon_bubble_tip_top);

                textViewLayoutParams.topToBottom = iconView.getId();
                textViewLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
                break;
            case 3:
                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.rightToRight = LayoutParams.PARENT_ID;
                layoutParams.rightMargin = iconMarginEdge;
                iconView.setImageResource(R.mipmap.icon_bubble_tip_top);

                textViewLayoutParams.topToBottom = iconView.getId();
                textViewLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
                break;
            // For gravities 4 and 5 the text is placed first at the top and the arrow hangs below
            // it at the right or left edge.
            case 4:

                textViewLayoutParams.topToTop = LayoutParams.PARENT_ID;
                textViewLayoutParams.rightToRight = LayoutParams.PARENT_ID;

                layoutParams.topToBottom = textView.getId();
                layoutParams.rightToRight = LayoutParams.PARENT_ID;
                layoutParams.rightMargin = iconMarginEdge;
                iconView.setImageResource(R.mipmap.icon_bubble_tip_bottom);

                break;
            case 5:

                textViewLayoutParams.topToTop = LayoutParams.PARENT_ID;
                textViewLayoutParams.leftToLeft = LayoutParams.PARENT_ID;

                layoutParams.topToBottom = textView.getId();
                layoutParams.leftToLeft = LayoutParams.PARENT_ID;
                layoutParams.leftMargin = iconMarginEdge;
                iconView.setImageResource(R.mipmap.icon_bubble_tip_bottom);
                break;
            // For gravities 6 and 7 the arrow is pinned to the top and bottom, which centers it
            // vertically, and the text sits beside it.
            case 6:

                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.leftToLeft = LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = LayoutParams.PARENT_ID;

                iconView.setImageResource(R.mipmap.icon_bubble_tip_left);
                textViewLayoutParams.leftToRight = iconView.getId();

                break;
            case 7:
                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.rightToRight = LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = LayoutParams.PARENT_ID;

                iconView.setImageResource(R.mipmap.icon_bubble_tip_right);

                textViewLayoutParams.rightToLeft = iconView.getId();
                break;
            // Any other value sets no constraints and no arrow image.
            default:
        }
        // Set back so the changed constraints take effect on the next layout.
        iconView.setLayoutParams(layoutParams);
        textView.setLayoutParams(textViewLayoutParams);

    }

    public TextView getCenterTextView() {
        return textView;
    }

    /**
     * The text is set before showing; the view hides itself after duration milliseconds.
     */
    public void showTip(String tip, long duration) {
        textView.setText(tip);
        setVisibility(VISIBLE);
        if (animHelper == null) {
            animHelper = new FloatAnimHelper();
        }
        // The same helper is reused, so repeated calls do not create new animation objects.
        animHelper.floatAnim(this, false);
        // Only visibility is reset when the delay ends; the float animation is stopped only by
        // hide.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, duration);

    }

    /**
     * 只显示一次
     */
    public void showTipOnce(String key, String tip, long duration) {

        // The key is stored in app-wide preferences, so two tips that share a key show only the
        // first.
        if (!BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), key, false)) {
            textView.setText(tip);
            // The flag is saved before the tip shows, so even a tip hidden right away counts as
            // shown.
            BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), key, true);
            setVisibility(VISIBLE);
            if (animHelper == null) {
                animHelper = new FloatAnimHelper();
            }
            animHelper.floatAnim(this, false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, duration);

        } else {
            // Hidden when already shown, so a layout left visible in XML does not appear again.
            setVisibility(GONE);
        }


    }

    /**
     * Runs layoutIcon again so the new margin applies at once, on the same side as before.
     */
    public void setIconMarginEdge(int marginEdge) {
        iconMarginEdge = marginEdge;
        layoutIcon();

    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }


}
