/*
 * Declares a single gift list call that returns a ListResultData of NewGiftModel items without the
 * ResultData wrapper.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.NewGiftModel;

import java.util.Map;

import retrofit2.Call;

public interface NewGiftRestful {

    /**
     * 获取新人礼列表
     */
    @Get(value = "v1/newGiftList")
    Call<ListResultData<NewGiftModel>> getNewGifts(@QueryMap Map<String, String> map);
}
