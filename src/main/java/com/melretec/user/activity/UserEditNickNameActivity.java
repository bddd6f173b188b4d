/*
 * Edits the nickname passed in under "nickName" and returns the new one under the same key with
 * RESULT_OK. Confirm is enabled only while the trimmed text is non-empty, and onConfirmClick
 * rejects names over 30 characters or ones equal to the original after trimming.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;

/**
 * 修改昵称
 */
public class UserEditNickNameActivity extends BaseActivity {

    public static final String EXTRA_NICK_NAME = "nickName";

    public EditText nickEditText;
    public Button confirmButton;
    /**
     * Overwritten in initView by the intent extra; onConfirmClick calls equals on it, so callers
     * must supply the extra.
     */
    public String originalNickName = "";

    @Override
    public String getPageId() {
        return "101701";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set_nick;
    }

    @Override
    public void initView() {
        originalNickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        initTitle();
        initViews();
    }

    public final void initViews() {
        nickEditText = (EditText) $(R.id.et_nick);
        confirmButton = (Button) $(R.id.btn_login);
        // The text is set before the watcher is added, so prefilling does not enable the button.
        nickEditText.setText(originalNickName);
        if (!TextUtils.isEmpty(originalNickName)) {
            nickEditText.setSelection(originalNickName.length());
        }
        // Stays disabled until the user edits, even when a nickname is prefilled.
        confirmButton.setEnabled(false);
        nickEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nickEditText.getText().toString().trim().length() >= 1) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    public void onConfirmClick(View view) {
        // Length is measured on the untrimmed text: 30 characters pass and 31 are rejected.
        if (nickEditText.getEditableText().length() > 30) {
            ToastUtils.toast(this, R.string.nickname_limit);
        } else if (originalNickName.equals(nickEditText.getText().toString().trim())) {
            ToastUtils.toast(this, R.string.nickname_no_change);
        } else {
            //返回新昵称
            Intent intent = new Intent();
            // The returned nickname is the untrimmed text.
            intent.putExtra(EXTRA_NICK_NAME, nickEditText.getText().toString());
            setResult(RESULT_OK, intent);
            onBack();
        }
    }

    public final void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.user_set_nick), true, false);
        setMainBackgroundColor(R.color.backgroud_color);
    }

}
