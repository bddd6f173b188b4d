package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;
import com.melretec.groupbuy.model.ReturnGoodsConsumeInfoModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressModel;
import com.melretec.groupbuy.model.SingleOrMultiChoiceDictModel;
import com.melretec.groupbuy.model.TargetedSearchExpressCompanyModel;

import java.util.List;
import java.util.Map;

/**
 * 退货API
 */
public interface ReturnGoodsRestful {

    /**
     * 退货申请
     *
     */
    @FormUrlEncoded
    @POST("v1/order/returnGoods/apply")
    Call<ResultData<BaseRestfulResultData>> applyReturnGoods(@FieldMap Map<String, String> params);


    /**
     * 获取退货记录
     *
     */
    @GET("v1/coupon/package/return/record")
    Call<ResultData<ReturnGoodsRecordModel>> getReordList(@QueryMap Map<String, String> params);


    /**
     * 获取退货进度
     *
     */
    @GET("v1/order/returnGoods/detail/progress/{returnId}")
    Call<ResultData<ReturnGoodsRecordProgressModel>> getRecordProgress(@Path("returnId") String returnId, @QueryMap Map<String, String> params);


    /**
     * 获取字典接口
     *
     * @param params
     */
    @GET("v1/sys/dict/getByType")
    Call<ListResultData<SingleOrMultiChoiceDictModel>> getDictModelList(@QueryMap Map<String, String> params);

    /**
     * 提交物流信息
     *
     * @param params
     */
    @GET("v1/express/return/addDeliveryInfo")
    Call<BaseLibResultData<BaseRestfulResultData>> addDelieverInfo(@QueryMap Map<String, String> params);


    /**
     * 获取退货消费信息
     *
     */
    @GET("v2/order/returnGoods/getConsumeInfo")
    Call<ResultData<ReturnGoodsConsumeInfoModel>> getConsumeInfo(@QueryMap Map<String, String> params);


    /**
     * 退货单取消申请退货
     *
     */
    @FormUrlEncoded
    @POST("v1/order/returnGoods/cancel")
    Call<ResultData<BaseRestfulResultData>> cancelReturnGoods(@FieldMap Map<String, String> params);


    /**
     * 获取快递公司信息列表
     *
     * @param params
     */
    @GET("v1/sys/dict/getByTypeExcludeDelete")
    Call<BaseLibResultData<List<ExpressCompanyItemModel>>> fetchAllExpressCompany(@QueryMap Map<String, String> params);

    /**
     * 搜索快递公司信息
     *
     * @param params
     */
    @GET("v1/express/search")
    Call<BaseLibResultData<List<TargetedSearchExpressCompanyModel>>> searchTargetExpressCompanyInfo(@QueryMap Map<String, String> params);

}
