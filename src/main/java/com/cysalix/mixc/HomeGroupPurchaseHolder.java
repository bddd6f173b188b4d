/*
 * Renders one row of two group-purchase goods on the home list. The constructor sizes the row and
 * places two item views side by side. bindData fills them from data at positions line * 2 and line
 * * 2 + 1 and tags each view with that position, which the shared click listener reads to navigate
 * and send tracking events.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;

import java.util.HashMap;
import java.util.List;

/**
 * 团购
 *
 */
@Deprecated
public class HomeGroupPurchaseHolder extends BaseHomeHolder<List<GroupPurchaseGoodModel>> {

    private static final int COLUMN_COUNT = 2;
    /**
     * Row number within the list; it selects which pair of items bindData shows, so row 1 shows
     * items 2 and 3.
     */
    public int line;
    public int screenWidth;
    public int smallGap;
    public int outerPadding;
    public int gutter;
    public int textHeight;
    public int sideMargin;
    public int itemWidth;
    public GoodItemViewHolder[] items;

    public FrameLayout container;

    public HomeGroupPurchaseHolder(View itemView, HomeView homeData, int line) {
        super(itemView, homeData);
        this.line = line;
        smallGap = ScreenUtils.dp2px(2.5f);
        outerPadding = ScreenUtils.dp2px(14);
        gutter = ScreenUtils.dp2px(5);
        textHeight = ScreenUtils.dp2px(70);
        sideMargin = ScreenUtils.dp2px(10);
        screenWidth = ScreenUtils.getScreenW();
        // Two columns share the width left after both side margins and one gutter; for a 1080 px
        // screen with gutter 15 and sideMargin 30 this gives (1080 - 75) / 2 = 502 px after
        // integer division.
        itemWidth = (screenWidth - gutter - sideMargin - sideMargin) / COLUMN_COUNT;
        container = (FrameLayout) itemView;
        // Row height is itemWidth plus textHeight plus one gutter, the item views' height plus a
        // gap; updateLayoutHeight applies the same value.
        RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(-1, textHeight + itemWidth + gutter);
        container.setLayoutParams(_lp);
        items = new GoodItemViewHolder[COLUMN_COUNT];
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the absolute position in data set by bindData, not the column, so a
                // row's click tracking ranks continue across rows.
                int index = (int) v.getTag();
                // Sends three click events and the resource_click map, and opens the group-buy
                // detail route with the item's gbId and type 0.
                EventTracker.onClickEvent(getContext(), "SY5000", "goodName", data.get(index).getTitle());
                ARouter.newInstance().build(String.format("/groupbuyDetail?gbId=%1$s&type=%2$s", data.get(index).getGbId(), "0")).navigation();
                EventTracker.onClickEvent(getContext(), "100004", "id", data.get(index).getGbId());
                EventTracker.onClickEvent(getContext(), "1000002", "id", data.get(index).getGbId());
                trackItemClick(index, data.get(index).getGbId(), data.get(index).getTitle());
            }
        };
        for (int i = 0; i < COLUMN_COUNT; i++) {
            items[i] = new GoodItemViewHolder(getContext());
            FrameLayout.LayoutParams _lp2 = new FrameLayout.LayoutParams(itemWidth, itemWidth + textHeight);
            // Column i starts after sideMargin plus i item widths and gutters, so with the numbers
            // above the second item starts at 30 + 517 = 547.
            _lp2.leftMargin = sideMargin + (itemWidth + gutter) * i;
            container.addView(items[i].itemView, _lp2);
            items[i].itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public void updateLayoutHeight(boolean isShow) {
        // The height does not depend on isShow.
        setItemSize(-1, textHeight + itemWidth + gutter);
    }

    @Override
    public void bindData() {
        for (int i = 0; i < items.length; i++) {
            items[i].bindGroupPurchase(data.get(line * COLUMN_COUNT + i));
            items[i].itemView.setTag(line * COLUMN_COUNT + i);
        }
    }

    @Override
    public List<GroupPurchaseGoodModel> getModel() {

        // Null when the home view has no data yet.
        return homeView.getData() == null ? null : homeView.getData().getOnsalelist();
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isEmptyAllowed() {
        return false;
    }

    @Override
    public boolean hasData(List<GroupPurchaseGoodModel> data) {
        // At least four items are required, two per row for two rows.
        return data != null && data.size() >= 2 * 2;
    }

    public void trackItemClick(int index, String itemId, String name) {
        // Optional fields are left out when empty; the name is stored under both item_name and
        // resource_content_name, and the fixed labels come from string resources.
        HashMap<String, Object> params = new HashMap<>();
        params.put("resource_rank", index + 1); // resource_rank从1开始
        if (!TextUtils.isEmpty(itemId))
            params.put("item_ID", itemId);
        if (!TextUtils.isEmpty(name)) {
            params.put("item_name", name);
            params.put("resource_content_name", name);
        }
        params.put("item_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_good));
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_good_goods));
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        StatisticsHelper.trackEventMap("resource_click", params);
    }

}
