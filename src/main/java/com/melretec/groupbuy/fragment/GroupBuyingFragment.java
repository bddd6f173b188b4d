/*
 * Routed list of group-buying goods built on BaseRvFragment: the base is given an adapter over its
 * items list and a GroupBuyingHomePresenter that takes this fragment as its IGroupBuyingListView.
 * Tapping an item logs a click carrying the item's gbId and opens that item's detail page.
 * initData and onBannersLoaded are empty, so banners delivered to this view are not shown.
 */
package com.melretec.groupbuy.fragment;

import com.cysalix.mixc.IGroupBuyingListView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.GroupBuyingGoodsAdapter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GroupBuyingGoodModel;
import com.melretec.groupbuy.presenter.GroupBuyingHomePresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/groupbuying")
public class GroupBuyingFragment extends BaseRvFragment<GroupBuyingGoodModel, GroupBuyingGoodsAdapter,
        GroupBuyingHomePresenter> implements IGroupBuyingListView {

    @Override
    public GroupBuyingGoodsAdapter createAdapter() {
        // The adapter is built over the base's items list.
        return new GroupBuyingGoodsAdapter(getContext(), items);
    }

    @Override
    public GroupBuyingHomePresenter createPresenter() {
        return new GroupBuyingHomePresenter(this);
    }

    @Override
    public void onItemSelected(int position, GroupBuyingGoodModel groupBuyingGoodModel) {
        EventTracker.onClickEvent(getContext(),
                "6600001",
                "id", groupBuyingGoodModel.getGbId());
        RouterNavigator.openGroupBuyingDetail(groupBuyingGoodModel.getGbId());
    }

    @Override
    public void initView() {
        mDefaultBg = R.color.backgroud_color;
        mPageNameResId = R.string.groupbuy_datastatistics_groupbuying_list;
        super.initView();
    }

    @Override
    public void initData() {}

    @Override
    public String getPageId() {
        return "106601";
    }

    @Override
    public void onBannersLoaded(List<BannerModel> models) {

    }
}
