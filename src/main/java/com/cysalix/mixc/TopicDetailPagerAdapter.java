/*
 * Builds the tab pager of a topic detail page from up to three optional tabs (honor, feed, shop).
 * Flags read once from UgcTopicParams in the constructor choose which tabs appear. Titles are
 * built in the constructor and fragments in setData, both in the same fixed order, so index i of
 * getTabTitles matches index i of getFragments. setData then selects the feed tab when it exists.
 * tabFragments stays null until the first setData call with a non-null model.
 */
package com.cysalix.mixc;

import android.os.Bundle;
import android.view.ViewGroup;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.fragment.UgcTopicFeedListFragment;
import com.cysalix.mixc.ugc.activity.topicDetail.fragment.UgcTopicHonorListFragment;
import com.cysalix.mixc.ugc.activity.topicDetail.fragment.UgcTopicShopListFragment;
import com.cysalix.mixc.ugc.activity.topicDetail.model.TopicTabItemModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicTabModel;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailPagerAdapter extends BaseTabView<UgcTopicTabModel, BaseChildListFragment> {

    public String[] tabTitles;

    public List<TopicTabItemModel> tabItems = new ArrayList<>(3);

    public BaseChildListFragment[] tabFragments;

    public boolean showFeedTab;

    public final boolean showShopTab;

    public final boolean showHonorTab;

    public UgcTopicParams topicParams;

    /**
     * Type codes tag each tab item, so selectFeedTab can find the feed tab's position whatever
     * tabs come before it.
     */
    public final int honorTabType = 1;

    public final int feedTabType = 2;

    public final int shopTabType = 3;

    public TopicDetailPagerAdapter(ViewGroup parent, UgcTopicParams ugcTopicParams) {
        super(parent, R.layout.view_topic_detail_content, null);
        this.topicParams = ugcTopicParams;
        this.showFeedTab = ugcTopicParams.showFeedListContent();
        this.showShopTab = topicParams.showShopListContent();
        this.showHonorTab = topicParams.showHonorListContent();

        buildTabTitles();
    }

    public final void buildTabTitles() {

        // This order must match createFragments. With honor off and feed and shop on, the titles
        // are [feed, shop] and feed is at index 0. With all three on, feed is at index 1.
        if (showHonorTab) {
            TopicTabItemModel honorTopicTabItem = new TopicTabItemModel(honorTabType, BaseLibApplication.getInstance().getString(R.string.ugc_topic_list_name_honor));
            tabItems.add(honorTopicTabItem);
        }


        if (showFeedTab) {
            TopicTabItemModel feedTopicTabItem = new TopicTabItemModel(feedTabType, BaseLibApplication.getInstance().getString(R.string.ugc_topic_list_name_feed));
            tabItems.add(feedTopicTabItem);
        }

        if (showShopTab) {
            TopicTabItemModel shopTopicTabItem = new TopicTabItemModel(shopTabType, BaseLibApplication.getInstance().getString(R.string.ugc_topic_list_name_shoo));
            tabItems.add(shopTopicTabItem);
        }

        // If all three flags are off, the title array is empty.
        tabTitles = new String[tabItems.size()];
        for (int index = 0; index < tabItems.size(); index++) {
            tabTitles[index] = tabItems.get(index).getName();
        }

    }

    public final void createFragments() {
        // Computed once and passed only to the feed fragment, under "topicDetailTopSpace".
        int naviHeight = getTopSpace();
        List<BaseChildListFragment> fragments = new ArrayList<>();

        if (showHonorTab) {
            UgcTopicHonorListFragment honorListFragment = new UgcTopicHonorListFragment();
            // An arguments bundle already on the fragment is extended rather than replaced.
            Bundle bundle = honorListFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Every fragment gets the topic id under "topicId"; only the honor fragment also gets
            // the ranking info.
            bundle.putString("topicId", topicParams.getTopicId());
            bundle.putSerializable("rankInfo", topicParams.getRankingInfo());
            honorListFragment.setArguments(bundle);
            fragments.add(honorListFragment);
        }

        if (showFeedTab) {
            UgcTopicFeedListFragment feedListFragment = new UgcTopicFeedListFragment();
            Bundle bundle = feedListFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("topicId", topicParams.getTopicId());
            bundle.putInt("topicDetailTopSpace", naviHeight);
            feedListFragment.setArguments(bundle);
            fragments.add(feedListFragment);
        }

        if (showShopTab) {
            UgcTopicShopListFragment shopListFragment = new UgcTopicShopListFragment();
            Bundle bundle = shopListFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("topicId", topicParams.getTopicId());
            shopListFragment.setArguments(bundle);
            fragments.add(shopListFragment);
        }

        // Copies the list into the array that getFragments returns.
        tabFragments = new BaseChildListFragment[fragments.size()];
        for (int index = 0; index < fragments.size(); index ++) {
            tabFragments[index] = fragments.get(index);
        }
    }


    @Override
    public void initView() {
        // Set before super.initView() runs, so the flag is already true during the base class's
        // own setup.
        initFlag = true;
        super.initView();
    }

    @Override
    public void setData(UgcTopicTabModel ugcTopicTabModel) {
        // A null model returns without creating fragments or touching the pager.
        if (ugcTopicTabModel == null) {
            return;
        }
        // Each call builds new fragment instances. It runs before super.setData, so tabFragments
        // is filled before the base class handles the model.
        createFragments();
        super.setData(ugcTopicTabModel);
        // Runs after super.setData. With no feed tab, the loop finds nothing and the current page
        // stays as it is.
        selectFeedTab();
    }

    public final void selectFeedTab() {
        if (tabItems.isEmpty()) {
            return;
        }

        for (int index = 0; index < tabItems.size(); index ++) {
            if (tabItems.get(index).getType() == feedTabType) {
                viewPager.setCurrentItem(index);
                break;
            }
        }
    }

    @Override
    public void setupPager() {
        super.setupPager();
    }

    @Override
    public BaseChildListFragment[] getFragments() {
        return tabFragments;
    }

    @Override
    public String[] getTabTitles() {
        return tabTitles;
    }
}
