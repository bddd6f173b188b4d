/*
 * Tells the user their login credential has expired. Both buttons close the screen and clear the
 * stored user info with a custom exit animation; only confirm then asks the upper resource manager
 * to go to login. An outside tap does not dismiss it.
 */
package com.melretec.basecommonlib.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.activity.BaseLibActivity;

/**
 * 登录凭证失效提示
 */
public class TokenInvalidDialog extends BaseLibActivity implements View.OnClickListener {

    public TextView sureButton;
    public TextView cancelButton;

    @Override
    public int getLayoutId() {
        return com.melretec.basecommonlib.R.layout.dialog_token_invalid;
    }

    @Override
    public void initView() {
        setFinishOnTouchOutside(false);
        setDeFaultBg(R.color.transparent);

        cancelButton = (TextView) $(R.id.btn_cancel);
        sureButton = (TextView) $(R.id.btn_sure);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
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
        if (v.getId() == R.id.btn_sure) {
            // finish() comes before clearUserInfoAndAnim because overridePendingTransition only
            // takes effect when called right after finish().
            finish();
            clearUserInfoAndAnim();
            BaseLibApplication.getInstance().getUpperResourceManager().goToLogin();
        } else if (v.getId() == R.id.btn_cancel) {
            finish();
            clearUserInfoAndAnim();
        }
    }

    /**
     * Shared by both buttons so the clear step and the animation step run in the same order on
     * either path.
     */
    public final void clearUserInfoAndAnim() {
        BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }
}
