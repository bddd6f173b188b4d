/*
 * Shows a two-tab page, follows then fans, and hands this fragment's own arguments to both tab
 * fragments. initTabs stores the arguments before anything else because createFragments and
 * onSearchClick both read that field.
 */
package com.cysalix.mixc.ugc.activity.myfollow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cysalix.mixc.ugc.activity.myfollow.SearchFollowCreatorActivity;
import com.melretec.basecommonlib.page.BaseTabFragment;

public class FollowTabFragment extends BaseTabFragment {

    public Bundle args;

    @Override
    public String[] createTabTitles() {
        return new String[]{"关注", "粉丝"};
    }

    @Override
    public void initTabs() {

        args = getArguments();

        super.initTabs();

        if (args.containsKey("type")) {
            // The "type" argument counts from one, so type 1 opens the follow tab at index 0 and
            // type 2 opens the fans tab at index 1.
            selectTab(args.getInt("type") - 1);
        }

        // 搜索隐藏
        getSearchView().setVisibility(View.GONE);

    }

    @Override
    public Fragment[] createFragments() {
        Fragment followFragment = new FollowPersonHomeFragment();
        Fragment fansFragment = new FansListFragment();

        followFragment.setArguments(args);
        fansFragment.setArguments(args);

        return new Fragment[]{followFragment, fansFragment};
    }

    @Override
    public void onSearchClick() {
        Intent intent = new Intent(getContext(), SearchFollowCreatorActivity.class);

        // Without a creatorId argument, the search page gets an empty string.
        intent.putExtra("creatorId", args.containsKey("creatorId") ? args.getString("creatorId") : "");
        startActivity(intent);
    }

    @Override
    public void loadTabContent() {

    }
}
