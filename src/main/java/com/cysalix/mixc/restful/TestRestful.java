package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.DynamicUrl;
import com.cysalix.mixc.restful.resultdata.TestResultData;

import retrofit2.b;

/**
 * 测试接口
 */
public interface TestRestful {

    /**
     * 测试详情
     * @param url  请求地址
     */
    @Get("")
    b<ListResultData<TestResultData>> getExpertSourceDetail(
            @DynamicUrl String url);

}
