/*
 * Shows a native page chosen by a URL. The launcher passes the URL as an extra, and initView()
 * asks FragmentFactory for a matching fragment, shows its title in the title bar and adds it to
 * the content container.
 */
package com.cysalix.mixc.activity;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.R;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.utils.FragmentFactory;

public class NativeActivity extends BaseActivity {
    public static final String URL = "url";
    private String pageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initView() {
        readUrlArgument();
        BaseFragment contentFragment = FragmentFactory.createFragment(pageUrl);
        // When the factory returns null, nothing is added and no title is set.
        if (contentFragment != null) {
            initTitleView(contentFragment.getPageTitle(), true, false);
            mTitleBarLayout.setBottomDriverVisible(true);
            // commitAllowingStateLoss() does not throw if the activity's state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_content, contentFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void readUrlArgument() {
        pageUrl = getIntent().getStringExtra(URL);
    }

    public static final void gotoNativeActivity(Context context, String url) {
        Intent intent = new Intent(context, NativeActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }
}
