/*
 * Hosts the mall event list. It takes the MALL_EVENT_LIST fragment from FragmentFactory, titles
 * the bar from that fragment, and adds it into layout_fragment_content. A null fragment leaves the
 * page without title or content.
 */
package com.cysalix.mixc.activity.mallevent;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.utils.FragmentFactory;

public class MallEventListActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment;
	}

	@Override
	protected void initView() {
		BaseFragment fragment = FragmentFactory.createFragment(FragmentFactory.MALL_EVENT_LIST);
		if (fragment != null) {
			initTitleView(fragment.getPageTitle(), true, false);
			mTitleBarLayout.setBottomDriverVisible(true);
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.layout_fragment_content, fragment)
					.commitAllowingStateLoss();
		}
	}
}
