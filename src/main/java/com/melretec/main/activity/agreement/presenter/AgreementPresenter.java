/*
 * Fills a CouponItemView with an agreement cached in local preferences and reports acceptance to
 * the server. loadAgreement reads the cached model, remembers its version and fills the view.
 * acceptAgreement later sends that version in a signed request, and the result callbacks take no
 * action.
 */
package com.melretec.main.activity.agreement.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.CouponItemView;
import com.cysalix.mixc.ParamsBuilder;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.restful.AgreementRestful;
import com.melretec.main.restful.resultdata.UserMemberConfigModel;

import java.util.HashMap;

/**
 * Class note:协议的presenter
 */

public class AgreementPresenter extends BasePresenter<CouponItemView> {
    public String agreementVersion;
    public AgreementPresenter(CouponItemView baseView) {
        super(baseView);
    }

    public void loadAgreement() {
        UserMemberConfigModel.HomeAgreementModel agreementModel = BasePrefs.readObject(BaseCommonLibApplication.getInstance(), "agreementModel", UserMemberConfigModel.HomeAgreementModel.class);
        // Without a cached model the view is left untouched and agreementVersion keeps its
        // previous value, which is null unless set before.
        if (agreementModel == null) {
            return;
        }

        agreementVersion = agreementModel.getAgreementVersion();
        // 显示标题
        showTitle(agreementModel.getTitle());
        // 显示内容
        showContent(agreementModel.getContent());
        // 是否有关闭按钮
        getBaseView().getIconImageView().setVisibility(agreementModel.getHasCloseBtn() == 1 ? View.VISIBLE : View.GONE);
    }

    public final void showContent(String content) {
        // The content goes into the view's title text view, while showTitle writes to its subtitle
        // view.
        getBaseView().getTitleTextView().setText(content);
    }

    public final void showTitle(String title) {
        TextView tipTv = getBaseView().getSubtitleTextView();
        // A null or empty title hides the subtitle view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setText(title);
            tipTv.setVisibility(View.VISIBLE);
        }
    }

    public void acceptAgreement() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the version captured by loadAgreement, so that method must run first; the map is
        // signed together with the endpoint path.
        params.put("agreementVersion", agreementVersion);
        createApi(AgreementRestful.class).acceptAgreement(ParamsBuilder.buildSignedStringParams("v1/agreement/accept", params)).enqueue(new NoDataCallBack<>(this));
    }

    /**
     * Acceptance results are not acted on; success and failure both leave the view as it is.
     */
    @Override
    public void onSuccess(int id, BaseRestfulResultData resultData) {

    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
    }
}
