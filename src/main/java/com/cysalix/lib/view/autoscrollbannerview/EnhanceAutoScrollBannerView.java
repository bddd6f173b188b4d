/*
 * Extends the auto-scroll banner so that, while the pager scrolls, the background and text colors
 * blend from the current banner toward the next. During each swipe the title block fades out,
 * switches to the incoming banner's text and fades back in. updateBanner stores the list, marks
 * the cached colors stale and shows the first banner's text. Each onPageScrolled frame blends
 * colors, picks the scroll direction, updates text, then sets alpha and offset, and finally
 * records position and pixel offset for the next frame. setBannerStyleData picks the elegant or
 * cool look that later text swaps reuse.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cysalix.lib.utils.ColorUtils;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;

import java.util.List;

public class EnhanceAutoScrollBannerView extends AutoScrollBannerView<AutoBannerModel> {

    private static final String TAG = "EnhanceAutoScrollBannerView";

    /**
     * Minimum change in page offset before colors are blended again, e.g. 0.30 to 0.31 does not
     * repaint, while 0.30 to 0.33 does.
     */
    private static final float SCOLL_COLOR_CHANGE_STEP = 0.02f;

    /**
     * Guards for the text swap; handleAlphaAndTrans clears both whenever the offset is below 0.5.
     */
    private boolean isRightScollInit;
    private boolean isLeftScollInit;

    /**
     * Values from the previous scroll frame, used to tell the scroll direction and to detect a
     * page change.
     */
    private int mPrePositionOffsetPixels;
    private int mPrePosition;

    /**
     * Makes handleBannerBgChange reload colors on the next frame even if the position is
     * unchanged; set by updateBanner.
     */
    private boolean mColorsStale = true;

    private List<AutoBannerModel> mBanner;

    /**
     * Cached colors of the page being left and the page being approached, blended by
     * positionOffset.
     */
    private  int mCurTextColor;
    private  int mNextTextColor;

    private  int mCurColor;
    private  int mNextColor;

    public static final int DEFAULT_BG_COLOR = 0XFFFFFFFF;
    public static final int DEFAULT_COVER_COLOR = 0;
    public static final int DEFAULT_TEXT_COLOR = 0XFF000000;

    /**
     * setBannerText treats any value other than ELEGANT_TYPE as cool styling, but the divider
     * shows only for COOL_TYPE.
     */
    private int mStyle;

    public static final int ELEGANT_TYPE = 2;
    public static final int COOL_TYPE = 3;

    /**
     * Offset at the last blend, compared against SCOLL_COLOR_CHANGE_STEP.
     */
    private float mPrePositionOffset;
    private OnAlphaChangeListener mOnAlphaChangeListener;
    private float mPreAlpha;

    private OnTextColorUpdateListener textColorListener;


    public EnhanceAutoScrollBannerView(Context context) {
        super(context);
    }

    public EnhanceAutoScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceAutoScrollBannerView(Context context , int count ){
        super(context , count);
    }

    public EnhanceAutoScrollBannerView(Context context , int count , int type){
        super(context ,count , type );
    }

    /**
     * Overrides without calling super, so a size change causes no handling in this view.
     */
    @Override
    public void handleSizeChanged(int w, int h, int oldw, int oldh) {

    }

    /**
     * Requires a non-empty list, because initBannerTextData reads element 0. The stale flag makes
     * the next scroll frame read colors from the new list.
     */
    @Override
    public void updateBanner(List<AutoBannerModel> list) {
        mBanner = list;
        mColorsStale = true;
        super.updateBanner(list);
        initBannerTextData(list);
    }

    /**
     * A null or empty title or subtitle is shown as empty text.
     */
    private void initBannerTextData(List<AutoBannerModel> list) {
        if (TextUtils.isEmpty(list.get(0).getTitle())) {
            setTitleText("");
        } else {
            setTitleText(list.get(0).getTitle());
        }
        if (TextUtils.isEmpty(list.get(0).getSubTitle())) {
            setSubTitleText("");
        } else {
            setSubTitleText(list.get(0).getSubTitle());
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // 如果无banner数据刷新，直接返回
        if (mBanner == null || mBanner.size() <= 0) {
            return;
        }

        // Indices wrap by size. A forward move, where the pixel offset grew without the position
        // dropping or the position advanced, takes text from (position + 1) % size, e.g. banner 2
        // at position 4 with 3 banners. Otherwise text comes from position % size.
        final int size = mBanner.size();

        handleBannerBgChange(position, positionOffset, mBanner);

        // 根据当前banner 数据 ，设置 title， subtitle。
        if ((positionOffsetPixels - mPrePositionOffsetPixels > 0 && position >= mPrePosition)
                || position > mPrePosition) {
            // 左滑
            handleRightScoll(positionOffset, mBanner.get((position + 1) % size).getSubTitle(),
                    mBanner.get((position + 1) % size).getTitle());
        } else if (position >= 0) {
            // 右滑
            handleLeftScoll(positionOffset, mBanner.get(position % size).getSubTitle(),
                    mBanner.get(position % size).getTitle());
        }

        handleAlphaAndTrans(positionOffset);

        // Recorded last, so the next frame compares against this one.
        mPrePositionOffsetPixels = positionOffsetPixels;

        mPrePosition = position;
    }

    private void handleBannerBgChange(int position, float positionOffset, List<AutoBannerModel> list) {

        // Colors are read again when the page or the list changes, e.g. position 5 with 3 banners
        // blends from banner 2 toward banner 0.
        if (mPrePosition != position || mColorsStale) {
            // 页面位置变化时，更新当前页与下一页的颜色
            try {
                int fromIndex = position % list.size();
                int toIndex = (position + 1) % list.size();
                mCurColor = list.get(fromIndex).getBgColor();
                mCurTextColor = list.get(fromIndex).getTextColor();
                mNextColor = list.get(toIndex).getBgColor();
                mNextTextColor = list.get(toIndex).getTextColor();
                mColorsStale = false;

                setBackgroundColor(mCurColor);
                setTextColor(mCurTextColor);
                if (textColorListener != null) {
                    textColorListener.onTextColorUpdate(mCurTextColor);
                }

            } catch (Exception e) {
            }
        }

        // The blend factor is positionOffset, so at 0.25 the background is a quarter of the way to
        // the next color. Text color is blended and reported only when the two text colors differ.
        // Exceptions leave the previous colors.
        if (Math.abs(positionOffset - mPrePositionOffset) > SCOLL_COLOR_CHANGE_STEP) {
            try {
                int bgcolor = ColorUtils.blendColors(mCurColor, mNextColor, positionOffset);
                setBackgroundColor(bgcolor);
                if (mNextTextColor != mCurTextColor) {
                    int textColor = ColorUtils.blendColors(mCurTextColor, mNextTextColor, positionOffset);
                    if (textColorListener != null) {
                        textColorListener.onTextColorUpdate(textColor);
                    }
                    setTextColor(textColor);
                }
            } catch (Exception e) {
            }
            // Updated only when a blend runs, so slow scrolling builds up until the step is
            // exceeded.
            mPrePositionOffset = positionOffset;
        }
    }


    /**
     * Used when moving back toward position: at offset 0.5 or below, the title is hidden and set
     * to that banner's text; at 0.4 or below it is shown again while handleAlphaAndTrans raises
     * its alpha.
     */
    private void handleLeftScoll(float positionOffset, String toSubTitle, String toTitle) {
        if (positionOffset <= 0.5 && !isLeftScollInit){
            setTitleVisibility(View.INVISIBLE);
            setBannerText(toTitle, toSubTitle);
            isLeftScollInit = true;
        }
        if (positionOffset <= 0.4) {
            setTextDividerVisibility(toSubTitle);
            setTitleVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror for moving forward: the text switches at 0.5, where handleAlphaAndTrans has faded it
     * to alpha 0, and is shown again from 0.6, where alpha is 0.2.
     */
    private void handleRightScoll(float positionOffset, String toSubTitle, String toTitle) {
        if (positionOffset >= 0.5   && !isRightScollInit) {
            setTitleVisibility(View.INVISIBLE);
            setBannerText(toTitle, toSubTitle);
            isRightScollInit = true;
        }
        if (positionOffset >= 0.6) {
            setTextDividerVisibility(toSubTitle);
            setTitleVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplies the current style's typography before setting the text, so switched text keeps the
     * same look.
     */
    private void setBannerText(String toTitle, String toSubTitle) {
        if (mStyle == EnhanceAutoScrollBannerView.ELEGANT_TYPE) {
            setTextEleglantType(toTitle);
        } else {
            setTextCoolType(toTitle);
        }
        setSubTitleText(toSubTitle);
        setTitleText(toTitle);
        setTextDividerVisibility(toSubTitle);
    }

    /**
     * Text fades out and slides left over the first half of a swipe, then fades in from the right.
     * Offset 0.25 gives alpha 0.5 and -10dp; offset 0.75 gives alpha 0.5 and 20dp - 40dp*0.25 =
     * 10dp. The jump from -20dp to +20dp happens at alpha 0.
     */
    private void handleAlphaAndTrans(float positionOffset) {

        if (positionOffset >= 0.5) {
            setTitleTranslationX(
                    (float) (ScreenUtils.dp2px(getContext(), 20) - ScreenUtils.dp2px(getContext(), 40)
                            * (positionOffset - 0.5)));
            setTextAlpha((positionOffset - 0.5F) * 2);
        } else if (positionOffset >= 0) {
            isRightScollInit = false;
            isLeftScollInit = false;
            setTitleTranslationX(-ScreenUtils.dp2px(getContext(), 40) * positionOffset);
            setTextAlpha(1 - positionOffset * 2);
        }
    }

    private void setTextAlpha(float alpha) {
        setTitleAlpha(alpha);
        setSubTitleTextAlpha(alpha);
        setTextDividerAlpha(alpha);
    }

    /**
     * Applies a style at once: background, text color (also reported to the listener) and a
     * visible cover. Elegant uses a size-35 title, no divider, a cover 40dp below the top with one
     * 30dp corner, and leftMeasuredWidth minus 40dp as the second banner radius. Otherwise the
     * divider follows whether desc is non-empty, and cover and banner get no rounding.
     */
    public void setBannerStyleData(int style, String title, String desc, int bgColor, int leftMeasuredWidth,
            int textColor,
            int bannerSideMargin) {
        mStyle = style;
        setBannerBackground(bgColor);
        if (textColorListener != null) {
            textColorListener.onTextColorUpdate(textColor);
        }
        setTextColor(textColor);
        setBannerCoverVisibility(View.VISIBLE);

        if (style == ELEGANT_TYPE) {
            setTitleSize(35);
            setTextDividerVisibility(View.GONE);
            setBannerCoverMargin(ScreenUtils.dp2px(getContext(), 40), 0, bannerSideMargin, bannerSideMargin);
            setBannerCoverRadius(0, ScreenUtils.dp2px(getContext(), 30), 0, 0);
            setBannerRadio(0,
                    leftMeasuredWidth - ScreenUtils.dp2px(getContext(), 40),
                    0, 0);

            setTextEleglantType(title);

        } else {
            if (!TextUtils.isEmpty(desc)) {
                setTextDividerVisibility(View.VISIBLE);
            } else {
                setTextDividerVisibility(View.GONE);
            }
            setTextCoolType(title);
            setBannerCoverMargin(0, 0, bannerSideMargin, bannerSideMargin);
            setBannerRadio(0, 0, 0, 0);
        }
    }

    /**
     * Falls back to white and logs if setting the color throws.
     */
    private void setBannerBackground(int bgcolor) {
        try {
            setBackgroundColor(bgcolor);
        } catch (Exception e) {
            setBackgroundColor(DEFAULT_BG_COLOR);
            LogUtil.d(TAG, "parse color error!!");
        }
    }

    /**
     * Shows the divider only for COOL_TYPE with a non-empty subtitle; every other case hides it.
     */
    private void setTextDividerVisibility(String toSubTitle) {
        if (!TextUtils.isEmpty(toSubTitle) && COOL_TYPE == mStyle) {
            setTextDividerVisibility(View.VISIBLE);
        } else {
            setTextDividerVisibility(View.GONE);
        }
    }

    /**
     * Both text styles set title auto-size 18 to 24 in steps of 1 and stroke 1.3. Elegant uses the
     * normal default typeface, subtitle size 13 and letter spacing 0.06.
     */
    public void setTextEleglantType(String title) {
        setSubTitleTextTypeFace(Typeface.defaultFromStyle(Typeface.NORMAL));
        setSubTitleTextSize(13);
        setTextTypeFace(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTitleStrokeWidth(1.3f);
        setTitleLetterSpace(0.06f);
        setTitleAutoSize(18, 24, 1);
    }

    public void setTextCoolType(String title) {
        setSubTitleTextSize(14);
        setTitleLetterSpace(0.09f);
        setTextTypeFace(Typeface.SANS_SERIF);
        setTitleAutoSize(18, 24, 1);
        setTitleStrokeWidth(1.3f);
    }

    public void setOnAlphaChangeListener(OnAlphaChangeListener onAlphaChangeListener) {
        this.mOnAlphaChangeListener = onAlphaChangeListener;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // mPreAlpha starts at 0, so a first setAlpha(0f) is not reported, and repeated
        // setAlpha(1f) calls report only once.
        if (alpha != mPreAlpha) {
            if (mOnAlphaChangeListener != null) {
                mOnAlphaChangeListener.onAlphaChange(alpha);
            }
        }
        mPreAlpha = alpha;
    }

    public interface OnAlphaChangeListener {

        void onAlphaChange(float alpha);
    }

    public void setOnTextColorUpdateListener(OnTextColorUpdateListener listener) {
        textColorListener = listener;
    }

}
