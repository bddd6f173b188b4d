package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.rp2;
import com.cysalix.mixc.xa2;
import com.melretec.main.model.PopDialogInfo;

import java.util.Map;

/**
 *
 * Description:弹窗相关接口
 */
public interface AppPopupRestful{
    /**
     * Type ids are joined with underscores; TYPE_ALL holds 1, 2, 4 and 5 and leaves out 3, which
     * TYPE_NEW_GIFT carries alone.
     */
    String TYPE_ALL = "1_2_4_5";
    String TYPE_NEW_GIFT = "3";

    @kh2("v1/popup")
    ma0<ListResultData<PopDialogInfo>> getHomePopupList(
            @aw5 Map<String, String> map);


    /**
     * The path is shared with other gateway calls, so the map decides which operation runs.
     */
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<BaseLibResultData<PopDialogInfo>> popupClick(@i12 Map<String, String> map);
}
