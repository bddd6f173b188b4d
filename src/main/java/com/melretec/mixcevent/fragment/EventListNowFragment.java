/*
 * Event calendar list that uses event type "1" and statistics page id "107007", and sets its page
 * name after the base view is set up.
 */
package com.melretec.mixcevent.fragment;

import com.melretec.mixcevent.R;
import com.melretec.mixcevent.activity.EventCalendarListFragment;

public class EventListNowFragment extends EventCalendarListFragment {

    @Override
    public String getEventType() {
        return "1";
    }

    @Override
    public String getPageId() {
        return "107007";
    }

    @Override
    public void initView() {
        super.initView();
        mPageNameResId = R.string.event_datastatistics_event_list_ing;
    }
}
