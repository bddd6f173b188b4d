/*
 * Loads a coupon's return records and a return's progress, and cancels returns, reporting each
 * outcome to the view by request tag. bindProgress takes a progress model, sets its display flags
 * and attaches it to the matching entry in returnRecordList; it does nothing while that list is
 * empty. removeRecord drops an entry by returnId. Both cancel methods share the CANCEL_RETURN tag,
 * so their outcomes look the same to onSuccess and onFail.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ReturnGoodsRecordView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.ReturnGoodsRecordItemModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressItemModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressModel;
import com.melretec.groupbuy.restful.ReturnGoodsRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnGoodsRecordPresenter extends BasePresenter<ReturnGoodsRecordView> {
    /**
     * Tags passed with each request and matched in onSuccess and onFail; SHOW_ERROR_TOAST has a
     * case only in onFail, where the message is toasted through the application context instead of
     * the view.
     */
    public static final int LOAD_RECORD_DETAIL = 1;
    public static final int LOAD_PROGRESS = 2;
    public static final int CANCEL_RETURN = 3;
    public static final int SHOW_ERROR_TOAST = 4;
    public static final int UNUSED_CODE = 5;
    /**
     * Records that bindProgress expands and removeRecord shrinks; getReturnRecordList returns this
     * same list.
     */
    public List<ReturnGoodsRecordItemModel> returnRecordList = new ArrayList<ReturnGoodsRecordItemModel>();

    public ReturnGoodsRecordPresenter(ReturnGoodsRecordView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int type, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        switch (type) {
            case LOAD_RECORD_DETAIL:
                getBaseView().showWarning(errorMsg);
                break;
            case LOAD_PROGRESS:
                getBaseView().showSubmitError(errorMsg);
                break;
            case CANCEL_RETURN:
                getBaseView().showError(errorMsg);
                break;
            case SHOW_ERROR_TOAST:
                ToastUtils.toast(BaseCommonLibApplication.getApp(), errorMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int type, BaseRestfulResultData result) {
        switch (type) {
            case LOAD_RECORD_DETAIL:
                ReturnGoodsRecordModel returnRecordModel = (ReturnGoodsRecordModel) result;
                getBaseView().showRecordDetail(returnRecordModel);
                break;
            case LOAD_PROGRESS:
                ReturnGoodsRecordProgressModel progressList = (ReturnGoodsRecordProgressModel) result;
                getBaseView().showRecordProgress(progressList);
                break;
            // A successful cancel only calls showLoading; this branch does not touch
            // returnRecordList.
            case CANCEL_RETURN:
                getBaseView().showLoading();
                break;
            default:
                break;
        }
    }

    public void loadCouponReturnRecords(String coupnoId, String orderSubNo, String couponState) {
        HashMap<String, String> params = new HashMap<>();
        // Each filter is sent only when non-empty; the coupon id goes under the key couponId, and
        // the result arrives as LOAD_RECORD_DETAIL.
        if (!TextUtils.isEmpty(coupnoId)) {
            params.put("couponId", coupnoId);
        }
        if (!TextUtils.isEmpty(orderSubNo)) {
            params.put("orderSubNo", orderSubNo);
        }
        if (!TextUtils.isEmpty(couponState)) {
            params.put("couponState", couponState);
        }
        createApi(ReturnGoodsRestful.class).getReordList(getProtocolParams("v1/coupon/package/return/record", params)).enqueue(new BaseCallback<>(LOAD_RECORD_DETAIL, this));
    }

    /**
     * 绑定进度
     *
     * @param progressModel
     */
    public void bindProgress(ReturnGoodsRecordProgressModel progressModel) {
        // Returns early on an empty record list or a null model, before any flag is set on the
        // model.
        if (returnRecordList.size() == 0 || progressModel == null) return;
        List<ReturnGoodsRecordProgressItemModel> progressMeaagerList = progressModel.getProgressList();
        // The first item hides its start line and the last hides its end line; with a single item
        // both flags land on it.
        if (progressMeaagerList != null && progressMeaagerList.size() >= 1) {
            // 设置每一个的首尾属性
            progressMeaagerList.get(0).setHideStartLine(true);
            progressMeaagerList.get(progressMeaagerList.size() - 1).setHideEndLine(true);
            // 撤销
            if ("1".equals(progressModel.getApproveState())) {
                progressMeaagerList.get(0).setShowCancelReturnBtn(true);
            }
        }

        // 显示信息
        if ("3".equals(progressModel.getApproveState())) {
            progressModel.setShowReturnInfo(true);
        }

        for (int i = 0; i < returnRecordList.size(); i++) {
            ReturnGoodsRecordItemModel returnGoodsRecord = returnRecordList.get(i);
            // Records with an empty returnId are skipped; only the first record whose id equals
            // the model's gets the model and is expanded, and the others stay as they were.
            if (!TextUtils.isEmpty(returnGoodsRecord.getReturnId()) && returnGoodsRecord.getReturnId().equals(progressModel.getReturnId())) {
                returnGoodsRecord.setProgressModel(progressModel);
                returnGoodsRecord.setExpand(true);
                break;
            }
        }
    }

    /**
     * 获取退货记录进度
     *
     * @param returnId
     */
    public void loadRecordProgress(String returnId) {

        HashMap<String, String> params = new HashMap<>();

        // returnId goes both into the path argument of getRecordProgress and into the parameter
        // map.
        params.put("returnId", returnId);

        createApi(ReturnGoodsRestful.class).getRecordProgress(returnId, getProtocolParams("v1/order/returnGoods/detail/progress/{returnId}", params)).enqueue(new BaseCallback<>(LOAD_PROGRESS, this));
    }

    /**
     * 取消退货/换货申请
     *
     * @param returnId
     */
    public void cancelReturnGoods(String returnId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("returnId", returnId);

        // The reply is read with NoDataCallBack, while cancelByWaybill below reads the same
        // endpoint with BaseCallback.
        createApi(ReturnGoodsRestful.class).cancelReturnGoods(getProtocolParams("v1/order/returnGoods/cancel", params)).enqueue(new NoDataCallBack<>(CANCEL_RETURN, this));
    }

    /**
     * Same endpoint as cancelReturnGoods, but keyed by waybillNo instead of returnId.
     */
    public void cancelByWaybill(String waybillNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        createApi(ReturnGoodsRestful.class).cancelReturnGoods(getProtocolParams("v1/order/returnGoods/cancel", params)).enqueue(new BaseCallback<>(CANCEL_RETURN, this));
    }

    public List<ReturnGoodsRecordItemModel> getReturnRecordList() {
        return returnRecordList;
    }

    public void removeRecord(String returnId) {
        if (returnRecordList.size() > 0) {
            for (int i = 0; i < returnRecordList.size(); i++) {
                ReturnGoodsRecordItemModel record = returnRecordList.get(i);
                // returnId is dereferenced, so it must not be null; only the first matching record
                // is removed, and the break ends the loop right after the removal.
                if (returnId.equals(record.getReturnId())) {
                    returnRecordList.remove(record);
                    break;
                }
            }
        }
    }
}
