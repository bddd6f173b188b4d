/*
 * Alert dialog that shows a phone number as its message, with a call button and a cancel button.
 */
package com.cysalix.mixc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 联系商家：显示商家电话，拨打时打开拨号盘
 */
public class MerchantPhoneDialog extends AlertDialog {
    public MerchantPhoneDialog(Context context, final String phone) {
        super(context);
        setMessage(phone);
        setButton(BUTTON_POSITIVE, context.getString(com.melretec.groupbuy.R.string.merchant_phone_call),
                (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        // Cancel just dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(com.melretec.groupbuy.R.string.cancel), (dialog, which) -> dismiss());
    }
}
