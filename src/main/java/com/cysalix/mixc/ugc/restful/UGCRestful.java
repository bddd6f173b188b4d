package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormBody;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.UrlHeader;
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
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCActivityListModel>> fetchActivityList(@EncodedParam Map<String, String> params);

    /** 拉取商品列表
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCGoodsListModel>> fetchGoodsList(@EncodedParam Map<String, String> params);

    /** 拉取发布初始化数据
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCPubInitModel>> fetchPubInit(@EncodedParam Map<String, String> params);

    /** 拉取品牌详情信息
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCBrandModel>> fetchBrandDetailInfo(@EncodedParam Map<String, String> params);

    /** 拉取话题详情信息
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCTopicDetailModel>> fetchTopicDetailInfo(@EncodedParam Map<String, String> params);

    /** 拉取话题列表
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCTopicListModel>> fetchTopicList(@EncodedParam Map<String, String> params);

    /** 请求人气超话的列表
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCTopicHonorListModel>> fetchTopicHonorList(@EncodedParam Map<String, String> params);

    /** 提交发布
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCDetailModel>> submitToPub(@EncodedParam Map<String, String> params);

    /** 提交删除
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCPubSuccessModel>> submitToDelete(@EncodedParam Map<String, String> params);

    /** 【达人】认证认领提交
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<String>> submitToAssign(@EncodedParam Map<String, String> params);

    /** 【达人】头部认证信息接口
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCCreatorAuthModel>> creatorAuth(@EncodedParam Map<String, String> params);

    /** 搜索地点
     */
    @GetRequest(value = "v1/search/type")
    RestfulCall<ResultData<UGCLocationListModel>> searchShop(@QueryMap Map<String, String> params);

    /**
     * 地点搜索无结果时提交反馈
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCEmptyModel>> noDataBackSubmit(@EncodedParam Map<String, String> params);

    /**
     * 获取【标签】列表数据
     */
    @GetRequest(value = "v1/tags")
    RestfulCall<ResultData<UGCTagListModel>> fetchTagListData(@QueryMap Map<String, String> params);

    /**
     * 获取【热点话题】列表
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCTagListModel>> fetchHotTagList(@EncodedParam Map<String, String> params);


    /**
     * 【话题】下店铺列表
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<UGCTopicShopListModel>> fetchTopicShopList(@EncodedParam Map<String, String> params);

    /**
     * 【活动】详情
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCEventDetailModel>> fetchEventDetail(@EncodedParam Map<String, String> params);

    /**
     * 【找不到地点】
     */
    @GetRequest(value = "v1/search/type")
    RestfulCall<ResultData<UGCLocationListModel>> findShop(@QueryMap Map<String, String> params);

}
