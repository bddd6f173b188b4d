package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.groupbuy.model.GroupBuyingGoodModel;

import java.util.List;

/**
 * 团购列表展示View
 */

public interface IGroupBuyingListView extends IListView<GroupBuyingGoodModel, BaseRestfulListResultData<GroupBuyingGoodModel>> {

    /**
     * 加载banner数据
     * @param banners
     */
    void onBannersLoaded(List<BannerModel> banners);

}
