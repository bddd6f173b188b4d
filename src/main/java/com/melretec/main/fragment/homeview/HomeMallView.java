/*
 * Builds the home page top bar in code. It has a full-size background image layer and, below the
 * status bar, a fixed-height row. The row holds the mall name with a small triangle, a scan button
 * at the right and an optional search icon to its left. initViews creates and positions every
 * child, then refreshStyle pulls colours and the background image from HomeConfigManager; calling
 * refreshStyle again reapplies them later. The mall name stays empty until init() is called, and
 * the search icon's visibility comes from a stored preference read after the views exist.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.HomeConfigManager;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;

/**
 * 首页的商场名/搜索view
 */
public class HomeMallView extends RelativeLayout {
    /**
     * Row height in dp. HomeRefreshHeader adds it to the status bar height for its minimum header
     * height, so the two stay in step.
     */
    public static final int DEFAULT_HEIGHT_DP = 42;

    public SimpleDraweeView backgroundImage;
    public TextView mallNameView;
    public TriangleView triangleView;
    public HomeScanView scanView;
    public SimpleDraweeView searchIcon;


    public int nameLeftMargin;
    public int triangleSize;
    public int triangleMargin;
    /**
     * Fallback colour for both the name and the triangle when no navigator text colour is
     * configured.
     */
    public int nameColor = Color.parseColor("#333333");

    public HomeMallView(Context context) {
        super(context);
        // initViews must run first because updateSearchIconVisibility dereferences searchIcon.
        initViews();
        updateSearchIconVisibility();
    }

