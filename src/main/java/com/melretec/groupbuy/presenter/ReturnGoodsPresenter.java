/*
 * Drives the apply-for-return screen: it fetches the consume info and the return dictionary from
 * the server, merges them into one display list, and submits the return request. Each request
 * carries one of the type constants, and its callback hands that tag back to onSuccess or onFail,
 * which pick the view method to call. buildDictList takes both results and rebuilds the four
 * public lists from scratch each time, so they hold only the latest merge. The getters hand out
 * these same list objects, not copies.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ReturnGoodsView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.ConsumeSignRecordsModel;
import com.melretec.groupbuy.model.ReturnConditionModel;
import com.melretec.groupbuy.model.ReturnGoodsConsumeInfoModel;
import com.melretec.groupbuy.model.SingleOrMultiChoiceDictModel;
import com.melretec.groupbuy.restful.ReturnGoodsRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单/退货流程/申请退货
 */
public class ReturnGoodsPresenter extends BasePresenter<ReturnGoodsView>{
    /**
     * Request tags passed to each callback and compared in the switch statements below, so each
     * value must stay distinct within this presenter.
     */
    public static final int LOAD_CONSUME_INFO = 1;
    public static final int LOAD_DICT_LIST = 2;
    public static final int APPLY_RETURN = 3;
    // 用以显示列表的选项集合
    public List<SingleOrMultiChoiceDictModel> dictList = new ArrayList<>();
    // 退货原因集合
    public List<SingleOrMultiChoiceDictModel> reasonTypeList = new ArrayList<>();
    // 退货条件集合
    public List<SingleOrMultiChoiceDictModel> conditionTypeList = new ArrayList<>();
    /**
     * Sign records copied from the consume info by buildDictList; left empty when the info has
     * none.
     */
    public List<ConsumeSignRecordsModel> consumeSignRecords = new ArrayList<>();
    public ReturnGoodsPresenter(ReturnGoodsView baseView) {
        super(baseView);
    }

