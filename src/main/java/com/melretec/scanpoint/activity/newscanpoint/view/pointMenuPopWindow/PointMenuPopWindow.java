/*
 * Builds a popup menu with two fixed entries: a record page and a guide page. When tapped, an
 * entry opens its URL, sends up to two click events and closes the popup. The menu list is built
 * once during construction and given to the adapter. The same list is indexed in onItemClick, so a
 * clicked position maps straight to its model. getContentWidth measures the inflated content so
 * callers can size or place the popup before showing it.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventTracker;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PointMenuAdapter;
import com.cysalix.mixc.UrlConstants;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.model.PointMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取积分菜单的pop window
 */
public class PointMenuPopWindow extends PopupWindow implements PointMenuAdapter.OnMenuItemClickListener {
    /**
     * Kept as a field so getContentWidth can measure it after construction.
     */
    public View contentView;
    public RecyclerView recyclerView;
    public PointMenuAdapter adapter;
    public List<PointMenuModel> menuList;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs once for any of
     * them.
     */
    public PointMenuPopWindow(@NonNull Context context) {
        this(context, null);
    }

    public PointMenuPopWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PointMenuPopWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without a parent because the popup, not a view hierarchy, hosts it.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_point_menu_pop_window, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Lets the popup window take focus and key input while it is shown.
        setFocusable(true);
        setupRecyclerView(context);
    }

    public final void setupRecyclerView(Context context) {
        // Must run before the adapter is created, because the adapter and onItemClick both rely on
        // this list.
        menuList = buildMenuList();
        adapter = new PointMenuAdapter(context, menuList, this);
        recyclerView.setAdapter(adapter);
        // Adds a 0.5 dp divider between rows, drawn from a color resource.
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(context).createDividerByColorId(R.color.color_33ffffff, ScreenUtils.dp2px(context, 0.5f), false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Returns two entries in fixed order: position 0 is the record page and position 1 is the
     * guide page. Each entry carries two event ids.
     */
    public final List<PointMenuModel> buildMenuList() {
        List<PointMenuModel> list = new ArrayList<>();
        String recordUrl = "mixc://app" + String.format("/newTicketRecord?pageTag=%1s", "");
        list.add(new PointMenuModel(ResourceUtils.getString(R.string.menu_point_record), recordUrl, "1200003", "ZZJF2000"));
        list.add(new PointMenuModel(ResourceUtils.getString(R.string.menu_point_guide), UrlConstants.POINT_GUIDE_URL, "1200001", "ZZJF4000"));
        return list;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions outside the list skip navigation and tracking, but the popup still closes
        // below.
        if (menuList != null && menuList.size() > position) {
            Context context = v.getContext();
            PointMenuModel model = menuList.get(position);
            // Opens the target first; each event id is then reported only when it is non-empty.
            PublicMethod.onCustomClick(context, menuList.get(position).getUrl());
            if (!TextUtils.isEmpty(model.getEventId())) {
                EventTracker.onClickEvent(context, model.getEventId());
            }

            if (!TextUtils.isEmpty(model.getUmengEventId())) {
                EventTracker.onClickEvent(context, model.getUmengEventId());
            }
        }
        // Runs on every click, including out-of-range positions.
        dismiss();
    }

    /**
     * measure(0, 0) passes a zero measure spec for both sides, which is an unspecified size. The
     * result is therefore the content's natural width, available even before the popup is shown.
     */
    public int getContentWidth() {
        contentView.measure(0, 0);
        return contentView.getMeasuredWidth();
    }
}