    public HomeMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        updateSearchIconVisibility();
    }

    public HomeMallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        updateSearchIconVisibility();
    }

    /**
     * Converts the margins to pixels once, then adds two direct children: the background layer
     * covering the whole view and the content row pushed down by the status bar height. The
     * refreshStyle call at the end replaces the white background set just before it.
     */
    public final void initViews() {
        nameLeftMargin = ScreenUtils.dp2px(14.0F);
        triangleSize = ScreenUtils.dp2px(7.0F);
        triangleMargin = ScreenUtils.dp2px(3.0F);


        FrameLayout frameLayout = new FrameLayout(getContext());
        addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        backgroundImage = new SimpleDraweeView(getContext());
        FrameLayout.LayoutParams bgFlParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // FIT_XY stretches a configured image over the whole area, including the status bar strip,
        // ignoring its aspect ratio.
        backgroundImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        bgFlParams.gravity = Gravity.BOTTOM;
        frameLayout.addView(backgroundImage, bgFlParams);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Height is 42dp, and the top margin is the status bar height. For
        // example, a 72px status bar and 126px (42dp at density 3) give a 126px bar starting 72px
        // down.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(DEFAULT_HEIGHT_DP));
        rlParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(getContext());
        addView(relativeLayout, rlParams);


        mallNameView = new TextView(getContext());
        // A generated id is needed because the triangle's RIGHT_OF and ALIGN_BOTTOM rules refer to
        // the name by id.
        mallNameView.setId(View.generateViewId());
        mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        RelativeLayout.LayoutParams mallNameViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mallNameViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mallNameViewParams.leftMargin = nameLeftMargin;
        relativeLayout.addView(mallNameView, mallNameViewParams);

        triangleView = new TriangleView(getContext());
        RelativeLayout.LayoutParams triangleParams = new RelativeLayout.LayoutParams(triangleSize, triangleSize);
        triangleParams.addRule(RelativeLayout.ALIGN_BOTTOM, mallNameView.getId());
        triangleParams.addRule(RelativeLayout.RIGHT_OF, mallNameView.getId());
        // One margin both offsets the triangle from the name's right edge and lifts it above the
        // name's bottom edge.
        triangleParams.leftMargin = triangleParams.bottomMargin = triangleMargin;
        relativeLayout.addView(triangleView, triangleParams);

        scanView = new HomeScanView(getContext());
        RelativeLayout.LayoutParams scanParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px((float) 37.3), ScreenUtils.dp2px((float) 37.3));
        scanParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        scanParams.rightMargin = ScreenUtils.dp2px(12.299999F);
        scanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Set before the search icon's LEFT_OF rule reads scanView.getId().
        scanView.setId(View.generateViewId());
        relativeLayout.addView(scanView, scanParams);

        searchIcon = new SimpleDraweeView(getContext());
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(19.0F), ScreenUtils.dp2px(19.0F));
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        searchParams.addRule(RelativeLayout.LEFT_OF, scanView.getId());
        searchParams.rightMargin = ScreenUtils.dp2px(18.0F);
        searchIcon.setId(View.generateViewId());
        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping search hands PublicMethod.onCustomClick a mixc search link whose
                // searchWay parameter is formatted as 2.
                PublicMethod.onCustomClick(getContext(), String.format("mixc://app/search?searchWay=%1$s", 2));
            }
        });
        // The bundled mipmap is turned into a local image URL through the local_image_url format,
        // so ImageLoader loads it like any other image.
        ImageLoader.newInstance(getContext()).setImage(searchIcon, BaseLibApplication.getInstance().getString(R.string.local_image_url, R.mipmap.icon_old_home_search));
        relativeLayout.addView(searchIcon, searchParams);

        setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
        // 更新样式
        refreshStyle();
    }


    /**
     * 根据本地配置 更新搜索图标显示
     */
    public void updateSearchIconVisibility() {
        // Reads the flag on each call and defaults to hidden when it was never stored. GONE also
        // removes the icon from layout.
        boolean isShowSearchIcon = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "isShowSearchIcon", false);
        searchIcon.setVisibility(isShowSearchIcon ? VISIBLE : GONE);
    }

    public void refresh() {
        // Delegates to the scan button only; nothing else in the bar is updated.
        scanView.scheduleScan();
    }

    /**
     * 设置首页更新样式
     *
     */
    public void refreshStyle() {
        // Order matters: updateBackground runs after updateBackgroundColor and calls
        // setBackgroundResource, so its transparent-or-white choice is what remains on this view.
        updateBackgroundColor();
        updateTextColor();
        scanView.refreshBackground();
        updateBackground();
    }

    public void updateBackground() {
        String navigatorBgImage = HomeConfigManager.getNavigatorBgImage();
        // The cast holds because initViews added the image with FrameLayout params. The fallback
        // height is status bar plus row, e.g. 72 + 126 = 198 px.
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams)backgroundImage.getLayoutParams();
        if (bgParams == null) {
            bgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(DEFAULT_HEIGHT_DP));
        }
        if (!TextUtils.isEmpty(navigatorBgImage)) {
            // Transparency lets the loaded image show through, and white is its placeholder while
            // loading.
            setBackgroundResource(R.color.transparent);
            ImageLoader.newInstance(getContext()).setImage(backgroundImage, navigatorBgImage, R.color.white);
        } else {
            setBackgroundResource(R.color.white);
            backgroundImage.setLayoutParams(bgParams);
        }
    }

    public final void updateBackgroundColor() {
        // A result of Integer.MAX_VALUE is treated as no usable colour, so the default colour
        // resource is applied instead.
        int homeBgColor = ColorUtil.parseColor(HomeConfigManager.getHomeBgColor());
        if (homeBgColor != Integer.MAX_VALUE) {
            setBackgroundColor(homeBgColor);
        }else {
            setBackgroundResource(HomeConfigManager.DEFAULT_BG_COLOR_RES);
        }
    }

    public void init() {
        // The service is looked up by its registered name and used without a null check, so it
        // must be registered before init() is called.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        mallNameView.setText(mallService.getMallName());
    }

    public final void updateTextColor() {
        int textColor = HomeConfigManager.getNavigatorTextColor();
        // Same Integer.MAX_VALUE convention as the background colour; the name and triangle always
        // get the same colour.
        if (textColor == Integer.MAX_VALUE) {
            mallNameView.setTextColor(nameColor);
            triangleView.setColor(nameColor);
        } else {
            mallNameView.setTextColor(textColor);
            triangleView.setColor(textColor);
        }
    }

    public void setMallNameClick(OnClickListener onClickListener) {
        // The listener goes on the whole bar, so taps on the name, the triangle or empty space
        // reach it unless a child handles them.
        this.setOnClickListener(onClickListener);
    }

    public void setScanClick(OnClickListener onClickListener) {
        scanView.setOnClickListener(onClickListener);
    }


}
