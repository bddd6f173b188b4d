package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;

import java.util.Map;

/**
 * 
 * Description:协议服务
 */
public interface AgreementRestful {
	/**
	 * 同意用户协议
	 */
	@GET("v1/agreement/accept")
	Call<ResultData<BaseRestfulResultData>> acceptAgreement(@QueryMap Map<String, String> params);
}
