/*
 * Handles the server's answer about why a ride code could not be generated. Depending on
 * showQrCode it may first clear the code held by the activity's advertiser, then shows a dialog
 * whose confirm opens the returned H5 link or starts a failed-order repayment, whose result goes
 * to RepayCallback. Request errors only toast and log through the activity.
 */
package com.zenvono.myapplication;

import android.text.TextUtils;

import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.dialog.MessageDialog;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.response.QueryQrCodeFailedResponse;

public class QueryFailedCallback implements IFuncCallback<QueryQrCodeFailedResponse> {
    /**
     * Read by RepayCallback to reach the same activity's toast, log and code request methods.
     */
    public final ShowQrCodeActivity activity;

    public QueryFailedCallback(ShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(QueryQrCodeFailedResponse value) {
        // A response without data only logs an error: no dialog is shown and the advertiser is
        // left as it is.
        if (value.data == null) {
            this.activity.sendLog(" 处理风控，例如欠费: value.data == null", "error");
            return;
        }
        // When showQrCode is false the advertiser gets a null code before the dialog appears.
        if (!value.data.showQrCode) {
            this.activity.qrCodeGenerator.applyServerQrCode(null);
        }
        // Only contentType exactly "H5" opens the link. Any other value, null included, takes the
        // repayment path.
        if (TextUtils.equals(value.data.contentType, "H5")) {
            new MessageDialog.Builder(this.activity)
                    .setTitle(value.data.title)
                    .setMessage(value.data.msg)
                    .setListener(dialog -> openFailureH5(value, dialog))
                    .show();
        } else {
            new MessageDialog.Builder(this.activity)
                    .setTitle(value.data.title)
                    .setMessage(value.data.msg)
                    .setListener(dialog -> repayFailedOrder(dialog))
                    .show();
        }
    }

    @Override
    public void error(String code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            this.activity.showToast(msg);
        }
        this.activity.sendLog("生码失败2: code=" + code + ", msg=" + msg, "error");
    }

    private void openFailureH5(QueryQrCodeFailedResponse response, BaseDialog dialog) {
        ZenvoNoHelper.getInstance().startH5Page(this.activity, response.data.urlLink);
    }

    private void repayFailedOrder(BaseDialog dialog) {
        ZenvoNoHelper.getInstance().failedOrderRepay(this.activity, new RepayCallback(this));
    }

}
