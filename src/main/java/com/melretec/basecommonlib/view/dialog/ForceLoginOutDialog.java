/*
 * Tells the user their account was signed in elsewhere, using a message from the intent, and signs
 * them out. An outside tap cannot dismiss it, and its single button closes the screen. User info
 * is cleared on that click and again in onDestroy, so every route out, including back, ends with
 * the stored user data cleared.
 */
package com.melretec.basecommonlib.view.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.BaseLibActivity;
import com.melretec.basecommonlib.R;

/**
 * 账号在其他地方登陆提示
 */
public class ForceLoginOutDialog extends BaseLibActivity implements View.OnClickListener {
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_TITLE = "title";

    public TextView contentText;
    public TextView sureButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_force_login_out;
    }

    @Override
    public void initView() {
        // Keeps an outside tap from dismissing the screen, so the user has to acknowledge the
        // notice.
        setFinishOnTouchOutside(false);
        setDeFaultBg(com.cysalix.lib.R.color.transparent);
        Intent intent = getIntent();
        String msg = intent.getStringExtra(EXTRA_MSG);

        contentText = (TextView) $(com.cysalix.lib.R.id.tv_dialog_content);
        contentText.setText(msg);

        sureButton = (TextView) $(com.cysalix.lib.R.id.btn_sure);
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
        if (v.getId() == com.cysalix.lib.R.id.btn_sure) {
            finish();
            BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
            overridePendingTransition(com.cysalix.lib.R.anim.babyroom_in, com.cysalix.lib.R.anim.babyroom_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
        overridePendingTransition(com.cysalix.lib.R.anim.babyroom_in, com.cysalix.lib.R.anim.babyroom_out);
    }
}
