/*
 * Builds paged requests for the event calendar list and derives a display status code for each
 * returned event. The base paged presenter supplies the page index to createRequest, and the
 * caller passes the page type as the first extra argument. updateShowStatus walks a list of events
 * and writes an integer status onto each item in place. Items that cannot be signed up for end up
 * with status 0.
 */
package com.melretec.mixcevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.mixcevent.restful.MallEventRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarEventListPresenter extends BaseRvPresenter<BaseMallEventResultData, BaseRestfulListResultData<BaseMallEventResultData>,
        PagedListView2<BaseMallEventResultData>> {


    public CalendarEventListPresenter(PagedListView2<BaseMallEventResultData> baseView, String tag) {
        super(baseView, tag);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>> createRequest(int pageIndex, Object... args) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageType", (String) args[0]);
        maps.put("pageNum", String.valueOf(pageIndex));
        MallEventRestful mallEventRestful = createApi(MallEventRestful.class);
        return mallEventRestful.getCalendarEventList(getProtocolParams("v2/event/list", maps));
    }

    public void updateShowStatus(List<BaseMallEventResultData> list) {
        // A null or empty list is left alone, and null items are skipped rather than failing the
        // loop.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            BaseMallEventResultData item = list.get(i);
            if (item == null){
                continue;
            }

            // Only isCanSignUp equal to "1" can yield a nonzero code; any other value, including
            // null, falls through to 0.
            if (!TextUtils.isEmpty(item.getIsCanSignUp()) && "1".equals(item.getIsCanSignUp())) {
                // The branch order sets priority: status "5" wins even if the user has signed up
                // or the sign-up window is still open.
                if ("5".equals(item.getStatus())) { // 报名结束
                    item.setAppNativeShowStatusText(1);
                } else if (item.getIsSignUp() == BaseMallEventResultData.IS_SIGN_ENABLE) { // 查看报名
                    item.setAppNativeShowStatusText(5);
                } else if (System.currentTimeMillis() < DateUtil.parseToMillisOrZero(item.getSignUpEndTime())) { // 立即报名
                    item.setAppNativeShowStatusText(3);
                } else if (System.currentTimeMillis() > DateUtil.parseToMillisOrZero(item.getEndTime())) { // 活动结束,不可报名
                    item.setAppNativeShowStatusText(4);
                } else {
                    // 空
                    item.setAppNativeShowStatusText(0);
                }
            } else {
                // 空
                item.setAppNativeShowStatusText(0);
            }
        }
    }


}
