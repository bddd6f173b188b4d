package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * The default handling of a list view's whole page result. List screens take their rows through
 * loadDataComplete and loadDataEmpty; the whole result needs nothing more unless a screen reads
 * its extra fields itself.
 */
public final class ListDataHelper {

    private ListDataHelper() {
    }

    public static void onGetFullListData(IListView<?, ?> listView, BaseRestfulListResultData<?> resultData) {
    }

    public static void handleEmpty(IListView<?, ?> listView) {
    }

    public static void handleFullListData(IListView<?, ?> listView, BaseRestfulListResultData<?> resultData) {
    }
}
