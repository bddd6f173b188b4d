/*
 * Lists mall events that the caller passes through the intent as a serialized ArrayList. launch
 * packs the list, initView reads it back and sets the title, and initList binds it to a list
 * without pull-to-refresh. A tap on a row routes to that event's detail page with its event id.
 */
package com.melretec.shop.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ShopEventAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.shop.R;

import java.util.ArrayList;

public class ShopAllEventListActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener {

    public static final String EVENTS_KEY = "events";

    public CustomRecyclerView recyclerView;
    public ShopEventAdapter adapter;
    public ArrayList<BaseMallEventResultData> events = new ArrayList<>();

    /**
     * The list goes in as a Serializable extra, so its elements must be serializable for the
     * intent to be delivered.
     */
    public static final void launch(Context context, ArrayList<BaseMallEventResultData> events) {
        Intent intent = new Intent(context, ShopAllEventListActivity.class);
        intent.putExtra(EVENTS_KEY, events);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
        // The list read from the intent replaces the empty one set at construction.
        events = (ArrayList<BaseMallEventResultData>) getIntent().getSerializableExtra(EVENTS_KEY);
        initTitleView(ResourceUtils.getString(this,
                R.string.shop_event_name), true, false);
        setTitleDividerVisible(true);
        initList();
    }

    public final void initList() {
        // The adapter and onItemClick share this events list, so a clicked position indexes the
        // same element that was drawn.
        adapter = new ShopEventAdapter(this, events);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        // Pull-to-refresh is off because the data comes fixed from the intent and there is nothing
        // to reload.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        // The event id is handed to the router as a separate string parameter named "eventId".
        ARouter.newInstance().build("/eventDetail?eventId=%1$s").withString("eventId", events.get(position).getEventId()).navigation();
    }
}
