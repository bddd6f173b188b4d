/*
 * Shows whether opening succeeded, based only on the "error_msg" extra passed through
 * startOpenResult. A null or empty message gives the success state, whose action button asks the
 * helper's listener to show the QR code. Any other message gives the failure state, which shows
 * that text. Both buttons close the page.
 */
package com.zenvono.library.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.base.BaseActivity;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.StatusBarUtils;

public class MetroOpenResultActivity extends BaseActivity {

    private TextView handleResultTv;
    private TextView descTv;
    private TextView statusTv;
    private ImageView logoImg;
    /**
     * The same field decides both the layout in initData and the button behaviour in onClick.
     */
    private String errorMsg;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_open_result;
    }

    @Override
    public void initData() {
        errorMsg = getString("error_msg");
        // TextUtils.isEmpty treats both null and "" as success.
        if (TextUtils.isEmpty(errorMsg)) {
            setTitleText("开通成功");
            logoImg.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.metro_success_ic));
            statusTv.setText("开通成功");
            descTv.setText("您已成功开通上海地铁乘车码\n可以体验刷码乘车功能");
            handleResultTv.setText("去乘车");
        } else {
            setTitleText("开通失败");
            logoImg.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.metro_fail_ic));
            statusTv.setText("开通失败");
            descTv.setText(errorMsg);
            handleResultTv.setText("完成");
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);
        // initData writes into these views, so it depends on initView having run first.
        logoImg = findViewById(R.id.openResultLogoImg);
        statusTv = findViewById(R.id.openResultStatusTv);
        descTv = findViewById(R.id.openResultDescTv);
        handleResultTv = findViewById(R.id.handleResultTv);
        setOnClickListener(new int[]{R.id.backTv, R.id.handleResultTv});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backTv) {
            finish();
        } else if (v.getId() == R.id.handleResultTv) {
            // The listener is called only on success and is skipped when none is registered; the
            // page finishes in every case.
            if (TextUtils.isEmpty(errorMsg) && ZenvoNoHelper.getInstance().getListener() != null) {
                ZenvoNoHelper.getInstance().getListener().showQrCode();
            }
            finish();
        }
    }

    /**
     * 开始结果页
     */
    public static void startOpenResult(Context context,String errorMsg) {
        Intent intent = new Intent(context, MetroOpenResultActivity.class);
        // A null message is allowed and means success.
        intent.putExtra("error_msg",errorMsg);
        context.startActivity(intent);
    }
}
