/*
 * Hosts a fragment chosen at runtime: the intent's fragmentClassPath is resolved through the
 * router, and the result is added to the content container if it is a BaseFragment. If the path is
 * missing or resolves to anything else, the activity finishes at once. The title bar is built from
 * the fragment's own title settings only when both the intent and the fragment ask for one. Title
 * action taps are passed on to the fragment.
 */
package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.text.TextUtils;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.R;
import com.melretec.router.annotation.annotation.Router;

/**
 * 1、可以当作其他Fragment的代理 <br/>
 * 2、展示Fragment
 */
@Router(path = "/proxyFragmentActivity")
public class ProxyFragmentActivity extends BaseActivity {

    public BaseFragment fragment;

    public boolean needTitleBar;

    public String fragmentClassPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        parseIntent();
        if(TextUtils.isEmpty(fragmentClassPath)){
            finish();
            return;
        }
        Object object = ARouter.newInstance().build(fragmentClassPath).navigation();
        if (object instanceof BaseFragment){
            fragment = (BaseFragment) object;
            setupFragment();
        }else {
            finish();
        }
    }

    public final void setupFragment(){
        // 设置标题
        if (needTitleBar && fragment.isNeedTitleBar()) {
            initTitleView(fragment.getPageTitle(), true, false);
            // A text action is shown only for a non-empty title; an image action is shown for any
            // resource id other than -1, formatted into the local image URL string.
            if (!TextUtils.isEmpty(fragment.getTitleActionTitle())) {
                updateTitleAction(1, fragment.getTitleActionTitle(), true);
            }
            if (fragment.getTitleActionImageResourceId() != -1) {
                updateTitleImageAction(1, getString(R.string.local_image_url, fragment.getTitleActionImageResourceId()), true,
                        fragment.getTitleActionHidePadding(), fragment.getTitleActionRightMargin());
            }
        } else {
            updateStatusBar(2);
        }
        // 加载Fragment
        getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_content, fragment).commit();
    }

    /**
     * 解析Intent
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            needTitleBar = intent.getBooleanExtra("needTitle", true);
            fragmentClassPath = intent.getStringExtra("fragmentClassPath");
        }
    }
    
    @Override
    public void onActionPerformed(int actionCode) {
        // fragment stays null when initView finished early, and actions are then dropped.
        if(fragment != null){
            fragment.onActionPerformed(actionCode);
        }
    }
}
