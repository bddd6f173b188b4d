/*
 * Asks the user to confirm a donation by showing a phone number, an id and a formatted balance,
 * then moves on to password entry. The constructor builds the password dialog and passes it the
 * caller's listener. Confirming opens that dialog and dismisses this one, and cancel only
 * dismisses. setData may be called any time after construction, because the views are bound in the
 * constructor.
 */
package com.cysalix.mixc.activity.electronicCard.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysalix.mixc.R;

public class ElectronicDonationDialog extends Dialog {

    private TextView phoneView;
    private TextView idView;
    private TextView balanceView;
    private ElectronicInputPswDialog.PayRightNowListener payListener;
    private ElectronicInputPswDialog inputPswDialog;

    public ElectronicDonationDialog(@NonNull Context context, ElectronicInputPswDialog.PayRightNowListener payRightNowListener) {
        super(context, R.style.custom_dialog_theme);
        payListener = payRightNowListener;
        // The password dialog is created once and reused for every confirm, and it reports
        // straight to the listener, so this dialog never sees the password.
        inputPswDialog = new ElectronicInputPswDialog(context, payListener);
        initView(context);
    }

    public void setData(String balance, String phoneNumber, String id) {
        phoneView.setText(phoneNumber);
        idView.setText(id);
        // The balance is inserted into a formatted string resource rather than shown raw.
        balanceView.setText(getContext().getString(R.string.elector_donation_confirm, balance));
    }

    private void initView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_electronic_donation);

        phoneView = (TextView) findViewById(R.id.tv_phone);
        idView = (TextView) findViewById(R.id.tv_id);
        balanceView = (TextView) findViewById(R.id.tv_donation_balance);

        TextView sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the confirm while the password dialog is already showing, so repeated taps
                // cannot open it twice.
                if (!inputPswDialog.isShowing()) {
                    inputPswDialog.showInputPswDialog();
                    dismiss();
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
