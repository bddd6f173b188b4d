/*
 * Shows four recommendation entries as a two-by-two grid of tiles inside the holder's FrameLayout
 * on the home page. initView converts the spacing from dp, sizes the container and builds four
 * RecommendItemView tiles positioned by index; bindData then fills each tile from the first four
 * models of the home data. A tile click reads the model stored as its tag, sends a resource_click
 * tracking event with the tile's 1-based rank and hands the model to the home view. hasData
 * demands at least four models, which bindItems relies on because it reads indexes 0 to 3.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.HomeRecommendModel;

import java.util.HashMap;
import java.util.List;

/**
 * 4格图标ViewHold
 */
public class HomeRecommendHolder extends BaseHomeHolder<List<HomeRecommendModel>> implements View.OnClickListener {

    /**
     * hasData and the tile array are both sized by this count.
     */
    public static final int ITEM_COUNT = 4;

    public FrameLayout container;

    public int itemGap;
    public int textPaddingStart;
    public int edgeMargin;
    public int iconRightMargin;
    public int itemWidth;
    public int itemHeight;
    public int iconSize;
    /**
     * Shifts the name up and the tip down inside a tile; it is read when the tiles are built in
     * initView and is not assigned in this class, so it is 0 unless set before then.
     */
    public int contentOffset;

    public RecommendItemView[] itemViews;

    public HomeRecommendHolder(View itemView, HomeView home) {
        super(itemView, home);
    }

    @Override
    public List<HomeRecommendModel> getModel() {
        // Returns null while the home page has no data, and hasData then reports false.
        return homeView.getData() == null ? null : homeView.getData().getRecommendFunction();
    }

    @Override
    public boolean hasData(List<HomeRecommendModel> homeRecommendModels) {
        // Fewer than four models counts as no data, which guards bindItems reading indexes 0 to 3.
        return homeRecommendModels != null && homeRecommendModels.size() >= ITEM_COUNT;
    }

    @Override
    public boolean isEmptyAllowed() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        container = (FrameLayout) itemView;

        // Pixel sizes converted from dp; they must be set before the tiles are built below,
        // because RecommendItemView reads them in its constructor.
        itemGap = ScreenUtils.dp2px(5);
        textPaddingStart = ScreenUtils.dp2px(9);
        edgeMargin = ScreenUtils.dp2px(10);
        iconRightMargin = ScreenUtils.dp2px(14);
        itemHeight = ScreenUtils.dp2px(76);
        iconSize = ScreenUtils.dp2px(50);

        // Two columns share the width minus both edge margins and one gap, e.g. a 1080 px screen
        // with 30 px edges and a 15 px gap gives (1080 − 60 − 15) / 2 = 502 px each.
        itemWidth = (ScreenUtils.getScreenW() - edgeMargin - edgeMargin - itemGap) / 2;
        // The height covers two rows, one gap and only the top edge margin, since the tiles start
        // edgeMargin from the top and nothing is added below the second row.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight * 2 + edgeMargin + itemGap);
        container.setLayoutParams(lp);

        itemViews = new RecommendItemView[ITEM_COUNT];
        for (int i = 0; i < ITEM_COUNT; i++) {
            itemViews[i] = new RecommendItemView(getContext(), i);
            container.addView(itemViews[i]);
            itemViews[i].setBackgroundResource(R.drawable.shape_home_recommend_item_bg);
            itemViews[i].setClickable(true);
        }
    }

    @Override
    public void updateLayoutHeight(boolean isShow) {
        // The height does not depend on isShow and matches the value set in initView.
        setItemSize(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight * 2 + edgeMargin + itemGap);
    }

    @Override
    public void bindData() {
        bindItems();
    }

    @Override
    public void onClick(View v) {
        // The tag is set by bindModel, so a tile must be bound before its clicks carry a model.
        HomeRecommendModel model = (HomeRecommendModel) v.getTag();
        trackItemClick(model.getIconUrl(), model.getIconName(), v);
        homeView.showRecommend(model);
    }

    public final void bindItems() {
        for (int i = 0; i < itemViews.length; i++) {
            // data comes from the base holder, and tile i shows model i.
            itemViews[i].bindModel(data.get(i));
        }
    }

    public void trackItemClick(String url, String title, View item) {
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put("resource_location",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_icon_function));
        paramMap.put("resource_type",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_icon));
        // The rank is found by identity among the tiles; a view that is not a tile gets no rank
        // entry.
        for (int i = 0; i < itemViews.length; i++) {
            if (itemViews[i] == item) {
                paramMap.put("resource_rank", i + 1); // 排名从1开始
                break;
            }
        }
        // A null or empty title or url is left out of the event rather than sent blank.
        if (!TextUtils.isEmpty(title)) {
            paramMap.put("resource_content_name", title);
        }
        paramMap.put("$title",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        if (!TextUtils.isEmpty(url)) {
            paramMap.put("resource_url", url);
        }
        EventTracker.trackEventMap("resource_click", paramMap);
    }

    public class RecommendItemView extends FrameLayout {

        public TextView nameView;
        public TextView tipView;
        public SimpleDraweeView iconView;

        public RecommendItemView(@NonNull Context context, int index) {
            super(context);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            // Maps the index to a grid cell: 0 top-left, 1 top-right, 2 bottom-left, 3
            // bottom-right.
            int col = index % 2;
            int row = index / 2;
            if (col == 0) {
                lp.gravity = Gravity.LEFT;
                // In column 0 the col term is 0, so the left margin is just edgeMargin; column 1
                // is anchored right with the same margin, keeping both outer edges equal.
                lp.leftMargin = col * (itemWidth + itemGap) + edgeMargin;
            } else {
                lp.gravity = Gravity.RIGHT;
                lp.rightMargin = edgeMargin;
            }
            // Row 1 starts one tile height plus a gap below row 0, e.g. 228 px tiles, a 15 px gap
            // and a 30 px edge put the rows at 30 and 273 px.
            lp.topMargin = row * (itemHeight + itemGap) + edgeMargin;
            setLayoutParams(lp);

            nameView = new TextView(getContext());
            tipView = new TextView(getContext());
            // The corner radii go top-left, top-right, bottom-right, bottom-left, so only the
            // icon's right corners are rounded by 3 dp.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(new RoundingParams().setCornersRadii(0, ScreenUtils.dp2px(3), ScreenUtils.dp2px(3), 0))
                    .build();
            iconView = new SimpleDraweeView(getContext(), hierarchy);
            iconView.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconLp.rightMargin = iconRightMargin;
            iconLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            addView(iconView, iconLp);

            nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            nameView.setMaxLines(1);
            // A right padding of itemHeight (76 dp) keeps the text clear of the icon, which takes
            // 50 dp plus a 14 dp margin on the right.
            nameView.setPadding(textPaddingStart, ScreenUtils.dp2px(21) - contentOffset, itemHeight, 0);

            tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            tipView.setMaxLines(1);
            tipView.setPadding(textPaddingStart, 0, itemHeight, ScreenUtils.dp2px(22) + contentOffset);
            FrameLayout.LayoutParams tipLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tipLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            addView(tipView, tipLp);
            // The name is added last so it draws above the icon and the tip, at the top-left of
            // the tile.
            addView(nameView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            setOnClickListener(HomeRecommendHolder.this);
        }

        public void bindModel(HomeRecommendModel model) {
            // The model is kept as the tag for onClick to read.
            setTag(model);
            nameView.setText(model.getIconName());
            tipView.setText(model.getIconTip());
            loadImage(model.getIconImageUrl(), iconView);
        }
    }
}
