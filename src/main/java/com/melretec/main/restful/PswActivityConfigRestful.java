package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.rp2;
import com.cysalix.mixc.xa2;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

import java.util.Map;

/**
 * Both methods go to the same gateway path, so which operation runs depends entirely on the
 * parameter map the caller builds.
 */
public interface PswActivityConfigRestful {
    //查询活动配置
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<BaseLibResultData<PswActivityConfigModel>> getPswActivityConfig(@i12 Map<String, String> params);
    //开启活动
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<BaseLibResultData<OpenPswActivityModel>> openPswActivity(@i12 Map<String, String> params);
}
