/*
 * Drives the booking screen: loadTableInfo fetches the table info list for a shop, and submitOrder
 * books a place for a phone number and party size. Both build a signed parameter map and enqueue
 * the call with a request id that onSuccess and onFail use to route the outcome to the view. A
 * table list reaches the view only when it has at least one entry, followed by its explanation
 * text when that text is non-empty.
 */
package com.melretec.bookedreservation.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BookedReservationView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.model.BookInfoModel;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;

/**
 * 指定列表presenter
 */
public class BRAssignNumPresent extends BasePresenter<BookedReservationView> {
    public static final int TYPE_TABLE_INFO = 1;//餐位信息
    public static final int TYPE_SUBMIT = 2;//订位

    public BRAssignNumPresent(BookedReservationView v) {
        super(v);
    }

    /**
     * requestId is not checked, so an empty result for either the table info request or the submit
     * request shows the empty state.
     */
    @Override
    public void onEmpty(int requestId) {
        super.onEmpty(requestId);
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        super.onFail(requestId, errorType, code, msg);
        if (TYPE_TABLE_INFO == requestId) {
            getBaseView().showNotice(msg);
        } else if (TYPE_SUBMIT == requestId) {
            getBaseView().showPrompt(msg);
        }

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        super.onSuccess(requestId, result);
        if (TYPE_TABLE_INFO == requestId) {
            BookInfoModel data = (BookInfoModel) result;
            // A null model, a null list and an empty list all end in loadDataEmpty; the
            // explanation is shown only together with a non-empty list, so with no entries it is
            // dropped.
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                getBaseView().showBookInfoList(data.getList());
                if (!TextUtils.isEmpty(data.getExplained())) {
                    getBaseView().showErrorTip(data.getExplained());
                }
            } else {
                getBaseView().loadDataEmpty();
            }
        } else if (TYPE_SUBMIT == requestId) {
            BRBookOrderModel data = (BRBookOrderModel) result;
            // A null submit result produces no view call at all, so the view gets neither a
            // booking nor a prompt for it.
            if (data != null) {
                getBaseView().showBookOrder(data);
            }
        }

    }

    /**
     * 获取餐位信息
     */
    public void loadTableInfo(final String shopId) {
        String path = "v1/appointment/shops/bookInfo/{shopId}";
        // The map stays empty: only the path template is signed, and the shop id is passed to
        // getTableInfoList separately.
        HashMap<String, String> params = new HashMap<>();
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.getTableInfoList(shopId, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_TABLE_INFO, this));
    }

    /**
     * 提交订位
     */
    public void submitOrder(String phoneNum, int peopleNum, String shopId) {
        String path = "v1/appointment/shops/booked/{shopId}";
        HashMap<String, String> params = new HashMap<>();
        params.put("peopleNum", String.valueOf(peopleNum));
        // A null phoneNum is sent as the text "null", because String.valueOf(Object) converts null
        // that way.
        params.put("phoneNumber", String.valueOf(phoneNum));
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.submitBookOrder(shopId, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_SUBMIT, this));
    }

}
