/*
 * Supplies the request that BaseRvPresenter runs to load the nursing room list. The request
 * carries no query parameters, so neither action nor any extra data changes what is sent. Each
 * successful result is marked as page 1 before the base class handles it.
 */
package com.melretec.babyroom.presenter;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.melretec.babyroom.model.BabyRoomModel;
import com.melretec.babyroom.restful.BabyRoomRestful;
import com.melretec.babyroom.restful.resultdata.BabyRoomListResultData;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 亲子室列表
 */
public class BabyRoomListPresenter extends BaseRvPresenter<BabyRoomModel, BabyRoomListResultData, IListView<BabyRoomModel, BabyRoomListResultData>> {

    public BabyRoomListPresenter(IListView<BabyRoomModel, BabyRoomListResultData> baseView) {
        super(baseView);
    }
    
    /**
     * The page number is overwritten with 1 on every response, before the base class reads the
     * result.
     */
    @Override
    public void onSuccess(int action, BaseRestfulResultData result) {
        ((BabyRoomListResultData) result).setPageNum(1);
        super.onSuccess(action, result);
    }
    
    @Override
    public Call<ResultData<BabyRoomListResultData>> createRequest(int action, Object... data) {
        Map<String, String> params = new HashMap<>();
        BabyRoomRestful restful = (BabyRoomRestful) createApi(BabyRoomRestful.class);
        return restful.getBabyRoomList(getProtocolParams("v1/mall/nursingRoom/list", params));
    }
}
