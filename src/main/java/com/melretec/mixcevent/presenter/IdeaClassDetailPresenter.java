/*
 * Fetches the detail of one idea class event and pushes it to the view, first rendering its
 * rich-text description into the view's HTML layout. The API interface is created once in the
 * constructor. loadDetail cancels any pending detail call through onDetach and then enqueues a new
 * one. On success the description is rendered and then the whole detail is shown. On failure the
 * base class handling runs first and then the view shows the message.
 */
package com.melretec.mixcevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.IdeaClassDetailView;
import retrofit2.Call;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.restful.IdeaClassRestful;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创意活动课程
 */
public class IdeaClassDetailPresenter extends BasePresenter<IdeaClassDetailView> {

    /**
     * Created once per presenter and reused for every detail load.
     */
    public IdeaClassRestful ideaClassRestful;
    ///////////////////////////拉取课程详情
    public Call<ResultData<IdeaClassDetailResultData>> detailCall;

    public IdeaClassDetailPresenter(IdeaClassDetailView baseView) {
        super(baseView);
        ideaClassRestful = createApi(IdeaClassRestful.class);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        // The base failure handling runs before the view shows its error.
        super.onFail(requestCode, errorType, statusCode, msg);
        getBaseView().showIdeaClassError(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        super.onSuccess(requestCode, resultData);
        IdeaClassDetailResultData ideaClassDetailResultData = (IdeaClassDetailResultData) resultData;

        // The description is optional: when it is null, rendering is skipped but the detail is
        // still shown.
        if (ideaClassDetailResultData.getImageTextDescription() != null) {
            showImageTextDescription(ideaClassDetailResultData.getImageTextDescription().getText(),
                    ideaClassDetailResultData.getImageTextDescription().getImgList());
        }
        getBaseView().showIdeaClassDetail(ideaClassDetailResultData);
    }

    @Override
    public void onDetach() {

        if (detailCall != null) {
            detailCall.cancel();
            // Nulling the field makes a repeated onDetach a no-op and lets loadDetail start from a
            // clean state.
            detailCall = null;
        }
    }

    /**
     * 加载课程详情
     *
     * @param activityId 活动id
     */
    public void loadDetail(String activityId) {
        onDetach();
        Map<String, String> maps = new HashMap<>();
        // activityId fills the {eventId} segment of the path.
        detailCall = ideaClassRestful.getIdeaClassDetail(activityId, getProtocolParams("v1/event/idea/{eventId}", maps));
        detailCall.enqueue(new BaseCallback<>(this));
    }

    public final void showImageTextDescription(String content, List<ImageModel> imgList) {

        // Null or empty content leaves the HTML layout untouched, including its click listener and
        // styling.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        HtmlTextLayout htmlLayout = getBaseView().getHtmlTextLayout();
        // The view may return no layout, in which case nothing is rendered.
        if (htmlLayout != null) {
            htmlLayout.setOnHtmlImageViewClickListener(getBaseView().getClickListener());
            htmlLayout.setHtml(content, imgList);
            // The colour is passed as a resource id, and the text size is applied after the HTML
            // content is set.
            htmlLayout.setCustomTextColor(R.color.s_font2);
            htmlLayout.setCustomTextSize(14f);
        }
    }
}
