/*
 * Single-field editor for either a real name or an ID number, chosen by the "type" extra and
 * launched for a result through start. Confirm stays disabled until the trimmed text is non-empty,
 * and on confirm the trimmed text goes back under "content" with RESULT_OK. For ID numbers, when
 * the ID type equals the R.string.id_type string, the text must pass PublicMethod.isID before it
 * is returned.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;

/**
 * 用户真实姓名和证件号码页面
 */
public class UserEditNameAndIdNumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "type" extra; getType treats a missing extra as TYPE_NAME.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_ID_NUM = 2;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID_TYPE = "idType";
    public static final String EXTRA_CONTENT = "content";

    public TextView cancelTextView;
    public TextView confirmTextView;
    public TextView titleTextView;
    public ClearEditText nameEditText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name_and_id_num;
    }

    @Override
    public void initView() {
        // initViews must run first because refreshTitle and initListener use the fields it binds.
        initViews();
        refreshTitle();
        initListener();
    }

    public final void initListener() {
        cancelTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length is tested, so text made only of spaces keeps confirm disabled.
                if (nameEditText.getText().toString().trim().length() >= 1) {
                    confirmTextView.setEnabled(true);
                } else {
                    confirmTextView.setEnabled(false);
                }
            }
        });
    }

    public final void refreshTitle() {
        if (getType() == TYPE_NAME) {
            titleTextView.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.title_edit_name));
        } else {
            // For an ID number the title is formatted with the ID type; with no ID type the title
            // keeps its layout text.
            String idType = getIdType();
            if (!TextUtils.isEmpty(idType)) {
                titleTextView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.title_edit_id_name), idType));
            }
        }

    }

    public final void initViews() {
        cancelTextView = (TextView) $(R.id.tv_cancel);
        confirmTextView = (TextView) $(R.id.tv_confirm);
        titleTextView = (TextView) $(R.id.tv_title);
        nameEditText = (ClearEditText) $(R.id.cet_name);
        // Starts disabled because the watcher only reacts to later edits.
        confirmTextView.setEnabled(false);
    }

    public final int getType() {
        return getIntent().getIntExtra(EXTRA_TYPE, TYPE_NAME);
    }

    public final String getIdType() {
        return getIntent().getStringExtra(EXTRA_ID_TYPE);
    }

    /**
     * Starts the page for a result; an empty idType is not put in the intent, so getIdType then
     * returns null.
     */
    public static void start(Activity activity, int type, String idType, int requestCode) {
        Intent intent = new Intent(activity, UserEditNameAndIdNumActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!TextUtils.isEmpty(idType)) {
            intent.putExtra(EXTRA_ID_TYPE, idType);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // Finishes without setting a result, so the caller receives Activity.RESULT_CANCELED.
            finish();
        } else if (view.getId() == R.id.tv_confirm) {
            String content = nameEditText.getText().toString().trim();
            // The format check applies only to ID numbers whose ID type equals the id_type string;
            // other ID types accept any non-empty text.
            if (getType() == TYPE_ID_NUM && !TextUtils.isEmpty(content)) {
                //证件号码需要判断格式
                if (ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.id_type).equals(getIdType())
                        && !PublicMethod.isID(content)) {
                    ToastUtils.toast(this, R.string.confirm_id_error);
                    // Returning here keeps the page open so the user can correct the number.
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
