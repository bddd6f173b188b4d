/*
 * Builds paged list requests for idea classes, turning up to five positional filter arguments into
 * query parameters. The base paged presenter calls createRequest with the page index. Callers must
 * pass at least five extra arguments, even when some are null, or indexing fails. Each applied
 * filter is written to the log.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.mixcevent.model.IdeaClassModel;
import com.melretec.mixcevent.restful.IdeaClassRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * 创意活动课程
 */
public class IdeaClassPresenter extends BaseRvPresenter<IdeaClassModel, BaseRestfulListResultData<IdeaClassModel>, PagedListView2<IdeaClassModel>> {

    public IdeaClassRestful ideaClassRestful;

    public IdeaClassPresenter(PagedListView2<IdeaClassModel> pagedListView) {
        super(pagedListView);
        ideaClassRestful = createApi(IdeaClassRestful.class);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<IdeaClassModel>>> createRequest(int pageIndex, Object... args) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNum", String.valueOf(pageIndex));

        // Unlike the other four, this filter is sent even when it is an empty string; only null
        // omits it.
        if (args[0] != null) {
            maps.put("eventCategoryCode", (String) args[0]);
            LogUtil.e(" p0 " + args[0]);
        }

        // Null or empty values are omitted, so args {"A", "", null, "1", null} send pageNum,
        // eventCategoryCode=A and pointOrder=1.
        if (args[1] != null && !"".equals(args[1])) {
            maps.put("shopCategory", (String) args[1]);
            LogUtil.e(" p1 " + args[1]);
        }

        if (args[2] != null && !"".equals(args[2])) {
            maps.put("eventTimeOrder", (String) args[2]);
            LogUtil.e(" p2 " + args[2]);
        }

        if (args[3] != null && !"".equals(args[3])) {
            maps.put("pointOrder", (String) args[3]);
            LogUtil.e(" p3 " + args[3]);
        }

        if (args[4] != null && !"".equals(args[4])) {
            maps.put("moneyOrder", (String) args[4]);
            LogUtil.e(" p4 " + args[4]);
        }

        return ideaClassRestful.getIdeaClassList(getProtocolParams("v1/event/idea/list", maps));
    }
}
