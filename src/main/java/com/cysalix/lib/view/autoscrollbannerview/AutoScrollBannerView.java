/*
 * Shows a list of banner models in an endlessly looping pager and advances it automatically every
 * 3.5 seconds while the view is attached to a window. Each setBanners call swaps in a new list
 * unless it matches the old one by url and pic; it then rebuilds the page indicator and resets the
 * pager to a middle virtual position. The indicator is either a row of dots or a "current | total"
 * text. mCurrentIndex holds the raw virtual pager position, and the indicator and the external
 * listener read it modulo the banner count. A java.util.Timer fires on a background thread and
 * posts each page step to a static main-thread Handler; touch events and window detachment cancel
 * that timer.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollBannerView<T extends AutoBannerModel> extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Passed to setPageIndexType; any other value, including TYPE_DIGIT_INDEX, selects the text
     * indicator.
     */
    public static int TYPE_RADIO_INDEX = 1;// 默认的样式 1:圆点指示器

    public static int TYPE_DIGIT_INDEX = 2;// 2.纯文字的指示器

    /**
     * Becomes true only in setRadioSize when the selected and unselected dot sizes differ; while
     * false, updateRadioSizeByState leaves dot sizes alone.
     */
    private boolean mNeedChangeRatioSize = false;

    private RelativeLayout mRootLayout;

    protected LoopViewPager mViewPager;

    protected LinearLayout mRadioGroup;

    protected NoScrollHorizontalScrollView mRadioGroupScrollView;

    private View mBottomRelativeLayout;

    private TextView mDesTextView;

    private TextView mTvCurBannerIndex;

    private TextView mTvTotalBannerIndex;

    private RelativeLayout mBannerIndexLayout;

    private TextView mSubTitleTextView;

    private TextView mDividerIv;

    private AppCompatTextView mTitleView;

    /**
     * One Handler is shared by every instance; the no-argument constructor binds it to the Looper
     * of the thread that first initializes this class.
     */
    private static Handler mHandler = new Handler();

    protected AutoScrollPagerAdapter mAdapter;

    protected List<T> mBanners;

    protected int mBannerHeight;

    /**
     * Used by the constructors that take no explicit height.
     */
    private static int DEFAULT_HEIGHT = 205;

    private int mRadius;// 轮播图圆角半径

    /**
     * Last position given to onPageSelected; the next selection compares against it to set isLeft.
     */
    private int mPrePos;

    protected int mEnableWidth;

    protected int mEnableHeight;

    protected int mDisabledWidth;

    protected int mDisabledHeight;

    /**
     * Raw virtual pager position, not the banner index. updateBanner sets it to size * 1000 (3
     * banners gives 3000, and 3000 % 3 = 0 is the first banner), and AutoPageChangeTask adds 1 to
     * it for each step.
     */
    private int mCurrentIndex = 0;

    protected boolean isLeft = true;// 当前页序号是否小于上一页(滑动方向)

    /**
     * Set and cleared by the window attach callbacks; startSwitch refuses to start a timer while
     * it is false.
     */
    private boolean mIsAttachWindow = false;

    private boolean autoScrollEnable = true;

    protected int bannerItemRes = 0;

    /**
     * Applied to each new dot. Dots are told apart only by setEnabled, so this drawable must
     * change with the enabled state for the selection to show.
     */
    protected int mImgBgResId = R.drawable.radio_btn_selector;

    private Timer mTimer;

    private ViewPager.OnPageChangeListener listener;

    /**
     * Mirrors the children of mRadioGroup so that setRadioBackgroundResource can restyle the
     * existing dots.
     */
    private List<ImageView> mRadioImageViews = new ArrayList<>();

    /**
     * When false, updateRadioGroup does nothing and onPageSelected writes the text indicator
     * instead.
     */
    private boolean showRadioGroup = true;

    private boolean showRadioMixcGroup;

    /**
     * Uses DEFAULT_HEIGHT and no custom item layout, so the adapter built in init gets
     * bannerItemRes 0.
     */
    public AutoScrollBannerView(Context context) {
        super(context);
        mBannerHeight = DEFAULT_HEIGHT;
        init();
    }

    public AutoScrollBannerView(Context context, int bannerHeight) {
        super(context);
        mBannerHeight = bannerHeight;
        init();
    }

    /**
     * bannerItemRes must be assigned before init, because init builds the adapter from it.
     */
    public AutoScrollBannerView(Context context, int bannerHeight, int bannerItemRes) {
        super(context);
        mBannerHeight = bannerHeight;
        this.bannerItemRes = bannerItemRes;
        init();
    }

    /**
     * XML inflation path. Attributes are read before init so that mRadius is already set when init
     * passes it to the adapter.
     */
    public AutoScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBannerHeight = DEFAULT_HEIGHT;
        getDefaultValue(context, attrs);
        init();
    }

    /**
     * Static accessor used by AutoPageChangeTask to read the live virtual position on the main
     * thread.
     */
    public static int getCurrentIndex(AutoScrollBannerView autoScrollBannerView) {
        return autoScrollBannerView.mCurrentIndex;
    }

    public static Handler getBannerHandler() {
        return mHandler;
    }

    /**
     * Every dot starts at the unselected size. All dots but the last get a 4dp right margin, so
     * the row has no trailing gap.
     */
    private ImageView createRadioButton(boolean needRightMargin) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDisabledWidth, mDisabledHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        if (needRightMargin) {
            params.rightMargin = ScreenUtils.dp2px(getContext(), 4);
        }
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(mImgBgResId);
        return imageView;
    }

    /**
     * Walks only the attributes present in the XML. A missing radius leaves mRadius at 0. The
     * TypedArray is recycled once reading is done.
     */
    private void getDefaultValue(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AutoScrollBannerView, 0, 0);
        int count = typedArray.getIndexCount();
        int index;
        for (int i = 0; i < count; i++) {
            index = typedArray.getIndex(i);
            if (index == R.styleable.AutoScrollBannerView_radius) {
                mRadius = typedArray.getDimensionPixelSize(R.styleable.AutoScrollBannerView_radius, 0);
                continue;
            }
        }
        typedArray.recycle();
    }

    /**
     * True only when both lists have the same length and every pair has a non-empty, equal url and
     * pic. A null current list gives false. An item with an empty url or pic counts as changed
     * even if the other list matches it, so such lists always trigger a full rebuild.
     */
    private boolean isSame(List<T> banners) {
        if (mBanners != null && mBanners.size() == banners.size()) {
            for (int i = 0; i < banners.size(); i++) {
                T b1 = mBanners.get(i);
                T b2 = banners.get(i);
                if (!TextUtils.isEmpty(b1.getUrl()) && b1.getUrl().equals(b2.getUrl())
                        && !TextUtils.isEmpty(b1.getPic()) && b1.getPic().equals(b2.getPic())) {
                    continue;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    private void showDes() {
        if (mCurrentIndex < mBanners.size()) {
            AutoBannerModel b = mBanners.get(mCurrentIndex);
            if (b != null && !TextUtils.isEmpty(b.getShareMessage())) {
                mBottomRelativeLayout.setBackgroundColor(ResourceUtils.getColor(getContext() ,R.color.color_60_0000));
                mDesTextView.setText(b.getShareMessage());
                mDesTextView.setVisibility(View.VISIBLE);
            } else {
                mDesTextView.setVisibility(View.GONE);
                mBottomRelativeLayout.setBackgroundColor(ResourceUtils.getColor(getContext(),R.color.transparent));
            }
        }
    }

    /**
     * Uses the enabled size for the current dot and the disabled size for the rest. It mutates and
     * reapplies the existing layout params, so the view must already have some.
     */
    private void updateRadioSizeByState(View radioView, boolean isCurIndex) {
        if (!mNeedChangeRatioSize) {
            return;
        }
        ViewGroup.LayoutParams currentLp = radioView.getLayoutParams();
        currentLp.width = isCurIndex ? mEnableWidth : mDisabledWidth;
        currentLp.height = isCurIndex ? mEnableHeight : mDisabledHeight;
        radioView.setLayoutParams(currentLp);
    }

    public void dealBannerVisible(int visible) {
        setVisibility(visible);
    }

    /**
     * Pauses auto-scroll as soon as a finger goes down and restarts it on up or cancel. The event
     * is still dispatched normally, so swiping and clicks keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopSwitch();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startSwitch();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a new adapter on each call rather than returning mAdapter; init calls it once and
     * keeps the result.
     */
    public AutoScrollPagerAdapter getAdapter() {
        return new AutoScrollPagerAdapter(getContext(), mBannerHeight, bannerItemRes);
    }

    public int getBannerHeight() {
        return mBannerHeight;
    }

    public int getBannerSize() {
        return mBanners.size();
    }

    public List<T> getBanners() {
        return mBanners;
    }

    public void handleSizeChanged(int w, int h, int oldw, int oldh) {
        if (mAdapter != null) {
            mAdapter.setImgSize(w, h);
        }
    }

    /**
     * All four dot dimensions start at the same 5dp, so mNeedChangeRatioSize stays false until
     * setRadioSize is given different sizes.
     */
    public void init() {
        int height = ScreenUtils.dp2px(getContext(), 5);
        mEnableHeight = height;
        mEnableWidth = height;
        mDisabledHeight = height;
        mDisabledWidth = height;
        @SuppressLint("InflateParams")
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner, null);
        mRootLayout = contentView.findViewById(R.id.rl_root);
        mViewPager = contentView.findViewById(R.id.home_banner_viewpager);

        mBottomRelativeLayout = contentView.findViewById(R.id.layout_banner_bottom);
        mDesTextView = contentView.findViewById(R.id.tv_banner_des);
        mSubTitleTextView = contentView.findViewById(R.id.tv_banner_sub_title);
        mDividerIv = contentView.findViewById(R.id.iv_divider);
        mTitleView = contentView.findViewById(R.id.tv_banner_title);
        mRadioGroup = contentView.findViewById(R.id.home_banner_radiogroup);
        mRadioGroupScrollView = contentView.findViewById(R.id.scroll_radiogroup);
        mTvCurBannerIndex = contentView.findViewById(R.id.tv_cur_banner_dex);
        mTvTotalBannerIndex = contentView.findViewById(R.id.tv_total_banner_dex);
        mBannerIndexLayout = contentView.findViewById(R.id.rl_banner_index);

        /**
         * 此处代码的作用是：去掉inlate出来的布局（它有个最外层包裹的layout） ,只添加其子view.
         */
        List<View> views = new ArrayList<>(contentView.getChildCount());
        List<RelativeLayout.LayoutParams> params = new ArrayList<>(contentView.getChildCount());
        View temp;
        for (int i = 0; i < contentView.getChildCount(); i++) {
            temp = contentView.getChildAt(i);
            views.add(temp);
            params.add((RelativeLayout.LayoutParams) temp.getLayoutParams());
        }
        contentView.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i), params.get(i));
        }

        // Starts with an empty list, so updateRadioGroup hides the dots (fewer than 2 banners) and
        // the adapter has nothing to show until setBanners is called.
        mBanners = new ArrayList<>();
        mAdapter = getAdapter();
        updateRadioGroup();
        mAdapter.setBanners(mBanners);
        mViewPager.setAdapter(mAdapter);
        // This view is the pager's listener; it forwards each callback to the optional external
        // listener.
        mViewPager.setOnPageChangeListener(this);
        mAdapter.setBannerRadios(mRadius);
    }

    public boolean isAutoScrollEnable() {
        return autoScrollEnable;
    }

    public boolean ismIsAttachWindow() {
        return mIsAttachWindow;
    }

    /**
     * The flag is set before startSwitch because startSwitch checks it.
     */
    @Override
    public void onAttachedToWindow() {
        mIsAttachWindow = true;
        super.onAttachedToWindow();
        startSwitch();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing mTimer in stopSwitch also makes any already-posted step see a different timer
        // and skip itself.
        mIsAttachWindow = false;
        super.onDetachedFromWindow();
        stopSwitch();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The position is virtual. With 3 banners, position 3001 gives 3001 % 3 = 2, so dot 2 is
     * selected, the text reads "3 | 3" and the listener receives 2. With one banner or none,
     * nothing is updated.
     */
    @Override
    public void onPageSelected(int position) {
        if (mBanners.size() <= 1) {
            return;
        }

        if (mPrePos > position) {
            isLeft = true;
        } else {
            isLeft = false;
        }
        mPrePos = position;
        mCurrentIndex = position;

        if (showRadioGroup) {
            updateRadioState(position);
        } else {
            mTvCurBannerIndex.setText(String.valueOf(position % mBanners.size() + 1));
            mTvTotalBannerIndex.setText(" | " + mBanners.size());
        }

        // Treats 0 and size * 2000 - 1 as the ends of the virtual range; for 3 banners those are 0
        // and 5999. At either end the pager is told to move back to the same real index.
        if (position == 0 || position == mBanners.size() * 1000 * 2 - 1) {
            mViewPager.resetItemPos(mBanners.size(), position % mBanners.size());
        }

        if (listener != null) {
            listener.onPageSelected(position % mBanners.size());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handleSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Ignored if no adapter exists; after init one always does.
     */
    public void setAutoScrollBannerClickListener(AutoScrollBannerClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setListener(listener);
        }
    }

    public void setAutoScrollEnable(boolean autoScrollEnable) {
        this.autoScrollEnable = autoScrollEnable;
    }

    /**
     * Takes pixels: h is used as given for the pager height. The pager gets fresh RelativeLayout
     * params, which drops any rules or margins set earlier (such as from setBannerMarginBottom),
     * so call that afterwards.
     */
    public void setBannerAndPicSize(int w, int h) {
        mBannerHeight = h;
        if (mAdapter != null) {
            mAdapter.setImgSize(w, h);
        }
        if (h > 0) {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, h));
        }
    }

    public void setBannerCoverMargin(int left, int right, int top, int bottom) {
        if (mAdapter != null) {
            mAdapter.setBannerCoverMargin(left, right, top, bottom);
        }
    }

    public void setBannerCoverRadius(int lt, int rt, int rb, int lb) {
        if (mAdapter != null) {
            mAdapter.setBannerCoverRadius(lt, rt, rb, lb);
        }
    }

    public void setBannerCoverVisibility(int visibility) {
        if (mAdapter != null) {
            mAdapter.setCoverVisibility(visibility);
        }
    }

    public void setBannerFailResId(@DrawableRes int resourceId) {
        if (mAdapter != null) {
            mAdapter.setBannerFailResId(resourceId);
        }
    }

    /**
     * Unlike setBannerAndPicSize, the height here is in dp and is converted only for the pager's
     * layout params. mBannerHeight stores the raw dp value.
     */
    @Deprecated
    public void setBannerHeight(int height) {
        mBannerHeight = height;
        if (mAdapter != null) {
            mAdapter.setImgHeight(height);
        }
        if (height > 0) {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), height)));
        }
    }

    @Deprecated
    public void setBannerHeightAndRadio(int height, int radios) {
        mBannerHeight = height;
        if (mAdapter != null) {
            mAdapter.setBannerRadios(radios);
            mAdapter.setImgHeight(height);
        }
        if (height > 0) {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), height)));
        }
    }

    public void setBannerImgMarginRightAndLeft(int marginLeft, int marginRight) {
        if (mAdapter != null) {
            mAdapter.setImgMarginRightAndLeft(marginLeft, marginRight);
        }
    }

    /**
     * Relies on mAdapter being non-null, which init guarantees.
     */
    public void setBannerItemRes(int bannerItemRes) {
        // mAdapter 比修改 bannerItemRes 值的方法先初始化，要重新设置一下
        mAdapter.setItemRes(bannerItemRes);
    }

    /**
     * Edits the pager's existing params in place, so earlier rules are kept and bottom alignment
     * is added.
     */
    public void setBannerMarginBottom(int marginBottom) {
        RelativeLayout.LayoutParams pic_lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        pic_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pic_lp.bottomMargin = marginBottom;
        mViewPager.setLayoutParams(pic_lp);
    }

    public void setBannerRadio(int radios) {
        if (mAdapter != null) {
            mAdapter.setBannerRadios(radios);
        }
    }

    /**
     * Both sizes are in dp. Fresh params replace any earlier rules or margins on the pager.
     */
    @Deprecated
    public void setBannerSize(int width, int height) {
        mBannerHeight = height;
        if (height > 0) {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getContext(), width), ScreenUtils.dp2px(getContext(), height)));
        }
    }

    /**
     * A null or empty list only hides the view (INVISIBLE keeps its space) and leaves the old data
     * in place. A list equal by isSame only rebinds the adapter. Otherwise the list reference is
     * kept as given, the dots are rebuilt and the listener is told page 0.
     */
    public void setBanners(List<T> banners) {
        if (banners == null || banners.size() == 0) {
            dealBannerVisible(INVISIBLE);
            return;
        }
        dealBannerVisible(VISIBLE);
        if (banners.size() == 1){
            mBannerIndexLayout.setVisibility(GONE);
        }
        if (isSame(banners)) {
            updateBanner(banners);
            return;
        }
        // Must be assigned before updateRadioGroup, which counts the dots from mBanners.
        this.mBanners = banners;
        updateRadioGroup();
        updateBanner(banners);
        if (listener != null) {
            listener.onPageSelected(0);
        }
    }

    public void setBottemBackground(int colorResId) {
        mBottomRelativeLayout.setBackgroundResource(colorResId);
    }

    public void setBottomHeight(int height) {
        ViewGroup.LayoutParams lp = mBottomRelativeLayout.getLayoutParams();
        lp.height = height;
        mBottomRelativeLayout.setLayoutParams(lp);
    }

    public void setEnableOssImage(boolean enable) {
        if (mAdapter != null) {
            mAdapter.setEnableOssImage(enable);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Call before setBanners: updateRadioGroup builds no dots while the text indicator is chosen,
     * so switching back later leaves the dot row empty until the next rebuild.
     */
    public void setPageIndexType(int typeIndex) {
        showRadioGroup = typeIndex == TYPE_RADIO_INDEX;
        mRadioGroup.setVisibility(showRadioGroup ? VISIBLE : GONE);
        mBannerIndexLayout.setVisibility(showRadioGroup ? GONE : VISIBLE);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        if (mViewPager != null) {
            mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        }
    }

    public void setPicSizeAndRadio(int w, int h, int radios) {
        if (mAdapter != null) {
            mAdapter.setBannerRadios(radios);
            mAdapter.setImgSize(w, h);
        }
    }

    /**
     * Stored for dots made by later rebuilds and also applied to the dots that exist now.
     */
    public void setRadioBackgroundResource(int radioBackgroundResource) {
        mImgBgResId = radioBackgroundResource;
        if (mRadioImageViews != null && mRadioImageViews.size() > 0) {
            for (int i = 0; i < mRadioImageViews.size(); i++) {
                mRadioImageViews.get(i).setBackgroundResource(radioBackgroundResource);
            }
        }
    }

    public void setRadioGroupScrollViewWidth(int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRadioGroupScrollView.getLayoutParams();
        lp.width = width;
        mRadioGroupScrollView.setLayoutParams(lp);
    }

    public void setRadioMargin(int bottom, int right) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRadioGroupScrollView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = bottom;
        lp.rightMargin = right;
        mRadioGroupScrollView.setLayoutParams(lp);
    }

    public void setRadioMarginBottom(int marginBottom) {
        // Inside this RelativeLayout subclass, LayoutParams resolves to
        // RelativeLayout.LayoutParams.
        LayoutParams lps = (LayoutParams) mRadioGroupScrollView.getLayoutParams();
        if (lps != null) {
            lps.bottomMargin = marginBottom;
            mRadioGroupScrollView.setLayoutParams(lps);
        }
    }

    /**
     * Only stores the sizes. Existing dots keep their current size until a page change or a
     * rebuild applies these values, so call this before setBanners.
     */
    public void setRadioSize(int enableWidth, int enableHeight, int disabledWidth, int disabledHeight) {
        mEnableWidth = enableWidth;
        mEnableHeight = enableHeight;
        mDisabledWidth = disabledWidth;
        mDisabledHeight = disabledHeight;
        if (enableWidth != disabledWidth || enableHeight != disabledHeight) {
            mNeedChangeRatioSize = true;
        }
    }

    public void setSubTitleMarginLeft(int marginLeft) {
        RelativeLayout.LayoutParams subTitleLP = (RelativeLayout.LayoutParams) mSubTitleTextView.getLayoutParams();
        subTitleLP.leftMargin = marginLeft;
    }

    public void setSubTitleText(String subTitle) {
        mSubTitleTextView.setText(subTitle);
    }

    public void setSubTitleTextAlpha(float alpha) {
        mSubTitleTextView.setAlpha(alpha);
    }

    public void setSubTitleTextSize(float dp) {
        mSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public void setSubTitleTextTypeFace(Typeface typeface) {
        mSubTitleTextView.setTypeface(typeface);
    }

    public void setSubTitleVisibility(int visibility) {
        mSubTitleTextView.setVisibility(visibility);
    }

    /**
     * The divider uses the same color at alpha (int)(255 * 0.7f) = 178.
     */
    public void setTextColor(int color) {
        mTitleView.setTextColor(color);
        mSubTitleTextView.setTextColor(color);
        mDividerIv.setBackgroundColor(ColorUtils.setAlphaComponent(color, (int) (255 * 0.7f)));
    }

    public void setTextDividerAlpha(float alpha) {
        mDividerIv.setAlpha(alpha);
    }

    public void setTextDividerVisibility(int visibility) {
        mDividerIv.setVisibility(visibility);
    }

    public void setTextTypeFace(Typeface typeface) {
        mTitleView.setTypeface(typeface);
    }

    public void setTitleAlpha(float alpha) {
        mTitleView.setAlpha(alpha);
    }

    /**
     * If uniform auto-size setup throws, the title falls back to a fixed minSize in dp.
     */
    @SuppressLint("RestrictedApi")
    public void setTitleAutoSize(int minSize, int maxSize, int stepSize) {
        try {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTitleView, minSize, maxSize, stepSize, TypedValue.COMPLEX_UNIT_DIP);
        } catch (Exception e) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minSize);
        }
    }

    public void setTitleLetterSpace(float space) {
        mTitleView.setLetterSpacing(space);
    }

    public void setTitleSize(float dp) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * FILL_AND_STROKE draws an outline of the given width around each glyph, so larger widths make
     * the title look bolder.
     */
    public void setTitleStrokeWidth(float width) {
        Paint paint = mTitleView.getPaint();
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public void setTitleTranslationX(float translationX) {
        mTitleView.setTranslationX(translationX);
    }

    public void setTitleVisibility(int visibility) {
        mTitleView.setVisibility(visibility);
    }

    public void setViewHeight(int height) {
        ViewGroup.LayoutParams lp = mRootLayout.getLayoutParams();
        lp.height = height;
        mRootLayout.setLayoutParams(lp);
    }

    public void setViewPagerScale(float scale) {
        mViewPager.setScaleX(scale);
        mViewPager.setScaleY(scale);
    }

    /**
     * Stopping first ensures only one Timer runs per view. A timer is started only if auto-scroll
     * is enabled, there are at least 2 banners and the view is attached. It first fires after 3500
     * ms and then every 3500 ms.
     */
    public void startSwitch() {
        // 先停止在继续开启
        stopSwitch();
        if (autoScrollEnable) {
            if (mBanners != null && mBanners.size() > 1 && mIsAttachWindow) {
                mTimer = new Timer();
                mTimer.schedule(new AutoPageChangeTask(), 3500L, 3500L);
            }
        }
    }

    /**
     * Setting the field to null is what lets posted AutoPageChangeTask steps detect that their
     * timer was cancelled.
     */
    public void stopSwitch() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Puts the position in the middle of the virtual range: 3 banners gives 3000, which is real
     * index 0, and a single banner gives 1.
     */
    public void updateBanner(List<T> banners) {
        mAdapter.setBanners(banners);
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = banners.size();
        if (mCurrentIndex > 1) {
            mCurrentIndex *= 1000;
        }
        // Reads mBanners rather than the argument. On the isSame path the two lists have the same
        // size, so the count passed is the same either way.
        mViewPager.resetItemPos(mBanners.size());
    }

    /**
     * Rebuilds the dots from scratch: every dot is disabled and shrunk, then the one at
     * mCurrentIndex % size is enabled and enlarged. With fewer than 2 banners the row is hidden.
     */
    public void updateRadioGroup() {
        if (!showRadioGroup) {
            return;
        }
        mRadioGroup.removeAllViews();
        if (mRadioImageViews != null) {
            mRadioImageViews.clear();
        }
        if (mBanners.size() >= 2) {
            mRadioGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < mBanners.size(); i++) {
                ImageView imageView = createRadioButton(i != mBanners.size() - 1);
                if (mRadioImageViews != null) {
                    mRadioImageViews.add(imageView);
                }
                mRadioGroup.addView(imageView);
            }
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                mRadioGroup.getChildAt(i).setEnabled(false);
                updateRadioSize(i);
            }
            mRadioGroup.getChildAt(mCurrentIndex % mBanners.size()).setEnabled(true);
            updateRadioSizeByState(mRadioGroup.getChildAt(mCurrentIndex % mBanners.size()), true);
        } else {
            mRadioGroup.setVisibility(GONE);
        }
    }

    public void updateRadioSize(int index) {
        updateRadioSizeByState(mRadioGroup.getChildAt(index), false);
    }

    /**
     * Same selection logic as the end of updateRadioGroup, run for each page change; position is
     * reduced modulo the banner count.
     */
    public void updateRadioState(int position) {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            mRadioGroup.getChildAt(i).setEnabled(false);
            updateRadioSizeByState(mRadioGroup.getChildAt(i), false);
        }
        mRadioGroup.getChildAt(position % mBanners.size()).setEnabled(true);
        updateRadioSizeByState(mRadioGroup.getChildAt(position % mBanners.size()), true);
    }

    /**
     * Per-corner form of setBannerRadio, in the order left-top, right-top, right-bottom,
     * left-bottom.
     */
    public void setBannerRadio(int leftTopRadio, int rightTopRadio, int rightBottomRadio, int leftBottomRadio) {
        if (mAdapter != null) {
            mAdapter.setBannerRadios(leftTopRadio, rightTopRadio,rightBottomRadio,leftBottomRadio);
        }
    }

    /**
     * Runs on the Timer thread. It posts the page change to the shared Handler, which reads the
     * index on the main thread and applies it to the pager while this task's timer is current.
     */
    public class AutoPageChangeTask extends TimerTask {

        /**
         * Captured when the task is constructed. startSwitch builds the task only after assigning
         * mTimer, so this is the timer that runs it.
         */
        private final Timer mOwner = mTimer;

        @Override
        public void run() {
            // The Timer thread cannot touch views, so the page step is posted to the main-thread
            // Handler.
            AutoScrollBannerView.getBannerHandler().post(new Runnable() {

                @Override
                public void run() {
                    // Drops a step whose timer was cancelled or replaced after it was posted, or
                    // when the list has shrunk to one banner.
                    if (mTimer != mOwner || mBanners == null || mBanners.size() <= 1) {
                        return;
                    }
                    // Moves to the next virtual position; the resulting onPageSelected call then
                    // updates mCurrentIndex, so each step reads a fresh value.
                    final int index = AutoScrollBannerView.getCurrentIndex(AutoScrollBannerView.this) + 1;
                    mViewPager.setSuperCurrentItem(index, true);
                }
            });
        }
    }

    /**
     * Only onBannerClicked must be implemented; onBannerIndexSelect does nothing by default.
     */
    public interface AutoScrollBannerClickListener<T extends AutoBannerModel> {

        void onBannerClicked(T banner);

        default void onBannerIndexSelect(T banner, int position) {
        }
    }
}
