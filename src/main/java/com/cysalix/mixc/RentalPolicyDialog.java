/*
 * Shows the rental policy text in a translucent dialog whose single confirm button closes it. The
 * three-argument constructor also registers a listener, which is told after the dismiss so the
 * order page can tick its policy box. Without a listener the button only closes the dialog.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.rental.R;

/**
 * 租借协议。带监听时“同意”按钮通知下单页勾选协议。
 */
public class RentalPolicyDialog extends Dialog implements View.OnClickListener {

    private PolicyListener listener;

    public RentalPolicyDialog(Activity activity, String policy) {
        super(activity, R.style.TransulcentAroundDialogStyle);
        setContentView(R.layout.dialog_rental_policy);
        ((TextView) findViewById(R.id.rental_policy_content)).setText(policy);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    public RentalPolicyDialog(Activity activity, String policy, PolicyListener listener) {
        this(activity, policy);
        // onClick reads the field only when tapped, so assigning it after this() still takes
        // effect.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so the listener runs while the dialog is already closing.
        dismiss();
        if (listener != null) {
            listener.onPolicyAgreed();
        }
    }

    public interface PolicyListener {
        void onPolicyAgreed();
    }
}
