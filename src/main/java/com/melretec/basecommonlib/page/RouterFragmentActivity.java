/*
 * Shows the fragment resolved from the routerUrl extra, under a title bar taken from the title
 * extra and set up before the base initView runs.
 */
package com.melretec.basecommonlib.page;

import com.melretec.api.launcher.ARouter;
import com.melretec.router.annotation.annotation.Router;

/**
 * 展示路由Fragment
 */
@Router(path = "/routerFragmentActivity?routerUrl=%1$s&title=%2$s")
public class RouterFragmentActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        initTitleView(getIntent().getStringExtra("title"),true,false);
        super.initView();
    }

    @Override
    public BaseFragment getContentFragment() {
        String url = getIntent().getStringExtra("routerUrl");
        // Any exception from the lookup or the cast gives null instead of reaching the caller.
        try {
            return (BaseFragment) ARouter.newInstance().build(url).navigation();
        }catch (Exception e){
            return null;
        }
    }
}
