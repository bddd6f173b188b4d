/*
 * Supplies the paged gift-list request for a BaseRvPresenter that drives a PagedListView2.
 * createRequest receives a page number and three args in fixed order: gift type, point order and
 * only-can-exchange flag. These are sent as gateway form fields under mixc.app.gift.homepage.list.
 */
package com.melretec.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;

import java.util.HashMap;

public class MixcNewGiftListPresenter extends BaseRvPresenter<BaseGiftInfoResultData,BaseRestfulListResultData<BaseGiftInfoResultData>,PagedListView2<BaseGiftInfoResultData>> {

    /**
     * Keeps the same view that was passed to the superclass constructor.
     */
    public final PagedListView2<BaseGiftInfoResultData> listView;
    public Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> listCall;
    /**
     * Records the page number of the most recent request.
     */
    public int pageNum;

    public MixcNewGiftListPresenter(PagedListView2<BaseGiftInfoResultData> lv) {
        super(lv);
        this.listView = lv;
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> createRequest(int pageNum, Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        this.pageNum = pageNum;
        // args needs at least three entries, and args[0] and args[1] must be Strings or null. A
        // non-String throws ClassCastException, and empty values omit their keys.
        if (!TextUtils.isEmpty((String) args[0])) {
            params.put("giftType", args[0]);
        }
        if (!TextUtils.isEmpty((String) args[1])) {
            params.put("pointOrder", args[1]);
        }
        // The flag must be an Integer and is put as is, even when null.
        params.put("onlyCanExchange", (Integer) args[2]);
        // The page number goes as text, e.g. page 2 becomes "2", while onlyCanExchange stays an
        // Integer.
        params.put("pageNum", String.valueOf(pageNum));

        return createApi(GiftExchangeRestful.class)
                .getNewGiftInfo(
                        ApiRequestParams.buildRequestParams(
                                "mixc.app.gift.homepage.list",
                                params));
    }
}
