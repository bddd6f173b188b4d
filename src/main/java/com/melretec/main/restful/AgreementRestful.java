package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;

import java.util.Map;

/**
 * 
 * Description:协议服务
 */
public interface AgreementRestful {
	/**
	 * 同意用户协议
	 */
	@kh2("v1/agreement/accept")
	ma0<ResultData<BaseRestfulResultData>> acceptAgreement(@aw5 Map<String, String> params);
}
