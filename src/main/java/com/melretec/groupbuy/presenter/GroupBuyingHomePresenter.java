/*
 * Supplies the page requests for the group-buy home list. The base list presenter calls
 * createRequest with a page number and handles the response for the IGroupBuyingListView.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.IGroupBuyingListView;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.groupbuy.model.GroupBuyingGoodModel;
import com.melretec.groupbuy.restful.GroupBuyingRestful;

import java.util.HashMap;

public class GroupBuyingHomePresenter extends BaseRvPresenter<GroupBuyingGoodModel, BaseRestfulListResultData<GroupBuyingGoodModel>, IGroupBuyingListView> {

    public static final int REQUEST_CODE = 6699;

    public GroupBuyingRestful restful;

    public GroupBuyingHomePresenter(IGroupBuyingListView iBaseView) {
        super(iBaseView);
        // The API proxy is built once per presenter and reused for every page.
        restful = createApi(GroupBuyingRestful.class);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<GroupBuyingGoodModel>>>
    createRequest(int pageNum, Object... param) {
        // Only the page number is sent, as a string, e.g. page 3 becomes "3"; any extra param
        // values are ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        return restful.getHomeGroupBuyingList(getProtocolParams("v1/coupon/goods/groupBuying/list", params));
    }

}
