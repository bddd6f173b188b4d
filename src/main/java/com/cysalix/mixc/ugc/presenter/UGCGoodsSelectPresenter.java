/*
 * Supplies pages of selectable goods to a list view. Paging and result handling come from
 * BaseRvPresenter. This class only builds each page's request and starts it.
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCGoodsListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.GoodsModel;

import java.util.HashMap;
import java.util.Map;

public class UGCGoodsSelectPresenter extends BaseRvPresenter<GoodsModel, UGCGoodsListModel, IListView<GoodsModel, UGCGoodsListModel>> {
    public UGCGoodsSelectPresenter(IListView iBaseView) {
        super(iBaseView);
    }

    @Override
    public Call<ResultData<UGCGoodsListModel>> createRequest(int page, Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(16));
        return createApi(UGCRestful.class).fetchGoodsList(ApiRequestParams.buildRequestParams("mixc.app.post.goods.selector", params));
    }

    @Override
    public void requestPage(int page, Object... params) {
        request = createRequest(page, params);
        if (null != request) {
            request.enqueue(new BaseCallback<>(-1234, this));
        }
    }
}
