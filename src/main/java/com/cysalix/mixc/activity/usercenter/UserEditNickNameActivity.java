/*
 * Nickname editor that returns the edited value to its caller. It is prefilled from the
 * NICKNAME_STRING extra with the cursor placed at the end. Confirming rejects text longer than 12
 * characters; otherwise it returns the text under the same key with RESULT_OK and closes.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

/***
 * 用户输入昵称activity
 */
public class UserEditNickNameActivity extends BaseActivity {

    /***
     * 传递昵称的Intent参数键
     */
    public static final String NICKNAME_STRING = "nickName";
    private EditText nickEditText;

    private String nickName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set_nick;
    }

    @Override
    protected void initView() {
        // If the extra is missing, nickName becomes null, which replaces the "" default. The
        // isEmpty check below handles that case before setSelection.
        nickName = getIntent().getStringExtra(NICKNAME_STRING);
        initTitleAndBackground();
        initNickEditText();
    }

    @Override
    protected String getPageId() {
        return "101701";
    }

    private void initTitleAndBackground() {
        initTitleView(ResourceUtils.getString(UserEditNickNameActivity.this, R.string.user_set_nick), true, false);
        setMainBackgroundColor(R.color.backgroud_color);

    }

    private void initNickEditText() {
        nickEditText = $(R.id.et_nick);
        nickEditText.setText(nickName);
        if (!TextUtils.isEmpty(nickName))
            nickEditText.setSelection(nickName.length());

    }

    public void onConfirmClick(View v) {
        // Length counts characters without trimming, so 12 characters pass and 13 show the limit
        // toast. Empty text is accepted.
        if (nickEditText.getEditableText().length() > 12) {
            ToastUtils.toast(UserEditNickNameActivity.this, R.string.nickname_limit);
            return;
        }
        Intent dataIntent = new Intent();
        // The result uses the same key as the input, so callers read it back with NICKNAME_STRING.
        dataIntent.putExtra(NICKNAME_STRING, nickEditText.getText().toString());
        setResult(RESULT_OK, dataIntent);
        onBack();
    }
}
