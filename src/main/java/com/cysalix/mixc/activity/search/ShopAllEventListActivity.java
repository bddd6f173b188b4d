/*
 * Full-screen list of a shop's events, handed over whole by gotoAllEvents as a serializable intent
 * extra instead of being loaded here. initView reads that extra before setupList builds the
 * adapter over the same list, and onItemClick uses the list to open an event's detail page by its
 * id.
 */
package com.cysalix.mixc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.mallevent.MallEventDetailInfoActivity;
import com.cysalix.mixc.EventListAdapter;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;

import java.util.ArrayList;

/**
 * description : 商铺全部活动列表 <br>
 */

public class ShopAllEventListActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {

    private CustomRecyclerView                recyclerView;

    private EventListAdapter                  adapter;

    /**
     * Intent extra key shared by gotoAllEvents and initView.
     */
    public static final String EVENTS = "events";

    private ArrayList<BaseMallEventResultData> eventList = new ArrayList<>();

    public static final void gotoAllEvents(Context context, ArrayList<BaseMallEventResultData> data) {
        Intent intent = new Intent(context, ShopAllEventListActivity.class);
        intent.putExtra(EVENTS, data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    protected void initView() {
        // Replaces the field's initial empty list with the one passed in; it has to run before
        // setupList.
        eventList = (ArrayList<BaseMallEventResultData>) getIntent().getSerializableExtra(EVENTS);
        initTitleView(ResourceUtils.getString(this, R.string.shop_event_name), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);
        setupList();
    }

    private void setupList() {
        adapter = new EventListAdapter(this, eventList);
        recyclerView = $(R.id.recycle_mixc_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        // The list is fixed for this screen, so pull-to-refresh is off.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes eventList, the same list the adapter shows.
        MallEventDetailInfoActivity.gotoMallEventDetailActivity(this, eventList.get(position).getEventId());
    }

}