    /**
     * A null consume info, or a null or empty dictionary list, is treated as a failure and shows
     * the error page with an empty message instead of data.
     */
    @Override
    public void onSuccess(int type, BaseRestfulResultData result) {
        switch (type){
            case LOAD_CONSUME_INFO:
                ReturnGoodsConsumeInfoModel consumeInfoModel = ((ReturnGoodsConsumeInfoModel) result);
                if (consumeInfoModel != null) {
                    getBaseView().showConsumeInfo(consumeInfoModel);
                } else {
                    getBaseView().showErrorPage("");
                }
                break;
            case LOAD_DICT_LIST:
                List<SingleOrMultiChoiceDictModel> data = ((BaseRestfulListResultData<SingleOrMultiChoiceDictModel>) result).getList();
                if (data != null && data.size() > 0){
                    getBaseView().showDictOptions(data);
                }else{
                    getBaseView().showErrorPage("");
                }
                break;
            // For a submitted return, success only hides the loading indicator; nothing else is
            // shown here.
            case APPLY_RETURN:
                getBaseView().hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Each request routes the server message to a different view method: consume info to
     * showError, the dictionary to showErrorPage and the submission to showApplyReturnFailToast.
     */
    @Override
    public void onFail(int type, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {

        switch (type){
            case LOAD_CONSUME_INFO:
                getBaseView().showError(errorMsg);
                break;
            case LOAD_DICT_LIST:
                getBaseView().showErrorPage(errorMsg);
                break;
            case APPLY_RETURN:
                getBaseView().showApplyReturnFailToast(errorMsg);
                break;
            default:
                break;
        }
    }

    /**
     * 组装退货条件
     * @param infoModel
     * @param dictModelList
     */
    public void buildDictList(ReturnGoodsConsumeInfoModel infoModel, List<SingleOrMultiChoiceDictModel> dictModelList){
        // All four lists are cleared first, so when dictModelList is null or empty they all end up
        // empty and showEmpty is not called.
        dictList.clear();
        reasonTypeList.clear();
        conditionTypeList.clear();
        consumeSignRecords.clear();
        if (dictModelList != null && dictModelList.size() > 0) {
            for (int i = 0; i < dictModelList.size(); i++) {
                SingleOrMultiChoiceDictModel optionModel = dictModelList.get(i);
                // Items are sorted by dictType and tagged 1 for reasons and 3 for conditions,
                // keeping their order; any other dictType is dropped. Tags 2, 4 and 5 mark the
                // divider, contract title and contract note rows added below, so dictList reads
                // reasons, divider, conditions, optional title, then note.
                if ("RETURN_REASON_TYPE".equals(optionModel.getDictType())){
                    optionModel.setType(1);
                    reasonTypeList.add(optionModel);
                }else if ("RETURN_CONDITION_TYPE".equals(optionModel.getDictType())){
                    optionModel.setType(3);
                    conditionTypeList.add(optionModel);
                }
            }

            // 添加退货原因
            dictList.addAll(reasonTypeList);
            // 添加分割线
            SingleOrMultiChoiceDictModel lineModel = new SingleOrMultiChoiceDictModel();
            lineModel.setType(2);
            dictList.add(lineModel);
            // 添加退货条件
            dictList.addAll(conditionTypeList);
            // 有电子协议，显示电子协议
            if (infoModel != null && infoModel.getConsumeSignRecords() != null && infoModel.getConsumeSignRecords().size() > 0) {
                // 添加电子协议title
                SingleOrMultiChoiceDictModel contractTitleModel = new SingleOrMultiChoiceDictModel();
                contractTitleModel.setType(4);
                dictList.add(contractTitleModel);
                // 电子协议
                consumeSignRecords.addAll(infoModel.getConsumeSignRecords());
            } else {
                // 没有电子协议时，移除 03 退货条件
                for (int i = 0; i < dictList.size(); i++) {
                    SingleOrMultiChoiceDictModel dict = dictList.get(i);
                    // The match also requires the condition dictType, so a reason coded 03 stays;
                    // the item is removed from conditionTypeList as well so both lists agree.
                    // Example: 2 reasons, 3 conditions with one coded 03, and no sign records give
                    // 2 + 1 divider + 2 conditions + 1 note = 6 rows; with sign records it is 2 +
                    // 1 + 3 + 1 title + 1 note = 8.
                    if ("03".equals(dict.getDictCode()) && "RETURN_CONDITION_TYPE".equals(dict.getDictType())) {
                        dictList.remove(dict);
                        conditionTypeList.remove(dict);
                    }
                }
            }
            // The note row is added in both branches, after the title when there is one, so it is
            // always the last row.
            SingleOrMultiChoiceDictModel contractNoteModel = new SingleOrMultiChoiceDictModel();
            contractNoteModel.setType(5);
            dictList.add(contractNoteModel);

            // The only view call made here, and it comes after every list is complete.
            getBaseView().showEmpty();
        }
    }

    public void loadDictModelList(String dictType){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("dictType", dictType);
        // dictType is the only parameter; the reply is parsed as a list result and comes back
        // under LOAD_DICT_LIST.
        createApi(ReturnGoodsRestful.class).getDictModelList(getProtocolParams("v1/sys/dict/getByType",params)).enqueue(new ListDataCallBack<>(LOAD_DICT_LIST,this));
    }

    public void loadConsumeInfo(String couponCode, String orderSubNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty or null ids are left out of the request rather than sent blank; the coupon code
        // goes under the key consumeId.
        if (!TextUtils.isEmpty(couponCode)) {
            params.put("consumeId", couponCode);
        }
        if (!TextUtils.isEmpty(orderSubNo)) {
            params.put("orderSubNo",orderSubNo);
        }
        createApi(ReturnGoodsRestful.class).getConsumeInfo(getProtocolParams("v2/order/returnGoods/getConsumeInfo",params)).enqueue(new BaseCallback<>(LOAD_CONSUME_INFO,this));
    }

    /**
     * 申请退货
     * @param deliverWay            退货方式
     * @param returnReason          退货理由
     * @param returnReasonType      退货原因类型
     */
    public void applyReturnGoods(int count, String orderSubNo, String returnReason, String returnReasonType, List<ReturnConditionModel> returnCondition, int deliverWay) {
        // The map holds Objects because deliverWay stays an int and returnCondition a list, while
        // count is sent as a string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        // orderSubNo is sent under the key consumeId; it and returnReason are omitted when empty,
        // and deliverWay is omitted when it is 0.
        if (!TextUtils.isEmpty(orderSubNo)) {
            params.put("consumeId", orderSubNo);
        }
        if (!TextUtils.isEmpty(returnReason)) {
            params.put("returnReason", returnReason);
        }
        if (deliverWay != 0) {
            params.put("deliverWay", deliverWay);
        }
        // These two are always put, even when null.
        params.put("returnReasonType", returnReasonType);
        params.put("returnCondition", returnCondition);

        // Unlike the loads above, this call builds signed parameters through ApiRequestParams and
        // reads the reply with a NoDataCallBack, so only the APPLY_RETURN outcome reaches the
        // callbacks.
        createApi(ReturnGoodsRestful.class).applyReturnGoods(ApiRequestParams.buildSignedParams("v1/order/returnGoods/apply",params)).enqueue(new NoDataCallBack<>(APPLY_RETURN,this));
    }

    /**
     * These getters return the live lists that buildDictList clears and refills, so a caller
     * holding one sees the next rebuild.
     */
    public List<SingleOrMultiChoiceDictModel> getReasonTypeList() {
        return reasonTypeList;
    }

    public List<SingleOrMultiChoiceDictModel> getConditionTypeList() {
        return conditionTypeList;
    }

    public List<SingleOrMultiChoiceDictModel> getDictList() {
        return dictList;
    }

    public List<ConsumeSignRecordsModel> getConsumeSignRecords() {
        return consumeSignRecords;
    }
}
