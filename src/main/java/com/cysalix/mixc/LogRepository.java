package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;
import com.melretec.groupbuy.model.TargetedSearchExpressCompanyModel;
import com.melretec.groupbuy.restful.ReturnGoodsRestful;

import java.util.HashMap;
import java.util.List;

/**
 * Express data for a return sent back by post: the express companies, the companies a tracking
 * number belongs to, and the tracking details sent for the return.
 */
public class LogRepository extends MallBaseHelper implements ExpressCompanySelectContract.ExpressCompanyPresenter {

    @Override
    public void loadExpressCompanies(LoadCallback<List<ExpressCompanyItemModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictType", "express_company");
        createApi(ReturnGoodsRestful.class).fetchAllExpressCompany(getProtocolParams("v1/sys/dict/getByTypeExcludeDelete", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }

    @Override
    public void searchCompanies(String keyword, LoadCallback<List<TargetedSearchExpressCompanyModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("expressNo", keyword);
        createApi(ReturnGoodsRestful.class).searchTargetExpressCompanyInfo(getProtocolParams("v1/express/search", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }

    /** As the delivery-number page passes them: tracking number, company name, company code, return id. */
    @Override
    public void submitExpressInfo(String orderNo, String expressName, String expressNo, String phone, LoadCallback<BaseRestfulResultData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deliverNo", orderNo);
        params.put("expressCompanyName", expressName);
        params.put("expressCompanyCode", expressNo);
        params.put("returnId", phone);
        createApi(ReturnGoodsRestful.class).addDelieverInfo(getProtocolParams("v1/express/return/addDeliveryInfo", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
