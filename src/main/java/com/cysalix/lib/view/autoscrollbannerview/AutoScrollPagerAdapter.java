/*
 * Supplies pages for a looping image banner on a ViewPager. Each page is an inflated item layout
 * whose image is loaded from a banner model's picture and whose optional cover gets a fading
 * gradient. getCount reports a large multiple of the list size, and instantiateItem folds each
 * position back with modulo, so the pager can keep scrolling one way. Views removed in destroyItem
 * go into a pool that getView reuses before inflating. Radius, margin, cover and size setters
 * store values that are read when a page is created; setBanners replaces the data and forces every
 * page to be rebuilt.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.PagerAdapter;

import com.cysalix.lib.R;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.view.CustomClickListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AutoScrollPagerAdapter<T extends AutoBannerModel> extends PagerAdapter {

    /**
     * Banner models in display order, filled in place by setBanners.
     */
    protected List<T> mList = new ArrayList<>();

    protected LayoutInflater mLf;

    /**
     * Pool of detached page views: destroyItem adds to it and getView takes the first one, so
     * inflation happens only when the pool is empty.
     */
    protected ArrayList<View> mViewList = new ArrayList<>(10);

    private AutoScrollBannerView.AutoScrollBannerClickListener mListener;

    protected Context mContext;

    /**
     * Margins start at -1, which means keep the layout's own margin; setImgMargin applies only
     * values of 0 or more.
     */
    private int mImgH;
    private int mImgMarginRight = -1;
    private int mImgMarginLeft = -1;

    private int bannerItemRes = R.layout.item_image_banner;

    /**
     * -1 means no rounding. instantiateItem checks only mBottomRightRadios, and both
     * setBannerRadios overloads set it together with the other three.
     */
    protected int mBottomRightRadios = -1;
    protected int mBottomLeftRadios = -1;
    protected int mTopLeftRadios = -1;
    protected int mTopRightRadios = -1;
    private int bannerRadios;

    private int mCoverTopMargin;
    private int mCoverBottomMargin;
    private int mCoverLeftMargin;
    private int mCoverRightMargin;

    /**
     * Corner radii for the cover gradient, used only while the cover is visible.
     */
    private int mBannerCoverTopLeftRadius;
    private int mBannerCoverTopRightRadius;
    private int mBannerCoverBottomLeftRadius;
    private int mBannerCoverBottomRightRadius;

    private int mBannerWidth;

    /**
     * GONE hides the cover and skips all cover layout and gradient work in initCoverView.
     */
    private int mCoverVisibility = View.GONE;

    /**
     * The placeholder starts equal to the failure drawable; setBannerFailResId later changes only
     * the failure drawable.
     */
    protected int mBannerFailResId = R.drawable.main_background;
    protected int mBannerHolderResId = mBannerFailResId;
    private boolean mEnableOssImage = true;

    /**
     * Decode size for loaded images: display width by banner height, unless setImgSize supplies
     * both.
     */
    protected ResizeOptions mOps;

    /**
     * Reads the default display width once to build mOps; height is the banner height in pixels.
     */
    public AutoScrollPagerAdapter(Context context, int height) {
        mContext = context;
        mLf = LayoutInflater.from(context);
        mImgH = height;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        mOps = new ResizeOptions(width, mImgH);
    }

    /**
     * A non-zero resId replaces the default item layout; 0 keeps item_image_banner.
     */
    public AutoScrollPagerAdapter(Context context, int height, int resId) {
        mContext = context;
        mLf = LayoutInflater.from(context);
        mImgH = height;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        mOps = new ResizeOptions(width, mImgH);
        if (resId != 0) {
            bannerItemRes = resId;
        }
    }

    public View getView() {
        if (mViewList.size() > 0) {
            return mViewList.remove(0);
        }
        return mLf.inflate(bannerItemRes, null);
    }

    public void setListener(AutoScrollBannerView.AutoScrollBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * Clears and refills mList, then notifies; together with POSITION_NONE this makes the pager
     * rebuild every page from the new data.
     */
    public void setBanners(List<T> list) {
        if (mList != null) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the list index, not the pager position, so a click on pager position 4000 with 3
     * banners reports index 1. The CustomClickListener parent drops clicks within 1000 ms of the
     * last accepted one.
     */
    public class BannerOnclickListener extends CustomClickListener {
        private int index;

        public BannerOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onSingleClick(View view) {
            T model = mList.get(index);
            if (mListener != null && model != null) {
                mListener.onBannerClicked((AutoBannerModel) model);
                mListener.onBannerIndexSelect(model, index);
            }
        }
    }

    /**
     * Overrides only margins that were set to 0 or more, then sets the params again so the view
     * re-lays out; null params do nothing.
     */
    public void setImgMargin(RelativeLayout.LayoutParams params, SimpleDraweeView imageView) {
        if (mImgMarginRight >= 0 && params != null) {
            params.rightMargin = mImgMarginRight;
        }
        if (mImgMarginLeft >= 0 && params != null) {
            params.leftMargin = mImgMarginLeft;
        }
        if (params != null) {
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // With more than one banner, the pager gets 2000 pages per banner, e.g. 3 banners give
        // 6000 pages mapped back by position % 3. A single banner gets exactly one page, so it
        // cannot scroll.
        return mList.size() > 1 ? mList.size() * 1000 * 2 : mList.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Reports that no page keeps its place, so notifyDataSetChanged destroys and recreates all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int pos, Object object) {
        View view = (View) object;
        viewGroup.removeView(view);
        // Detached views are pooled instead of dropped, so getView can hand them to later pages.
        mViewList.add(view);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        T model = null;
        if (mList != null && mList.size() > 0) {
            // Folds the pager position into the list, e.g. position 7 with 3 banners shows banner
            // 1.
            model = mList.get(position % mList.size());
        }
        View view = getView();
        SimpleDraweeView imageView = view.findViewById(R.id.image_banner_bg);
        View coverView = view.findViewById(R.id.cover);
        initCoverView(coverView, model);
        // Margins are applied only when the image sits in a RelativeLayout, because only those
        // params are cast.
        if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setImgMargin((RelativeLayout.LayoutParams) imageView.getLayoutParams(), imageView);
        }
        // While rounding is set, each page creation builds a new hierarchy with the four stored
        // radii.
        if (mBottomRightRadios > -1) {
            RoundingParams roundingParams = new RoundingParams().setCornersRadii(mTopLeftRadios,
                    mTopRightRadios, mBottomRightRadios,
                    mBottomLeftRadios);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setRoundingParams(roundingParams)
                    .build();
            imageView.setHierarchy(hierarchy);
        }
        // No image request is made without a model or with an empty picture. mEnableOssImage picks
        // one of two loader calls; both get the placeholder, the failure drawable and mOps.
        if (model != null && !TextUtils.isEmpty(model.getPic())) {
            if (mEnableOssImage) {
                ImageLoader.newInstance(mContext.getApplicationContext())
                        .setImage(imageView, model.getPic(), mBannerHolderResId, mBannerFailResId, mOps);
            } else {
                ImageLoader.newInstance(mContext.getApplicationContext())
                        .setImageWithoutOssResize(imageView, model.getPic(), mBannerHolderResId, mBannerFailResId, mOps);
            }
        }
        imageView.setOnClickListener(new BannerOnclickListener(position % mList.size()));
        // The page fills the container, and the view itself is returned as the key that
        // isViewFromObject compares.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setBannerRadios(int radios) {
        bannerRadios = radios;
        this.mBottomRightRadios = radios;
        this.mBottomLeftRadios = radios;
        this.mTopLeftRadios = radios;
        this.mTopRightRadios = radios;
    }

    public void setBannerRadios(int topLeftRadios, int topRightRadios, int bottomRightRadios,
                                int bottomLeftRadios) {
        this.mBottomRightRadios = bottomRightRadios;
        this.mBottomLeftRadios = bottomLeftRadios;
        this.mTopLeftRadios = topLeftRadios;
        this.mTopRightRadios = topRightRadios;
    }

    public void setItemRes(int resId) {
        bannerItemRes = resId;
    }

    /**
     * Ignores non-positive heights; otherwise it rebuilds mOps with the current display width,
     * which affects only images loaded afterwards.
     */
    public void setImgHeight(int height) {
        if (height > 0) {
            mImgH = height;
            if (mContext != null) {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                mOps = new ResizeOptions(width, mImgH);
            }
        }
    }

    /**
     * Both sizes must be positive; unlike setImgHeight, the width comes from the caller instead of
     * the display.
     */
    public void setImgSize(int width, int height) {
        if (width > 0 && height > 0) {
            mImgH = height;
            mOps = new ResizeOptions(width, mImgH);
        }
    }

    public void setImgMarginRightAndLeft(int right, int left) {
        mImgMarginRight = right;
        mImgMarginLeft = left;
    }

    public void setCoverBottomViewHeight(int height) {

    }

    public void setCountDownListener(ICountDownListener countDownListener) {

    }

    public void setEnableOssImage(boolean enableOssImage) {
        mEnableOssImage = enableOssImage;
    }

    public void setBannerCoverRadius(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        mBannerCoverTopLeftRadius = leftTop;
        mBannerCoverTopRightRadius = rightTop;
        mBannerCoverBottomLeftRadius = leftBottom;
        mBannerCoverBottomRightRadius = rightBottom;
    }

    public void setCoverVisibility(int visibility) {
        this.mCoverVisibility = visibility;
    }

    public void setBannerCoverMargin(int top, int bottom, int left, int right) {
        this.mCoverTopMargin = top;
        this.mCoverBottomMargin = bottom;
        this.mCoverLeftMargin = left;
        this.mCoverRightMargin = right;
    }

    /**
     * Returns early when the item layout has no cover view. When the cover is visible, its params
     * must be RelativeLayout params and the model must be non-null, because both are used without
     * checks.
     */
    private void initCoverView(View coverView, T model) {
        if (coverView == null) {
            return;
        }
        coverView.setVisibility(mCoverVisibility);
        if (mCoverVisibility == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            layoutParams.topMargin = mCoverTopMargin;
            layoutParams.bottomMargin = mCoverBottomMargin;
            layoutParams.leftMargin = mCoverLeftMargin;
            layoutParams.rightMargin = mCoverRightMargin;
            coverView.setLayoutParams(layoutParams);
            // 设置渐变色
            int startColor = model.getBgCoverColor();
            // The gradient runs from the model's cover color at the bottom to the same color with
            // alpha 0 at the top, e.g. 0x80000000 fades to 0x00000000.
            int endColor = ColorUtils.setAlphaComponent(startColor, 0);
            int[] colors = new int[]{startColor, endColor};

            GradientDrawable gd = new GradientDrawable();
            gd.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            gd.setColors(colors);
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Each radius appears twice because GradientDrawable takes an x and a y radius per
            // corner.
            float[] radius = new float[]{mBannerCoverTopLeftRadius, mBannerCoverTopLeftRadius, mBannerCoverTopRightRadius, mBannerCoverTopRightRadius, mBannerCoverBottomLeftRadius, mBannerCoverBottomLeftRadius, mBannerCoverBottomRightRadius, mBannerCoverBottomRightRadius};
            gd.setCornerRadii(radius);
            coverView.setBackground(gd);
        }
    }

    public void setBannerFailResId(@DrawableRes int bannerFailResId) {
        mBannerFailResId = bannerFailResId;
    }

}
