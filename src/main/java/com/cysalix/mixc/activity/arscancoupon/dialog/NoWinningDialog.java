/*
 * Shows the no-win result as a dialog with a close control and a scan-again control. Both controls
 * call the listener's scanAgain and then dismiss the dialog. Only scan-again records a statistics
 * event.
 */
package com.cysalix.mixc.activity.arscancoupon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cysalix.mixc.ARScanCouponListener;
import com.cysalix.mixc.R;
import com.cysalix.mixc.utils.StatisticsUtils2;

/**
 * <p>
 * 未中奖弹出框
 * </p>
 */

public class NoWinningDialog extends Dialog implements View.OnClickListener {


    private ARScanCouponListener  listener;

    public NoWinningDialog(Context context,ARScanCouponListener listener) {
        super(context, R.style.new_gift_dialog_theme);
        this.listener = listener;
        initViews();
    }


    private void initViews() {
        setContentView(R.layout.dialog_nowinning);
        findViewById(R.id.img_delete).setOnClickListener(this);
        findViewById(R.id.iv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close and scan-again differ only in the event, so scanning resumes either way.
        switch (v.getId()){
            case R.id.img_delete:
                listener.scanAgain();
                dismiss();
                break;
            case R.id.iv_again:
                StatisticsUtils2.onEvent(getContext(),"szMixcArScanAgain");
                listener.scanAgain();
                dismiss();
                break;
        }
    }

}
