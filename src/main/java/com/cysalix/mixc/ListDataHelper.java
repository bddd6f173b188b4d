package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * Default of PagedListView2.onGetFullListData for the screens that call it: a list screen that only
 * shows the items takes nothing from the whole page (paging is set by the presenter), like the
 * defaults in ViewHelper.
 */
public final class ListDataHelper {

    public static void onGetFullListData(PagedListView2<?> view, BaseRestfulListResultData data) {
    }
}
