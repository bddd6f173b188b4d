/*
 * Title row above the event list. initView gives it the event header title and hides the
 * right-hand title. getModel hands the base holder the events of the home view's data, or null
 * while there is no data.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.melretec.main.R;
import com.melretec.main.model.HomeEventModel;

import java.util.List;

/**
 * Title row above the event list; it shows while there are events.
 */
public class HomeHeaderHolder extends BaseHomeHolder<List<HomeEventModel>> {

    public TextView leftName;
    public TextView rightName;

    public HomeHeaderHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public void initView() {
        super.initView();
        leftName = $(R.id.home_item_frag_title_left_name);
        rightName = $(R.id.home_item_frag_title_right_name);
        leftName.setText(R.string.home_event_header_title);
        rightName.setVisibility(View.GONE);
    }

    @Override
    public List<HomeEventModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getEvents();
    }
}
