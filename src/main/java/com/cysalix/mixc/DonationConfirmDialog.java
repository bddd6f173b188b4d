/*
 * Asks the user to confirm a donation and passes the donation itself to a DonationPresenter. The
 * constructor builds the presenter with the listener and inflates the views at once, so
 * setDonationInfo can fill phone, name and balance right after construction. Confirm starts a
 * donation only while presenter.isShowing() is false, then dismisses and logs a click event.
 * Cancel only dismisses and logs a different event.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.electroniccard.R;

public class DonationConfirmDialog extends Dialog {

    public TextView phoneView;
    public TextView balanceView;
    public TextView nameView;
    public DonationPresenter.DonationListener listener;
    public DonationPresenter presenter;

    public DonationConfirmDialog(@NonNull Context context, DonationPresenter.DonationListener listener) {
        super(context, R.style.custom_dialog_theme);
        this.listener = listener;
        // The presenter is created before initViews, so the confirm handler never finds it null.
        presenter = new DonationPresenter(context, this.listener);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_confirm_donation);
        phoneView = findViewById(R.id.tv_phone);
        balanceView = findViewById(R.id.tv_donation_balance);
        nameView = findViewById(R.id.tv_name);
        TextView sureView = findViewById(R.id.btn_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isShowing() is true, a tap does nothing at all: no donation, no dismiss
                // and no event.
                if (!presenter.isShowing()) {
                    presenter.donate();
                    dismiss();
                    EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500008");
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500009");
            }
        });
    }

    public void setDonationInfo(String balance, String phone, String name) {
        phoneView.setText(phone);
        nameView.setText(name);
        // The balance is formatted into a string resource rather than shown raw.
        balanceView.setText(getContext().getString(R.string.elector_donation_confirm, balance));
    }
}
