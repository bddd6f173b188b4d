/*
 * Paged list view of scan ticket models, adding calls to show the list, an empty state, or an
 * error.
 */
package com.cysalix.mixc;

import com.melretec.scanpoint.model.ScanResultTicketModel;
import com.melretec.scanpoint.restful.ScanResultTicketListResultData;

public interface ScanResultTicketView extends PagedListView2<ScanResultTicketModel> {
    void showTicketList(ScanResultTicketListResultData data);

    void showEmptyView();

    void showErrorMessage(String message);
}
