/*
 * Event calendar list that uses event type "3" and statistics page id "107008", and sets its page
 * name after the base view is set up.
 */
package com.melretec.mixcevent.fragment;

import com.melretec.mixcevent.R;
import com.melretec.mixcevent.activity.EventCalendarListFragment;

public class EventListFutureFragment extends EventCalendarListFragment {

    @Override
    public String getEventType() {
        return "3";
    }

    @Override
    public String getPageId() {
        return "107008";
    }

    @Override
    public void initView() {
        super.initView();
        mPageNameResId = R.string.event_datastatistics_event_list_unbegin;
    }
}
