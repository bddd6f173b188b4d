/*
 * Shows a titled, horizontally scrolling row of market items with a "more" link, all filled from a
 * MarketModel. setData replaces the items in place in the list the adapter was built with and then
 * refreshes the adapter. An ExposureTracker bound to the RecyclerView checks which items are
 * visible whenever the scroll state changes and once after each setData layout. It then calls back
 * onItemExposure, which reports only fully visible items.
 */
package com.melretec.main.fragment.homeview.marketScollView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.MarketItemAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.R;
import com.melretec.main.fragment.homeview.marketScollView.model.MarketItemModel;
import com.melretec.main.fragment.homeview.marketScollView.model.MarketModel;

import java.util.ArrayList;

public class MarketScollView extends FrameLayout implements ExposureTracker.ExposureListener{

    private RecyclerView recyclerView;
    private TextView moreView;
    private TextView titleView;
    private MarketItemAdapter adapter;
    /**
     * The adapter is built with this list, and the list is only cleared and refilled, never
     * reassigned, so the adapter sees every update.
     */
    private ArrayList<MarketItemModel> items = new ArrayList<>();
    private ExposureTracker scrollHelper;
    private MarketModel marketModel;

    public MarketScollView(@NonNull Context context) {
        this(context, null);
    }

    public MarketScollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarketScollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onItemExposure(boolean isFullView, int pos) {
        // Only fully visible items with an index inside the current list are reported, and the
        // position is sent 1-based.
        if (isFullView && this.items != null && this.items.size() > pos) {
            EventTracker.trackExposure(
                    BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home),
                    this.items.get(pos).getTitleName(),
                    BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_shop_show),
                    this.items.get(pos).getUrl(), pos + 1);
        }
    }

    private void initView() {
        // With a null root, the layout's own root layout parameters are dropped, and the inflated
        // tree is added with FrameLayout defaults.
        addView(View.inflate(getContext(), R.layout.view_market_scoll,null));
        recyclerView = findViewById(R.id.view_rv);
        titleView = findViewById(R.id.tv_title);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before the first successful setData do nothing.
                if (marketModel != null) {
                    PublicMethod.onCustomClick(BaseLibApplication.getInstance(), marketModel.getUrl());
                }
            }
        });
        adapter = new MarketItemAdapter(getContext(),items);
        // The override always reports that horizontal scrolling is possible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at adapter position 0 gets a 15 dp left inset, which indents the
                // start of the row.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dp2px(15.0F);
                }
            }
        });
        initScrollListener();
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All three states fall through to one check, so visibility is re-evaluated on
                // every scroll state change.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    // 滚动停止
                    case RecyclerView.SCROLL_STATE_DRAGGING:    // 拖动状态
                    case RecyclerView.SCROLL_STATE_SETTLING:    // 惯性滑行
                        scrollHelper.checkVisibleItems();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The listener above reads scrollHelper only once scrolling happens, and this assignment
        // comes before any scroll can occur. bind reports results back through this view's
        // onItemExposure.
        scrollHelper = new ExposureTracker();
        scrollHelper.bind(recyclerView,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(MarketModel model) {
        // A null model or a null item list leaves the current title, items and link unchanged.
        if (model == null || model.getMarketItemModelList() == null) {
            return;
        }
        this.marketModel = model;
        titleView.setText(model.getTitle());
        this.items.clear();
        this.items.addAll(model.getMarketItemModelList());
        adapter.notifyDataSetChanged();
        // The check is posted so that it runs after the RecyclerView has laid out the new items,
        // so visibility reflects the new data.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollHelper.checkVisibleItems();
            }
        });
    }

}
