/*
 * Collects a real name and an 18-character ID number, validates them and passes them on to the
 * payment manager flow. onCreate wires the views first, then the status bar and listeners, and
 * creates the loading dialog last. On submit, the values are copied into ZenvoNoHelper and into
 * the "userData" extra. A uid that arrives through the ZenvoNoHelper listener triggers bindUser,
 * which posts the same values under that metroId. A QR-code callback opens ShowQrCodeActivity and
 * closes this page. Leaving the page clears the "waiting_for_auth_result" flag in SpUtil.
 */
package com.zenvono.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import com.cysalix.mixc.SpUtil;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.myapplication.api.MetroApi;
import com.zenvono.myapplication.dialog.LoadingDialog;
import com.zenvono.myapplication.model.BaseResponse;
import com.zenvono.myapplication.model.UserResponse;
import com.zenvono.myapplication.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 姓名认证、身份证认证页面
 *
 */
public class AuthActivity extends AppCompatActivity {

    public ImageView backIv;
    public EditText realNameInput;
    public EditText certNoInput;
    public Button submitBtn;

    public LoadingDialog loadingDialog;
    /**
     * Built when the activity is constructed, from the client returned by
     * RetrofitClient.getInstance().
     */
    public final MetroApi api = RetrofitClient.getInstance().create(MetroApi.class);

    // 身份证号最大长度
    public static final int MAX_ID_LENGTH = 18;

    // 身份证号码正则表达式
    public static final String ID_CARD_REGEX = "^[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        // initView must run first, because initListeners sets click listeners on backIv and
        // submitBtn, which initView assigns.
        initView();
        initStatusBar();
        initListeners();

        // bindUser shows and dismisses this dialog, so it depends on onCreate having finished.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时清除等待认证状态
        SpUtil.putBoolean(this, "waiting_for_auth_result", false);
    }

    /**
     * 提交按钮点击
     */
    private void onSubmitClick(View view) {
        // 隐藏键盘
        hideKeyboard();

        // On valid input, the values go to ZenvoNoHelper and onto the "userData" extra before the
        // payment manager page opens. The caller must pass "userData", or the setters below fail
        // on null.
        if (validateInput()) {
            saveUserInfo();
            UserResponse.UserData userData = (UserResponse.UserData) getIntent().getSerializableExtra("userData");
            userData.setRealName(realNameInput.getText().toString().trim());
            userData.setCertNo(certNoInput.getText().toString().trim());
            userData.setCertType(0);
            ZenvoNoHelper.getInstance().startPaymentManagerPage(this);
        }
    }

    /**
     * Posts metroId, the trimmed name and ID number, and certType 0 as one map through
     * MetroApi.bindUser. The loading dialog is dismissed on any response and on failure.
     */
    public final void bindUser(String metroId) {
        loadingDialog.setMessage("正在认证...");
        loadingDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("metroId", metroId);
        map.put("realName", realNameInput.getText().toString().trim());
        map.put("certNo", certNoInput.getText().toString().trim());
        map.put("certType", 0);
        Call<BaseResponse<Boolean>> call = api.bindUser(map);
        call.enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getCode();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable throwable) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Hides the soft keyboard only when some view in the window has focus; otherwise nothing
     * happens.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public final void initListeners() {
        ZenvoNoHelper.getInstance().setListener(new ZenvoNoHelper.OnListener() {
            @Override
            public void getMetroUid(String uid) {
                // A null or empty uid is ignored; otherwise it is stored on ZenvoNoHelper before
                // binding.
                if (!TextUtils.isEmpty(uid)) {
                    ZenvoNoHelper.getInstance().setMetroUid(uid);
                    bindUser(uid);
                }
            }

            @Override
            public void showQrCode() {
                Intent intent = new Intent(AuthActivity.this, ShowQrCodeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a ShowQrCodeActivity already in the task and
                // removes the activities above it instead of stacking a new copy. This page then
                // finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        // 返回按钮点击事件
        backIv.setOnClickListener(this::onBackClick);

        // 提交按钮点击事件
        submitBtn.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Stores the fields untrimmed, while onSubmitClick puts trimmed values on the userData extra.
     * certType is the string "0" here and the int 0 there.
     */
    public final void saveUserInfo() {
        ZenvoNoHelper.getInstance().setRealName(realNameInput.getText().toString());
        ZenvoNoHelper.getInstance().setCertNo(certNoInput.getText().toString());
        ZenvoNoHelper.getInstance().setCertType("0");
    }

    /**
     * 返回按钮点击
     */
    private void onBackClick(View view) {
        // 清除等待认证状态
        SpUtil.putBoolean(this, "waiting_for_auth_result", false);
        finish();
    }

    /**
     * 验证输入信息
     */
    public final boolean validateInput() {
        String realName = realNameInput.getText().toString().trim();
        String certNo = certNoInput.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return false;
        }

        if (TextUtils.isEmpty(certNo)) {
            showToast("请输入身份证号码");
            return false;
        }

        // The separate length check only gives a length-specific message, since the regex also
        // requires 18 characters. The regex requires a nonzero first digit, then five digits, a
        // year 19xx or 20xx, a month 01–12, a day 01–31, three digits, and a final digit or X/x.
        // It does not check that the date exists, so day 31 in month 02 passes.
        if (certNo.length() != 18) {
            showToast("身份证号码长度必须为18位");
            return false;
        }

        // 验证身份证号码格式
        if (!certNo.matches(ID_CARD_REGEX)) {
            showToast("请输入有效的身份证号码");
            return false;
        }

        return true;
    }

    public final void showToast(String message) {
        Toast.makeText(AuthActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public final void initStatusBar() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.zenvono_white));
        StatusBarUtils.setLightMode(this, true);
    }

    public final void initView() {
        realNameInput = findViewById(R.id.etRealName);
        certNoInput = findViewById(R.id.etCertNo);
        submitBtn = findViewById(R.id.btnSubmit);
        backIv = findViewById(R.id.backTv);

        // initListeners later replaces this listener with onBackClick, which does the same thing.
        backIv.setOnClickListener(v -> {
            // 清除等待认证状态
            SpUtil.putBoolean(this, "waiting_for_auth_result", false);
            finish();
        });

        // 限制身份证输入框只输入数字和X
        certNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                // 只允许数字和X输入
                String filteredValue = value.replaceAll("[^0-9Xx]", "");
                // Replacing the Editable runs this watcher again, and the second pass finds
                // nothing to change, so it stops. For example, typing "12a" leaves "12".
                if (!s.toString().equals(filteredValue)) {
                    s.replace(0, s.length(), filteredValue);
                }

                // 限制最大长度为18位
                if (filteredValue.length() > MAX_ID_LENGTH) {
                    // Keeps only the first 18 characters; pasting 20 valid characters leaves the
                    // first 18.
                    s.delete(MAX_ID_LENGTH, s.length());
                }
            }
        });
    }
}
