/*
 * A full-screen activity laid out as a dialog tells the user the login token is no longer valid,
 * showing the MSG intent extra when one is given. Both buttons close the activity and clear the
 * stored user info through the application's resource manager; only the sure button also opens the
 * login screen.
 */
package com.cysalix.lib.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;

/**
 * Token过期提示
 * <p>
 * 调用方式 :
 * 
 * <pre>
 * Intent intent = new Intent(mContext, TokenInvalidDialog.class);
 * intent.putExtra(TokenInvalidDialog.MSG, msg);
 * mContext.startActivity(intent);
 * </pre>
 */
public class TokenInvalidDialog extends BaseLibActivity implements View.OnClickListener {
    public static final String MSG = "msg";
    private TextView mTvCancel;
    private TextView mSureBtn;
    private TextView mContentTv;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_token_invalid;
    }

    @Override
    public void initView() {
        // Touches outside the dialog area do not close it, so the user has to choose one of the
        // buttons.
        setFinishOnTouchOutside(false);
        setDeFaultBg(R.color.transparent);
        mTvCancel = (TextView) $(R.id.btn_cancel);
        mSureBtn = (TextView) $(R.id.btn_sure);
        mContentTv = (TextView) $(R.id.tv_dialog_content);
        mSureBtn.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // If the extra is missing or empty, the layout's own content text stays.
        if (getIntent().hasExtra(MSG)) {
            String msg = getIntent().getStringExtra(MSG);
            if (!TextUtils.isEmpty(msg)) {
                mContentTv.setText(msg);
            }
        }
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // The activity calls finish before clearUserInfoAndAnim, so the transition override
            // takes effect for this exit.
            finish();
            clearUserInfoAndAnim();
            BaseLibApplication.getInstance().getUpperResourceManager().goToLogin();
        } else if (v.getId() == R.id.btn_cancel) {
            finish();
            clearUserInfoAndAnim();
        }
    }

    private void clearUserInfoAndAnim() {
        BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }
}
