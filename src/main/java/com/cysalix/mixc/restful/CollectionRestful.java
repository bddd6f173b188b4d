/*
 * Retrofit GET declarations for the user's favorites: three list queries for events, gifts and
 * shops, plus toggling one favorite and removing several at once. The list calls wrap their model
 * in BaseRestfulListResultData. The two write calls return only the base result, so callers learn
 * whether they succeeded but get no updated favorite state.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.CollectionEventModel;
import com.cysalix.mixc.model.CollectionGiftModel;
import com.cysalix.mixc.model.CollectionShopModel;

import java.util.Map;

import retrofit2.Call;

public interface CollectionRestful {

    @Get(value = "v1/favorite/event")
    Call<ResultData<BaseRestfulListResultData<CollectionEventModel>>> getCollectionEvents(@QueryMap Map<String, String> map);

    @Get(value = "v1/favorite/gifts")
    Call<ResultData<BaseRestfulListResultData<CollectionGiftModel>>> getCollectionGifts(@QueryMap Map<String, String> map);

    @Get(value = "v1/favorite/shops")
    Call<ResultData<BaseRestfulListResultData<CollectionShopModel>>> getCollectionShops(@QueryMap Map<String, String> map);

    /**
     * Even the operations that change favorites are sent as GET, with their parameters in the
     * query map rather than a body.
     */
    @Get(value = "v1/favorite/toggle")
    Call<ResultData<BaseRestfulResultData>> collectionAction(@QueryMap Map<String, String> map);

    @Get(value = "v1/favorite/unFavoriteBatch")
    Call<ResultData<BaseRestfulResultData>> unCollectionBatch(@QueryMap Map<String, String> map);

}
