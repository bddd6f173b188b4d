package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Base for screens that build their content from a view binding: the subclass hands over the
 * binding's root instead of a layout id, and sets its views up in initWidget.
 */
public abstract class BaseKotlinActivity extends BaseActivity {

    /** 页面埋点：页面名（字符串资源）与页面参数，子类在创建时设置 */
    protected int statisticsPageNameResId;
    protected String statisticsPageParam;

    public abstract View getContentView();

    public abstract void initWidget();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getContentLayout() {
        return getContentView();
    }

    @Override
    public void initView() {
        initWidget();
    }

    /** Opens the dialer at the given number; no number, no dialer. */
    public void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
