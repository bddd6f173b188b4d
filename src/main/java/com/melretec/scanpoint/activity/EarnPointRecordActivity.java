/*
 * Fills the ticket record screen from the base record activity with a ScanTicketRecordFragment,
 * the fd6759 line colour and the scan ticket record title. The screen is reached by the
 * /ticketRecord route or by launch().
 */
package com.melretec.scanpoint.activity;

import android.content.Context;
import android.content.Intent;

import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;

@Router(path = "/ticketRecord")
public class EarnPointRecordActivity extends BaseEarnPointRecordActivity<ScanTicketRecordFragment> {
    /**
     * Starts the screen with an explicit intent, without going through the router.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EarnPointRecordActivity.class));
    }

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    @Override
    public int getLineColor() {
        return R.color.color_fd6759;
    }

    @Override
    public ScanTicketRecordFragment createFragment() {
        return new ScanTicketRecordFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.scan_ticket_record_title;
    }
}
