/*
 * Four-icon row on the home screen: a background image fills the view, and four IconItemView
 * cells, each a quarter of the screen width and 67dp tall, sit side by side on top of it. setIcons
 * binds the first four models and stores each as its cell's tag. refreshIconStyle and
 * updateBackground apply the text colour and background from HomeConfigManager. A click reads the
 * tag, hands the model to HomeView.showIcons and sends a resource_click event with the cell's
 * 1-based position.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.HomeConfigManager;
import com.cysalix.mixc.HomeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.HomeIconModel;

import java.util.HashMap;
import java.util.List;

/**
 * 首页四个图标模块
 */
public class HomeIconsView extends FrameLayout implements View.OnClickListener {

    /**
     * Fixed cell count; it sizes the array, sets the column width and is the minimum list size
     * setIcons accepts.
     */
    private final int iconsNums = 4;
    public HomeView homeData;
    public SimpleDraweeView backgroundImage;
    public IconItemView[] iconItems = new IconItemView[iconsNums];
    public int backgroundHeight;
    public int iconItemHeight;

    public class IconItemView extends LinearLayout {
        public SimpleDraweeView iconImage;
        public TextView iconName;
        /**
         * Default label colour, restored whenever no colour is configured.
         */
        public int textColor = Color.parseColor("#666666");

        public IconItemView(Context context) {
            super(context);
            initViews();
        }

        public final void initViews() {
            setClickable(true);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // Each cell stacks a 40dp icon over a label, with 14dp of padding at the bottom.
            setPadding(0, 0, 0, ScreenUtils.dp2px(14));
            iconImage = new SimpleDraweeView(getContext());
            LayoutParams iconParams = new LayoutParams(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40));
            iconParams.gravity = Gravity.CENTER;
            addView(iconImage, iconParams);
            iconName = new TextView(getContext());
            iconName.setTextColor(textColor);
            iconName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.3f);
            iconName.setGravity(Gravity.CENTER);
            addView(iconName, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        public void bindIcon(HomeIconModel icon) {
            // The tag is what onClick reads, so a cell that never had an icon bound ignores taps.
            setTag(icon);
            ImageLoader.newInstance(getContext()).setImage(iconImage, icon.getIconImageUrl(), R.color.transparent);
            iconName.setText(icon.getIconName());
        }


        public void applyTextColor(int color) {
            // Integer.MAX_VALUE marks "no configured colour" and falls back to the default grey.
            iconName.setTextColor(color == Integer.MAX_VALUE ? textColor : color);
        }
    }

    public HomeIconsView(Context context, HomeView homeView) {
        super(context);
        this.homeData = homeView;
        initViews();
    }

    public final void initViews() {
        iconItemHeight = ScreenUtils.dp2px(67);
        // Integer division, e.g. 1080 / 4 = 270px per cell.
        int width = ScreenUtils.getScreenW() / iconsNums;
        backgroundImage = new SimpleDraweeView(getContext());
        addView(backgroundImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < iconItems.length; i++) {
            iconItems[i] = new IconItemView(getContext());
            iconItems[i].setOnClickListener(this);
            LayoutParams params = new LayoutParams(width, iconItemHeight);
            // In the FrameLayout, cells are placed only by their left margin: 0, 270, 540 and 810
            // for a 1080px screen.
            params.leftMargin = width * i;
            iconItems[i].setLayoutParams(params);
            addView(iconItems[i]);
        }
    }

    public void updateBackground() {
        String url = HomeConfigManager.getHomeBgImage();
        if (!TextUtils.isEmpty(url)) {
            // With a URL, the height is scaled to the screen width; if that is not positive,
            // 528/1080 of the width is used, e.g. 1080px gives 528px.
            backgroundHeight = PublicMethod.getImageHeight(getContext(), url, ScreenUtils.getScreenW());
            if (backgroundHeight <= 0) {
                backgroundHeight = (int) (ScreenUtils.getScreenW() * 528f / 1080);
            }
        } else {
            // Without a background image, the view is only as tall as one cell.
            backgroundHeight = iconItemHeight;
        }
        // RecyclerView item params, so this view is sized as a RecyclerView row.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, backgroundHeight));
        if (!TextUtils.isEmpty(url)) {
            // The image is decoded at screen width by the computed height, and only when a URL
            // exists.
            ResizeOptions options = new ResizeOptions(ScreenUtils.getScreenW(), backgroundHeight);
            ImageLoader.newInstance(getContext()).setImage(backgroundImage, url, options);
        }
    }

    public void trackIconClick(View view, String name, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_icon_top));
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_icon));
        if (!TextUtils.isEmpty(name)) {
            params.put("resource_content_name", name);
        }
        if (!TextUtils.isEmpty(url)) {
            params.put("resource_url", url);
        }
        // The rank is found by identity among the cells; if the view is none of them,
        // resource_rank is left out.
        for (int i = 0; i < iconItems.length; i++) {
            if (iconItems[i] == view) {
                params.put("resource_rank", i + 1);
                break;
            }
        }
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        EventTracker.trackEventMap("resource_click", params);
    }

    public void refreshIconStyle() {
        int textColor = HomeConfigManager.getHomeIconTextColor();
        for (int i = 0; i < iconItems.length; i++) {
            iconItems[i].applyTextColor(textColor);

            // With no background image, each cell gets the default colour resource; otherwise
            // cells are transparent so the image shows through.
            if (TextUtils.isEmpty(HomeConfigManager.getHomeBgImage())) { //为空时需要单独设置背景色
                iconItems[i].setBackgroundResource(HomeConfigManager.DEFAULT_BG_COLOR_RES);
            } else {
                iconItems[i].setBackgroundResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a HomeView or a bound icon.
        if (homeData != null) {
            HomeIconModel icon = (HomeIconModel) v.getTag();
            if (icon == null) {
                return;
            }
            homeData.showIcons(icon);

            trackIconClick(v, icon.getIconName(), icon.getIconUrl());
        }
    }

    public void setIcons(List<HomeIconModel> icons) {
        // A null list or one with fewer than four items leaves the current icons in place; items
        // beyond the fourth are ignored.
        if (icons == null || icons.size() < iconsNums) {
            return;
        }
        for (int i = 0; i < iconsNums; i++) {
            HomeIconModel icon = icons.get(i);
            iconItems[i].bindIcon(icon);
        }
    }
}
