/*
 * Supplies paged brand-list requests to the BaseRvPresenter base, which pairs it with a
 * PagedListView2. Each request sends only the page number to the "v2/brand/list" path. The most
 * recent call is kept so that detaching can cancel it.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.groupbuy.restful.BrandRestful;
import com.melretec.groupbuy.restful.resultdata.BrandListResultData;

import java.util.HashMap;

/**
 * 品牌列表
 */
public class BrandListPresenter extends BaseRvPresenter<BrandListResultData, BaseRestfulListResultData<BrandListResultData>, PagedListView2<BrandListResultData>> {

    /**
     * 品牌列表请求
     */
    public Call<ResultData<BaseRestfulListResultData<BrandListResultData>>> brandListCall;


    /**
     * 构造函数
     *
     * @param view 视图
     */
    public BrandListPresenter(PagedListView2<BrandListResultData> view) {
        super(view);
    }

    /**
     * 取消品牌列表请求
     */
    @Override
    public void onDetach() {
        if (brandListCall != null) {
            // Cancels the in-flight Retrofit call, then drops the reference so that a second
            // onDetach does nothing.
            brandListCall.cancel();
            brandListCall = null;
        }
    }

    /**
     * 构造请求：品牌列表
     *
     * @param pageNum    页数
     * @param parameters 需消费的参数
     * @return {@link RestfulCall}
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<BrandListResultData>>> createRequest(int pageNum, Object... parameters) {
        // 请求参数
        HashMap<String, String> params = new HashMap<>();
        {
            // 页码
            params.put("pageNum", String.valueOf(pageNum));
        }

        // 发起请求
        BrandRestful brandRestful = createApi(BrandRestful.class);
        // The assignment keeps only the latest call, which is the one onDetach can cancel. The
        // varargs parameters are not read, so pageNum is the only value sent.
        return brandListCall = brandRestful.getBrandList(getProtocolParams("v2/brand/list", params));
    }
}
