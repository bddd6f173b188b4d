/*
 * Loads the gift home header through the gateway and lays it out on a GiftHomeView. loadHeadInfo
 * keeps the call in headInfoCall so onDetach can cancel it. The typed callback renders the data,
 * stores current points in preferences and fills the banner carousel. For a logged-in user it also
 * shows the points header. The banner, points and expiry helpers are also public for direct calls,
 * but each needs a view whose containers and text views are already available.
 */
package com.melretec.mixcmarket.presenter;

import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.GiftHomeView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.model.GiftHomeModel;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MixcGiftHeadInfoPresenter extends BasePresenter<GiftHomeView> {

    /**
     * Set by loadHeadInfo, then cancelled and cleared by onDetach so a late response is not
     * delivered after detach.
     */
    public Call<BaseLibResultData<GiftHomeModel>> headInfoCall;

    public MixcGiftHeadInfoPresenter(GiftHomeView view) {
        super(view);
    }

    @Override
    public void onDetach() {
        // The null check lets onDetach run before any load, or twice, without failing.
        if (headInfoCall != null) {
            headInfoCall.cancel();
            headInfoCall = null;
        }
    }

    /**
     * 获取模块列表
     */
    public List<ModuleModel> getModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(1, true);
    }

    public void loadHeadInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The params map is empty, so only the gateway method name and what buildRequestParams
        // adds are sent.
        headInfoCall = createApi(GiftExchangeRestful.class).getHeadInfo(ApiRequestParams.buildRequestParams("mixc.app.gift.homepage.headInfo", params));
        headInfoCall.enqueue(new MixcBaseCallback<GiftHomeModel>() {
            @Override
            public void onSuccess(GiftHomeModel data) {
                // renderGiftHome runs before the null check, so the view must accept null. For
                // non-null data it runs a second time after the points are saved.
                getBaseView().renderGiftHome(data);
                if (data == null) {
                    // With no data, the presenter asks the view to refresh gifts and returns
                    // early. Preferences, banners and header visibility are left unchanged.
                    getBaseView().refreshGifts();
                    return;
                }
                // The current point count is stored under the key "point" in BasePrefs.
                BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "point", data.getCurrentPoints());
                getBaseView().renderGiftHome(data);
                prepareBanners(data.getBanners());
                // Login state decides the header: a logged-out user gets it hidden and the points
                // texts are not touched.
                if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                    getBaseView().getHeaderContainer().setVisibility(View.VISIBLE);
                    showExpireSoonPoints(data);
                    showCurrentPoints(data);
                } else {
                    getBaseView().getHeaderContainer().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                getBaseView().showError(errorMessage);
            }
        });
    }

    public final void showBanners(List<AutoBannerModel> fileList) {
        // A null or empty list hides the content container. Otherwise the banners are set before
        // switching starts.
        if (fileList != null && fileList.size() > 0) {
            getBaseView().getContentContainer().setVisibility(View.VISIBLE);
            getBaseView().getBannerView().setBanners(fileList);
            getBaseView().getBannerView().startSwitch();
        } else {
            getBaseView().getContentContainer().setVisibility(View.GONE);
        }
    }

    public final void prepareBanners(List<BannerModel> banners) {
        // A null list skips showBanners, so the container keeps its previous visibility. An empty
        // non-null list hides it.
        if (banners != null) {
            List<AutoBannerModel> autoBanners = new ArrayList<>();
            for (BannerModel model : banners) {
                AutoBannerModel autoModel = model.transforToAutBannerModel(model);
                autoBanners.add(autoModel);
            }
            showBanners(autoBanners);
        }
    }

    public final void showCurrentPoints(GiftHomeModel data) {
        // Zero or negative counts show a literal "0". A positive count, e.g. 1500, is passed as
        // the string "1500" to getMoneyFormatString.
        if (data.getCurrentPoints() > 0) {
            getBaseView().getMoreText().setText(PublicMethod.getMoneyFormatString(String.valueOf(data.getCurrentPoints())));
        } else {
            getBaseView().getMoreText().setText("0");
        }
    }

    public final void showExpireSoonPoints(GiftHomeModel data) {
        // A positive count is formatted into the gift_over_due_hint resource string. Otherwise the
        // title text is hidden.
        if (data.getExpireSoonPoints() > 0) {
            getBaseView().getTitleText().setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_over_due_hint), data.getExpireSoonPoints()));
        } else {
            getBaseView().getTitleText().setVisibility(View.GONE);
        }
    }
}
