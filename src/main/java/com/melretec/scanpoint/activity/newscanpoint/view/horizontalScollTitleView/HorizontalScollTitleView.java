/*
 * Shows a titled, horizontally scrolling list and reports item exposures and taps on its "more"
 * link. Construction inflates the layout, wires the adapter and layout manager, spaces items, and
 * binds an ExposureTracker with this view as its listener. setData copies a HorizontalScollData's
 * title and items into the view, and refreshes the adapter. It then schedules a visibility check,
 * so items already on screen are reported without any scrolling. The items list is created once
 * and refilled in place, and both the adapter and the exposure callback read from it.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ExposureTracker;
import androidx.annotation.Nullable;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.HorizontalScollAdapter;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollData;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollItemModel;

import java.util.ArrayList;

/**
 * 横向滚动列表+带标题
 */
public class HorizontalScollTitleView extends FrameLayout implements ExposureTracker.ExposureListener {

    public TextView moreView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public HorizontalScollAdapter adapter;
    /**
     * Created once and never reassigned, so the same list object stays the one passed to the
     * adapter in initView; setData clears and refills it.
     */
    public ArrayList<HorizontalScollItemModel> items = new ArrayList<>();
    public ExposureTracker presenter;
    @Override
    public void onItemExposure(boolean visible, int position) {
        if (!visible) return;
        if (items != null && items.size() > position)
            EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.gift_page_name), items.get(position).getName(), BaseLibApplication.getInstance().getResources().getString(R.string.dialog_make_point), items.get(position).getUrl(), position+1);
    }
    /**
     * Stays null until setData receives data with a non-null item list; until then the "more"
     * click does nothing.
     */
    public HorizontalScollData data;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever constructor the inflater uses.
     */
    public HorizontalScollTitleView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalScollTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HorizontalScollTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int settingDefaultStyleId) {
        super(context, attrs, settingDefaultStyleId);
        initView();
    }

    public final void initView() {
        addView(inflate(getContext(), R.layout.view_horizontal_scoll_with_title, null));
        recyclerView = findViewById(R.id.view_rv);
        titleView = findViewById(R.id.tv_title);
        moreView = findViewById(R.id.tv_more);
        // Opens the URL from the last accepted data, then records the button click.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    PublicMethod.onCustomClick(BaseLibApplication.getInstance(), data.getUrl());
                    EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.dialog_make_point),ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.more_hint));
                }
            }
        });
        // Gets the items list object itself; later changes reach the screen through
        // notifyDataSetChanged in setData.
        adapter = new HorizontalScollAdapter(getContext(),items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // The first item gets no left or right offset, and every later item gets a left gap from a
        // dimension resource. Space therefore appears only between items, not before the first.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.point_success_dialog_gift_item_margin_left);
                }
            }
        });
        // The tracker is bound to the RecyclerView and calls back into onItemExposure with this
        // view as listener.
        presenter = new ExposureTracker();
        presenter.bind(recyclerView, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Ignores null data and data whose item list is null, leaving the previous title, items and
     * link untouched.
     */
    public void setData(HorizontalScollData data) {
        if (data != null && data.getHorizontalScollItemModels() != null) {
            this.data = data;
            titleView.setText(data.getTitle());
            // Clears and refills rather than replacing the list, so the reference held since
            // initView stays valid.
            items.clear();
            items.addAll(data.getHorizontalScollItemModels());
            adapter.notifyDataSetChanged();
            // Posting defers the check until after this call returns, giving the list a chance to
            // lay out the new items before visible positions are counted.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    presenter.checkVisibleItems();
                }
            });
        }
    }
}
