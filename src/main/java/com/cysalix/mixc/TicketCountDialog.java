/*
 * Builds its own small layout in init: a number field sized from a 16dp pad and a confirm text,
 * with the field prefilled from the ticket's current selection. On confirm it parses the field and
 * rejects any count outside 0 to the daily maximum with a toast. Only then does it ask the
 * listener, and the dialog closes when there is no listener or the listener returns true.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.coupon.R;
import com.melretec.coupon.model.MallTicketReceiveModel;

/**
 * Asks how many of a mall coupon to take (0 to its daily maximum) and hands the count to the
 * listener, which says whether the dialog may close.
 */
public class TicketCountDialog extends BaseDialog2 {
    public interface OnCountConfirmListener {
        boolean onCountConfirmed(MallTicketReceiveModel ticket, int count);
    }

    private final MallTicketReceiveModel ticket;
    private final OnCountConfirmListener listener;
    private EditText input;

    public TicketCountDialog(Context context, MallTicketReceiveModel ticket, OnCountConfirmListener listener) {
        super(context);
        this.ticket = ticket;
        this.listener = listener;
        // input must already have been created by init() when this line runs.
        input.setText(String.valueOf(ticket.curSelect));
    }

    @Override
    public void init() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // This is 16dp in pixels. At density 3.0, pad is 48, so the field is 288 pixels wide.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        layout.addView(input, new LinearLayout.LayoutParams(pad * 6, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView confirm = new TextView(getContext());
        confirm.setText(R.string.mall_ticket_count_confirm);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setOnClickListener(this);
        layout.addView(confirm);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        int count;
        try {
            count = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty, non-numeric or out-of-int text such as "99999999999" becomes -1. The range
            // check below then shows the limit toast instead of throwing.
            count = -1;
        }
        // Both ends are inclusive: with a daily maximum of 5, counts 0 to 5 pass, and 6 shows the
        // toast with 5 in it.
        if (count < 0 || count > ticket.getMaxDlyAvailQty()) {
            ToastUtils.toast(getContext(), getContext().getString(R.string.mall_ticket_count_limit_tip, ticket.getMaxDlyAvailQty()));
            return;
        }
        // A listener that returns false keeps the dialog open with the entered count.
        if (listener == null || listener.onCountConfirmed(ticket, count)) {
            dismiss();
        }
    }
}
