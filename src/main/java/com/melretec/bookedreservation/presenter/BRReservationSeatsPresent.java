/*
 * Drives the seat reservation screen: loadTableInfo fetches a shop's seat list and remaining room
 * count, and submitReservation sends the guest's details. Both calls sign the same path template
 * and enqueue with a request id. onSuccess and onFail use that id to route each result to the
 * view, and onEmpty shows the empty state for either request.
 */
package com.melretec.bookedreservation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ReservationSeatsView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.bookedreservation.model.BRReservationSeatsModel;
import com.melretec.bookedreservation.model.BRReservationSubmitBackModel;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;

/**
 * 订座列表presenter
 */
public class BRReservationSeatsPresent extends BasePresenter<ReservationSeatsView> {
    public static final int TYPE_TABLE_INFO = 1;//餐位信息
    public static final int TYPE_SUBMIT = 2;//订座

    public BRReservationSeatsPresent(ReservationSeatsView v) {
        super(v);
    }

    @Override
    public void onEmpty(int requestId) {
        super.onEmpty(requestId);
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        super.onFail(requestId, errorType, code, msg);
        if (TYPE_TABLE_INFO == requestId) {
            getBaseView().onLoadSeatsInfoFail(msg);
        } else if (TYPE_SUBMIT == requestId) {
            getBaseView().onSubmitReservationFail(msg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        super.onSuccess(requestId, result);
        if (TYPE_TABLE_INFO == requestId) {
            // The remaining room count is shown whenever the model is non-null, even when the seat
            // list is empty and loadDataEmpty follows; a null model skips the count.
            BRReservationSeatsModel data = (BRReservationSeatsModel) result;
            if (data != null) {
                getBaseView().showCompartmentRoomLeftNum(data.getLeftRoomNum());
                if (data.getList() != null && data.getList().size() > 0) {
                    getBaseView().showSeatsInfo(data.getList());
                } else {
                    getBaseView().loadDataEmpty();
                }
            } else {
                getBaseView().loadDataEmpty();
            }
        } else if (TYPE_SUBMIT == requestId) {
            BRReservationSubmitBackModel data = (BRReservationSubmitBackModel) result;
            // A null submit result triggers no view call.
            if (data != null) {
                getBaseView().onSubmitReservationSuccess(data);
            }
        }
    }


    /**
     * 请求服务器信息，返回数据
     * 获取包间信息
     */
    public void loadTableInfo(String shopId) {
        // This template is the same one submitReservation signs, so the two requests differ only
        // in the restful method they call, getReservationTableInfo here.
        String path = "v1/appointment/shops/reservation/{shopId}";
        HashMap<String, String> params = new HashMap<>();
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.getReservationTableInfo(shopId, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_TABLE_INFO, this));
    }

    /**
     * 订座提交
     */
    public void submitReservation(String shopId, int gender, String name, int needRoom, int peopleNumber, String phoneNumber, String time) {
        // Every argument goes into the map as a string: the ints through String.valueOf, and name,
        // phoneNumber and time as given, so a null String is stored as a null map value.
        String path = "v1/appointment/shops/reservation/{shopId}";
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", String.valueOf(gender));
        params.put("name", name);
        params.put("needRoom", String.valueOf(needRoom));
        params.put("peopleNumber", String.valueOf(peopleNumber));
        params.put("phoneNumber", phoneNumber);
        params.put("time", time);
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.submitReservationSeatOrder(shopId, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_SUBMIT, this));
    }

}
