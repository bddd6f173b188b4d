/*
 * Fetches one event's details from v1/event/info and hands them to the detail view. When the
 * response carries an image-text description, it also fills the view's HtmlTextLayout with that
 * text and its images, in the s_font2 color at size 14. BaseCallback routes the response back to
 * this presenter's onSuccess or onFail.
 */
package com.cysalix.mixc.activity.mallevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.view.IMallEventDetailView;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.MallEventRestful;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MallEventDetailPresenter extends BasePresenter<IMallEventDetailView> {

    public MallEventDetailPresenter(IMallEventDetailView baseView) {
        super(baseView);
    }


    public void loadMallEventDetailData(String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eventId", eventId);
        // The event id is the only parameter; RequestParamsUtils wraps it with the request path
        // into the options the API call expects.
        Call<ResultData<MallEventDetailResultData>> call = createApiInterface(MallEventRestful.class).getEventDetail(RequestParamsUtils.getRestfulBaseOption("v1/event/info", params));
        call.enqueue(new BaseCallback<ResultData<MallEventDetailResultData>>(this));
    }

    private void initHtmlTextLayout(String text, List<ImageModel> imageModels){
        // Empty text skips the layout entirely, and so does a view that returns no HtmlTextLayout.
        if(!TextUtils.isEmpty(text)){
            HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
            if(htmlTextLayout != null){
                htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getOnHtmlImageViewCLickListener());
                htmlTextLayout.setHtmlText(text, imageModels);
                htmlTextLayout.setCustomTextColor(R.color.s_font2);
                htmlTextLayout.setCustomTextSize(14);
            }
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast relies on this presenter issuing only the detail request, so every success
        // carries a MallEventDetailResultData.
        MallEventDetailResultData mallEventDetailResultData = (MallEventDetailResultData)baseResultData;
        // The view receives the full data before the description layout is filled.
        getBaseView().getEvnetDetailSuccessful(mallEventDetailResultData);
        // The description text and image list are only read when the description object itself is
        // present.
        if(mallEventDetailResultData.getImageTextDescription() != null){
            initHtmlTextLayout(mallEventDetailResultData.getImageTextDescription().getText(), mallEventDetailResultData.getImageTextDescription().getImgList());
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int statusCode, String errorMsg) {
        // Only the error message reaches the view; the error type and status code are not used.
        getBaseView().getEventDetailFail(errorMsg);
    }

}
