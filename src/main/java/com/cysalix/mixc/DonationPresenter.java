/*
 * Shows a password-entry dialog and hands the typed password to a listener. The constructor
 * inflates the layout and wires its buttons, so the dialog is ready before donate() is called.
 * donate() shows the dialog and, 200 ms later, focuses the password field and opens the soft
 * keyboard. The bottom button passes the password to the listener and then cancels the dialog, and
 * the close icon only cancels it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.view.PayPsdInputView;

public class DonationPresenter extends Dialog {

    /**
     * One static handler is shared by every instance and is used only to delay the focus step in
     * donate().
     */
    private static Handler handler = new Handler();

    private PayPsdInputView passwordInput;
    private DonationListener payListener;
    private TextView bottomButton;

    public DonationPresenter(@NonNull Context context, DonationListener payRightNowListener) {
        super(context, R.style.custom_dialog_theme);
        payListener = payRightNowListener;
        initView(context);
    }

    private void initView(Context context) {
        // Touches outside the dialog do not close it, so only the close icon or a confirm that
        // reaches the listener closes it.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_electronic_input_psw);
        passwordInput = (PayPsdInputView) findViewById(R.id.et_psw);
        bottomButton = (TextView) findViewById(R.id.tv_bottom);

        passwordInput.setText("");
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays open.
                if (payListener != null) {
                    payListener.onDonateConfirm(passwordInput.getPasswordString());
                    cancel();
                }
            }
        });

        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }

    public void donate() {
        show();
        // Focus and keyboard are requested 200 ms after show() rather than in the same call, so
        // they run once the dialog's window has had time to appear.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordInput.requestFocus();
                UITools.showSoftInput(getContext(), passwordInput);
            }
        }, 200);
    }

    public interface DonationListener {
        void onDonateConfirm(String password);
    }

}
