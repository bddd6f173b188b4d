/*
 * Loads the detail of one idea event order by coupon number and shows it on the view, or shows the
 * failure message. The call is not stored, so it cannot be cancelled from this presenter. A null
 * result shows nothing.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.IdeaEventOrderView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.model.IdeaEventOrderDetailModel;
import com.melretec.mixcevent.restful.IdeaClassRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * 创意活动
 */
public class IdeaEventOrderResultPresenter extends BasePresenter<IdeaEventOrderView> {

    public IdeaEventOrderResultPresenter(IdeaEventOrderView baseView) {
        super(baseView);
    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        getBaseView().showMessage(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        IdeaEventOrderDetailModel ideaClassOrderDetailModel = (IdeaEventOrderDetailModel) resultData;
        // A null result shows nothing, and no error is raised.
        if (ideaClassOrderDetailModel != null) {
            getBaseView().showOrderDetail(ideaClassOrderDetailModel);
        }
    }

    /**
     * 加载课程订单详情
     *
     * @param couponNo 券id
     */
    public void loadOrderDetail(String couponNo) {
        Map<String, String> maps = new HashMap<>();
        // The coupon number is sent as a parameter rather than as a path segment, and the API
        // interface is created anew on each load.
        maps.put("couponNo", couponNo);
        IdeaClassRestful ideaClassRestful = createApi(IdeaClassRestful.class);
        ideaClassRestful.getEventOrderDetail(getProtocolParams("v1/event/idea/userEvent", maps))
                .enqueue(new BaseCallback<>(this));
    }

}
