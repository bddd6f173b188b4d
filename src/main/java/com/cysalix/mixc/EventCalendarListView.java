package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BaseMallEventResultData;

/**
 * A page with the event calendar above the day's event list.
 */
public interface EventCalendarListView extends EventCalendarView, PagedListView2<BaseMallEventResultData> {
}
