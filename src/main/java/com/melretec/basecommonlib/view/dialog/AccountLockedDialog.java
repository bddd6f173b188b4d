/*
 * Shows a message passed in the intent inside a transparent dialog-style screen with two buttons.
 * Confirm opens the phone dialer on a service number read from string resources and then closes
 * the screen; any other click just closes it with a custom exit transition.
 */
package com.melretec.basecommonlib.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;

/**
 * 账号冻结弹窗
 */
public class AccountLockedDialog extends BaseLibActivity implements View.OnClickListener {
    /**
     * Intent extra key for the message text; if the extra is missing, the content text is set to
     * null and shows empty.
     */
    public static final String EXTRA_MSG = "msg";

    public TextView contentText;
    public TextView sureButton;
    public TextView cancelButton;

    @Override
    public int getLayoutId() {
        return com.melretec.basecommonlib.R.layout.dialog_account_locked;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.transparent);
        Intent intent = getIntent();
        String msg = intent.getStringExtra(EXTRA_MSG);

        contentText = (TextView) $(R.id.tv_text_dialog_content);
        contentText.setText(msg);

        sureButton = (TextView) $(R.id.btn_sure);
        cancelButton = (TextView) $(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button opens the dialer; every other view that routes clicks here,
        // meaning the cancel button, takes the else branch.
        if (v.getId() == R.id.btn_sure) {
            callPhone();
            finish();

        } else {
            finish();
            // Called right after finish() so this pair of animations replaces the default exit
            // transition.
            overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The resource string is parsed
     * as the dial URI as it stands, so it needs its scheme, such as tel:, included.
     */
    public void callPhone() {
        String uri = ResourceUtils.getString(this, R.string.service_num);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast("找不到电话应用");
        }
    }
}
