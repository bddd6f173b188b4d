/*
 * Hosts FollowTabFragment for a creator's follow lists and is reached through a router path that
 * carries creatorId and type. initView uses the UGC service's creator id when the intent gives
 * none. It passes creatorId, plus the parsed type when one is present, to the fragment as
 * arguments, then adds the fragment to the content container.
 */
package com.cysalix.mixc.ugc.activity.myfollow;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.fragment.FollowTabFragment;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/follow/userList?creatorId=%1$s&type=%2$s")
public class MyFollowActivity extends BaseActivity {
	@Override
	public void initView() {
		String creatorId;
		UGCService ugcService;
		ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
		creatorId = getIntent().getStringExtra("creatorId");
		if (TextUtils.isEmpty(creatorId)) {
			creatorId = ugcService.getCreatorId();
		}
		String type;
		type = getIntent().getStringExtra("type");
		Fragment fragment;
		fragment = new FollowTabFragment();
		Bundle args;
		args = new Bundle();
		args.putString("creatorId",creatorId);
		if (!TextUtils.isEmpty(type)) {
			// type arrives as a string, and parseInt throws NumberFormatException on a value that
			// is not a number.
			args.putInt("type",Integer.parseInt(type));
		}
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_content,fragment).commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_follow_list;
	}

	@Override
	public int contentMode() {
		return 2;
	}
}
