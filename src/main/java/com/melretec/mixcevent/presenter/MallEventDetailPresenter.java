/*
 * Loads one mall event's details, passes them to the view and renders the event's rich-text
 * description into the view's HTML layout. It also records share events for statistics. The detail
 * request uses an untagged BaseCallback, so onSuccess and onFail treat every reply as a detail
 * reply.
 */
package com.melretec.mixcevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MallEventDetailView;
import retrofit2.Call;
import com.cysalix.mixc.ShareStatistics;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;

import java.util.HashMap;
import java.util.List;

/**
 * 活动详情
 */
public class MallEventDetailPresenter extends BasePresenter<MallEventDetailView> {

    public MallEventDetailPresenter(MallEventDetailView view) {
        super(view);
    }

    /**
     * The view receives the data before the description is drawn, and the description step runs
     * only when the event has one.
     */
    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        MallEventDetailResultData data = (MallEventDetailResultData) resultData;
        getBaseView().onEventDataLoaded(data);

        if (data.getImageTextDescription() != null) {
            showDescription(data.getImageTextDescription().getText(), data.getImageTextDescription().getImgList());
        }
    }

    /**
     * Skips empty HTML and views without a layout; otherwise the image click listener is set
     * before the HTML, and then the text color and a size of 14 are applied.
     */
    public final void showDescription(String html, List<ImageModel> imgList) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
        if (htmlTextLayout != null) {
            htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getClickListener());
            htmlTextLayout.setHtml(html, imgList);
            htmlTextLayout.setCustomTextColor(R.color.s_font2);
            htmlTextLayout.setCustomTextSize(14);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        // Passes the failure code and message straight to the view.
        getBaseView().onEventDataLoadFailed(failCode, msg);
    }

    /**
     * The event id is passed with the endpoint whose path holds an {eventId} placeholder, and the
     * parameter map is empty.
     */
    public void loadEventDetail(String eventId) {
        HashMap<String, String> baseMap = new HashMap<>();
        MallEventRestful api = createApi(MallEventRestful.class);
        Call<ResultData<MallEventDetailResultData>> call = api.getEventDetail(eventId, getProtocolParams("v1/event/{eventId}", baseMap));
        call.enqueue(new BaseCallback<>(this));
    }

    /**
     * Does nothing for null info; otherwise records a share with the event's id, subject and the
     * shared URL.
     */
    public void shareEvent(String shareUrl, MallEventDetailResultData displayInfo) {
        if (displayInfo == null) {
            return;
        }
        ShareStatistics.trackShare(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_event),
                displayInfo.getEventId(),
                displayInfo.getEventSubject(),
                shareUrl);
    }
}
