/*
 * Opens the ride code from a mall member session with two chained requests. onCreate sends the
 * intent's mixcAccessToken and mallCode to getToken. A non-empty token is stored under
 * RetrofitClient.TOKEN_KEY, and only then does loadUser ask for the current user. The user fills
 * the helper's config, and metroId picks the next page: empty leads to AuthPromptActivity with the
 * user attached, otherwise ShowQrCodeActivity opens. Any failure or empty answer shows a toast and
 * finishes through fail.
 */
package com.zenvono.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.mixc.SpUtil;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.http.config.ZenvoNoConfig;
import com.zenvono.library.util.ApplicationHolder;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.myapplication.api.MetroApi;
import com.zenvono.myapplication.model.AuthResponse;
import com.zenvono.myapplication.model.UserResponse;
import com.zenvono.myapplication.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The metro ride entry that /sh/metro opens: trades the member's mall token for a metro token,
 * reads the metro account, fills the helper's config and opens the ride code, or the account
 * opening consent when no metro account is bound yet. The pages return here (goBackToMetro), which
 * closes the entry.
 */
public class MetroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView loading = new TextView(this);
        loading.setText("正在打开乘车码…");
        setContentView(loading);
        // Set before any request so that ToastUtils in fail has an application context.
        ApplicationHolder.setApplication(getApplication());
        String mallCode = getIntent().getStringExtra("mallCode");
        // A missing mallCode is stored as empty text, while the request body below carries it as
        // it came, possibly null.
        SpUtil.putString(this, "mallCode", mallCode == null ? "" : mallCode);
        Map<String, String> body = new HashMap<>();
        body.put("mixcAccessToken", getIntent().getStringExtra("mixcAccessToken"));
        body.put("mallCode", mallCode);
        RetrofitClient.getInstance().create(MetroApi.class).getToken(body).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                // An HTTP error status also ends here, since Retrofit leaves body null for non-2xx
                // answers.
                if (response.body() == null || TextUtils.isEmpty(response.body().getToken())) {
                    fail();
                    return;
                }
                SpUtil.putString(MetroActivity.this, RetrofitClient.TOKEN_KEY, response.body().getToken());
                loadUser();
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                fail();
            }
        });
    }

    private void loadUser() {
        RetrofitClient.getInstance().create(MetroApi.class).getCurrentUser().enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse.UserData user = response.body() == null ? null : response.body().getData();
                if (user == null) {
                    fail();
                    return;
                }
                ZenvoNoConfig config = ZenvoNoHelper.getInstance().getConfig();
                config.setMobile(user.getMobile());
                config.setThirdUid(user.getUserId());
                config.setMetroUid(user.getMetroId());
                // All four values are set before either page starts.
                config.setReturnUrl("mixc://app/sh/metro");
                if (TextUtils.isEmpty(user.getMetroId())) {
                    // The flag is written before AuthPromptActivity starts; the extra below relies
                    // on UserData being Serializable.
                    SpUtil.putBoolean(MetroActivity.this, "waiting_for_auth_result", true);
                    Intent intent = new Intent(MetroActivity.this, AuthPromptActivity.class);
                    intent.putExtra("userData", user);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MetroActivity.this, ShowQrCodeActivity.class));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                fail();
            }
        });
    }

    private void fail() {
        ToastUtils.show("乘车码服务暂不可用，请稍后再试");
        finish();
    }

    /**
     * A new intent delivered to this running instance closes it instead of repeating the token
     * exchange, which runs only in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
