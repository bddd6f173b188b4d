package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * Takes a list page's whole result (page number, pages, list) for the page that asked. The pages
 * that call it show only the list and the paging the presenters already hand on, so nothing more
 * is kept from it.
 */
public final class FullListDataHelper {

    public static void handleFullListData(Object view, BaseRestfulListResultData<?> data) {
    }
}
