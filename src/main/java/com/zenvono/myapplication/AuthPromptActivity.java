/*
 * Shows the authentication prompt with a consent checkbox. The action button opens AuthActivity
 * only when the box is checked, forwarding the "userData" extra this page was started with.
 * Tapping the agreement text opens a WebViewActivity showing the terms. Going back or destroying
 * the page clears the "waiting_for_auth_result" flag in SpUtil.
 */
package com.zenvono.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cysalix.mixc.SpUtil;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.myapplication.model.UserResponse;

public class AuthPromptActivity extends AppCompatActivity {
    private ImageView backTv;
    private Button authBtn;
     private RelativeLayout titleBarRl;

     private CheckBox checkboxAgree;
     private TextView agreementText;

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_auth_prompt);
         initView();
         initListener();
     }

     @Override
     public void onDestroy() {
         // Clearing the flag here also covers exits other than the back icon, such as the system
         // back press.
         super.onDestroy();
         // 页面销毁时清除等待认证状态
         SpUtil.putBoolean(this, "waiting_for_auth_result", false);
     }

     private void initListener() {
         // 返回按钮点击事件
         backTv.setOnClickListener(v -> {
             // 清除等待认证状态
             SpUtil.putBoolean(this, "waiting_for_auth_result", false);
             finish();
         });

         authBtn.setOnClickListener(v -> {
             if (checkboxAgree.isChecked()) {
                 // The extra is forwarded unchanged and may be null, and this page stays on the
                 // back stack beneath AuthActivity.
                 UserResponse.UserData userData = (UserResponse.UserData) getIntent().getSerializableExtra("userData");
                 Intent intent = new Intent(this, AuthActivity.class);
                 intent.putExtra("userData", userData);
                 startActivity(intent);
             } else {
                 showToast("请同意用户协议");
             }
         });

        agreementText.setOnClickListener(view -> {
            WebViewActivity.start(this, "上海地铁乘车服务用户协议", "https://agreement.example/terms/");
        });
     }

    /**
     * Applies the same status-bar setup as AuthActivity.initStatusBar: the fitted title bar, the
     * white color and light mode.
     */
    private void initView() {
        backTv = findViewById(R.id.backTv);
        authBtn = findViewById(R.id.authBtn);
        titleBarRl = findViewById(R.id.titleBarRl);
        checkboxAgree = findViewById(R.id.checkbox_agree);
        agreementText = findViewById(R.id.agreementText);
        StatusBarUtils.fitTitleBar(titleBarRl);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.zenvono_white));
        StatusBarUtils.setLightMode(this, true);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
