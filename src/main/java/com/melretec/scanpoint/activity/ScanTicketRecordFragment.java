/*
 * Shows the ticket record list through the shared base fragment, using TicketRecordAdapter.
 */
package com.melretec.scanpoint.activity;

import com.cysalix.mixc.TicketRecordAdapter;

public class ScanTicketRecordFragment extends BaseScanTicketRecordFragment<TicketRecordAdapter> {
    @Override
    public TicketRecordAdapter createAdapter() {
        // Binds the adapter to the base class's items list.
        return new TicketRecordAdapter(getContext(), items);
    }
}
