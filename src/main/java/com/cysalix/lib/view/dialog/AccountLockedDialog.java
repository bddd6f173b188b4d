/*
 * An activity shown as a dialog with a transparent background. It displays the text passed in the
 * MSG extra and offers two buttons. Confirm opens the phone dialer with the service number and
 * closes the dialog. Any other click closes it with a custom exit animation.
 */
package com.cysalix.lib.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;

public class AccountLockedDialog extends BaseLibActivity implements View.OnClickListener {

    public static final String MSG = "msg";

    private TextView mContentTextView;
    private TextView mSureBtn;
    private TextView mCancelBtn;

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_locked;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.transparent);
        // A missing extra yields null, which TextView shows as empty text.
        String msg = getIntent().getStringExtra(MSG);
        mContentTextView = (TextView) $(R.id.tv_text_dialog_content);
        mContentTextView.setText(msg);
        mSureBtn = (TextView) $(R.id.btn_sure);
        mCancelBtn = (TextView) $(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every click other than the confirm button, in practice the cancel button, takes the else
        // branch.
        if (viewId == R.id.btn_sure) {
            callPhone();
            // This path finishes without the custom transition that cancel uses.
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        }
    }

    public void callPhone() {
        Intent intent;
        String smsBody = ResourceUtils.getString(this, R.string.service_num);
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        intent = new Intent(Intent.ACTION_DIAL);
        // The resource string is parsed as a complete URI, so it must carry its own scheme.
        Uri data = Uri.parse(smsBody);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast("找不到电话应用");
        }

    }
}
