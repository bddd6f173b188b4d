/*
 * A dialog-style activity that tells the user they were forced out. It shows an optional title
 * from the TITLE extra and a message from the MSG extra, with a single confirm button. Touching
 * outside does not close it. Saved user info is cleared through the application's resource manager
 * both on confirm and in onDestroy, so it is wiped however the screen closes.
 */
package com.cysalix.lib.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;

public class ForceLoginOutDialog extends BaseLibActivity implements View.OnClickListener {

    public static final String MSG = "msg";
    public static final String TITLE = "title";

    private TextView mTvContent;
    private TextView mSureBtn;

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
        return R.layout.dialog_force_login_out;
    }

    @Override
    public void initView() {
        //不可以点击外部隐藏此activity
        setFinishOnTouchOutside(false);
        setDeFaultBg(R.color.transparent);
        String msg = getIntent().getStringExtra(MSG);
        String title = getIntent().getStringExtra(TITLE);
        TextView tvTitle = (TextView) $(R.id.tv_dialog_title);
        // Covers both a null and an empty title; the view is hidden so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(title)){
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        mTvContent = (TextView) $(R.id.tv_dialog_content);
        mTvContent.setText(msg);
        mSureBtn = (TextView) $(R.id.btn_sure);

        mSureBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_sure) {
            // finish only schedules the close, so clearing user info and setting the transition
            // still run afterwards.
            finish();
            BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
            overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy also runs after back presses and after the confirm path, so on confirm
        // clearUserInfo is called a second time.
        super.onDestroy();
        BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }

}
