/*
 * Home page card that shows marketing tool items in a horizontal RecyclerView and reports which
 * items are exposed. setData copies the card's marketing list into the list shared with
 * MarketingToolAdapter and refreshes it, or hides the view when there is nothing to show. Each
 * scroll state change, plus one posted first check, asks ExposureTracker to scan the visible
 * items. The tracker calls back onItemExposure, which maps the item at that position to a track
 * model and sends an exposure event with a one-based position.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.mixchome.model.MarketingToolTrackModel;

import java.util.ArrayList;

public class MarketingToolCardHolder extends HomeCardViewHolder implements ExposureTracker.ExposureListener {

    /**
     * The adapter holds this same list instance, so it is changed in place and never replaced; a
     * new list would leave the adapter showing the old one.
     */
    public ArrayList<MarketingToolItemModel> marketingTools = new ArrayList<>();
    public MarketingToolAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Assigned in setUpScrollTracking after the scroll listener is added; the listener reads it
     * only when a scroll state change arrives later.
     */
    public ExposureTracker exposureTracker;

    public MarketingToolCardHolder(ViewGroup parent, int resId,
                                   HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, resId, homeCardActionDelegate);
        recyclerView = (RecyclerView) $(com.melretec.main.R.id.rv_market_tool);
        adapter = new MarketingToolAdapter(getContext(), marketingTools, homeCardActionDelegate);
        // canScrollHorizontally always returns true, so the list scrolls the same way a plain
        // horizontal LinearLayoutManager would.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                //是否禁止滑动
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                // Only adapter position 0 gets a left inset, which gives the row a leading margin;
                // later items get no extra offset from this decoration.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    //first item
                    rect.left = getContext().getResources().getDimensionPixelOffset(com.melretec.main.R.dimen.d_home_market_tool_v2_margin_left);
                }
            }
        });
        setUpScrollTracking();
    }

    /**
     * The first visibility check is posted instead of run at once, so it runs on a later pass of
     * the UI thread rather than inside the constructor.
     */
    public final void setUpScrollTracking() {
        // ========== 滚动监听（自动曝光检测） ==========
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE, DRAGGING and SETTLING all pass this test, so every state change starts a
                // check; onScrolled adds nothing of its own.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 滚动状态变化时检测可见 item
                    exposureTracker.checkVisibleItems();
                }
            }
        });

        // ========== 初始化曝光监测器 ==========
        exposureTracker = new ExposureTracker();
        // Passing this holder as the listener sends the tracker's exposure results to
        // onItemExposure.
        exposureTracker.bind(recyclerView, this);

        // ========== 首次触发检测 ==========
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                exposureTracker.checkVisibleItems();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData(HomeCardModel data) {
        // Clearing first means old items do not stay in the list when the new card has no
        // marketing tool.
        marketingTools.clear();
        if(data != null && data.getMarketingTool() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // The view is shown whenever the marketing tool object exists, even if its list is
            // empty.
            marketingTools.addAll(data.getMarketingTool().getMarketingList());
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached for a null card or a card without a marketing tool; the shared list has already
        // been cleared above.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Passes the resume event on to the adapter so its items can react to it.
            adapter.onResume();
        }
    }

    @Override
    public void onItemExposure(boolean isExposed, int position) {
        // Only items that become exposed are tracked; a false isExposed is ignored.
        if(isExposed) {
            // Positions past the current list size are dropped. For example, position 5 is ignored
            // after setData has cut the list down to 3 items.
            if(marketingTools != null && marketingTools.size() > position) {
                MarketingToolTrackModel trackModel = MarketingToolTrackHelper.toTrackModel(marketingTools.get(position));
                // If the helper cannot map an item, no track model is made and no event is sent.
                if(trackModel == null) {
                    return;
                }
                // The page type and resource type labels come from string resources. Adding 1 to
                // position makes the index one-based, so the first item is reported as 1.
                EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_home), trackModel.getResourceContent(),
                        BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_market_tool), trackModel.getResourceUrl(), position + 1);
            }
        }
    }
}
