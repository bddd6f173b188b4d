/*
 * Requests pages of employer notes, as UGCDetailModel items, for one shop in one mall. shopId and
 * mallNo are read from public fields each time a page is built, and the Retrofit call is returned
 * without being enqueued.
 */
package com.melretec.shop.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.restful.ShopRestful;

import java.util.HashMap;
import java.util.Map;

public class ShopEmployerNotePresenter extends BaseRvPresenter<UGCDetailModel, BaseRestfulListResultData<UGCDetailModel>, PagedListView2<UGCDetailModel>> {
    public PagedListView2<UGCDetailModel> listView;

    /**
     * Runs the one-argument constructor first, which calls super and keeps the view in listView,
     * then stores the shop and mall ids.
     */
    public ShopEmployerNotePresenter(PagedListView2<UGCDetailModel> pagedListView2, String shopId, String mallNo) {
        this(pagedListView2);
        this.shopId = shopId;
        this.mallNo = mallNo;
    }

    public ShopEmployerNotePresenter(PagedListView2<UGCDetailModel> pagedListView2) {
        super(pagedListView2);
        listView = pagedListView2;
    }

    public Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> request3;
    public String shopId;
    public String mallNo;
    public int pageNum;

    /**
     * Records the requested page in pageNum and leaves out a null or empty mall or shop id;
     * changing those fields between pages changes the next request.
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> createRequest(int pageNum, Object... objects) {
        Map<String, Object> pageParams = new HashMap<>();
        this.pageNum = pageNum;
        pageParams.put("pageNum", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(mallNo)) {
            pageParams.put("mallCode", mallNo);
        }
        if (!TextUtils.isEmpty(shopId)) {
            pageParams.put("shopId", shopId);
        }
        Map<String, String> finalPageParams = ApiRequestParams.buildRequestParams("mixc.app.merchant.employer.note", pageParams);
        return createApi(ShopRestful.class).getFollowUGCContentList(finalPageParams);
    }
}
