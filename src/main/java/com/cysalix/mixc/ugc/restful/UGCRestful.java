package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import retrofit2.http.Headers;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicHonorListModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicShopListModel;
import com.cysalix.mixc.ugc.model.UGCActivityListModel;
import com.cysalix.mixc.ugc.model.UGCBrandModel;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.cysalix.mixc.ugc.model.UGCEventDetailModel;
import com.cysalix.mixc.ugc.model.UGCGoodsListModel;
import com.cysalix.mixc.ugc.model.UGCLocationListModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.cysalix.mixc.ugc.model.UGCTagListModel;
import com.cysalix.mixc.ugc.model.UGCTopicListModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.Map;

/** 【UGC】接口
 */
public interface UGCRestful {


    /** 拉取UGC活动列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCActivityListModel>> fetchActivityList(@FieldMap Map<String, String> params);

    /** 拉取商品列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCGoodsListModel>> fetchGoodsList(@FieldMap Map<String, String> params);

    /** 拉取发布初始化数据
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCPubInitModel>> fetchPubInit(@FieldMap Map<String, String> params);

    /** 拉取品牌详情信息
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCBrandModel>> fetchBrandDetailInfo(@FieldMap Map<String, String> params);

    /** 拉取话题详情信息
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCTopicDetailModel>> fetchTopicDetailInfo(@FieldMap Map<String, String> params);

    /** 拉取话题列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCTopicListModel>> fetchTopicList(@FieldMap Map<String, String> params);

    /** 请求人气超话的列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCTopicHonorListModel>> fetchTopicHonorList(@FieldMap Map<String, String> params);

    /** 提交发布
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCDetailModel>> submitToPub(@FieldMap Map<String, String> params);

    /** 帖子详情
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCDetailModel>> fetchPostDetail(@FieldMap Map<String, String> params);
    /** 提交删除
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCPubSuccessModel>> submitToDelete(@FieldMap Map<String, String> params);

    /** 【达人】认证认领提交
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<String>> submitToAssign(@FieldMap Map<String, String> params);

    /** 【达人】头部认证信息接口
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCCreatorAuthModel>> creatorAuth(@FieldMap Map<String, String> params);

    /** 搜索地点
     */
    @GET(value = "v1/search/type")
    Call<ResultData<UGCLocationListModel>> searchShop(@QueryMap Map<String, String> params);

    /**
     * 地点搜索无结果时提交反馈
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCEmptyModel>> noDataBackSubmit(@FieldMap Map<String, String> params);

    /**
     * 获取【标签】列表数据
     */
    @GET(value = "v1/tags")
    Call<ResultData<UGCTagListModel>> fetchTagListData(@QueryMap Map<String, String> params);

    /**
     * 获取【热点话题】列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCTagListModel>> fetchHotTagList(@FieldMap Map<String, String> params);


    /**
     * 【话题】下店铺列表
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<UGCTopicShopListModel>> fetchTopicShopList(@FieldMap Map<String, String> params);

    /**
     * 【活动】详情
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<UGCEventDetailModel>> fetchEventDetail(@FieldMap Map<String, String> params);

    /**
     * 【找不到地点】
     */
    @GET(value = "v1/search/type")
    Call<ResultData<UGCLocationListModel>> findShop(@QueryMap Map<String, String> params);

}
