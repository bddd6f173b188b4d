/*
 * Drives a brand detail page. loadBrand records the id, fetches the detail through
 * UgcBrandPresenter, and on success stores the model and renders title, logo and background into
 * views taken from the base view. shareBrand builds share content from that stored model and the
 * id, and returns early until a load has succeeded. brandList starts out holding one empty default
 * brand created in the constructor.
 */
package com.cysalix.mixc.ugc.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.PagedListPresenter;
import com.cysalix.mixc.UgcBrandPresenter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCBrandModel;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * ugc
 */
public class UGCBrandDetailInfoPresenter extends BaseMvpPresenter<PagedListPresenter.PagedListView> {

    public List<UGCBrandModel> brandList = new ArrayList<>();

    public UGCBrandModel defaultBrand;

    public UgcBrandPresenter brandRepository;

    public UGCBrandModel brandModel;
    public String brandId;

    public UGCBrandDetailInfoPresenter(PagedListPresenter.PagedListView baseView) {
        super(baseView);

        // getDefaultBrand returns this same instance, which is also the first element of
        // brandList.
        defaultBrand = new UGCBrandModel();
        brandList.add(defaultBrand);
        brandRepository = new UgcBrandPresenter();
    }

    /**
     * An empty title leaves both the header and the bar views with their previous text; otherwise
     * both show the same title.
     */
    public final void renderTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getBaseView().getHeaderTitleView().setText(title);
            getBaseView().getBarTitleView().setText(title);
        }
    }

    /**
     * With an image, the header title turns white to sit over it. Without one, the title turns
     * color_333333, and a bundled background is loaded by formatting the local_image_url string
     * with the mipmap resource id.
     */
    public final void renderBackground(String img) {
        if (!TextUtils.isEmpty(img)) {
            loadImage(getBaseView().getBackgroundView(), img);
            getBaseView().getHeaderTitleView()
                    .setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));

        } else {
            getBaseView().getHeaderTitleView()
                    .setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
            String defaultUrl = BaseLibApplication.getInstance().getResources()
                    .getString(R.string.local_image_url, R.mipmap.bg_brand_detail_default);
            loadImage(getBaseView().getBackgroundView(), defaultUrl);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a missing logo takes up no layout space.
     */
    public final void renderLogo(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            getBaseView().getLogoView().setVisibility(View.GONE);
        } else {
            getBaseView().getLogoView().setVisibility(View.VISIBLE);
            loadImage(getBaseView().getLogoView(), imgUrl);
        }
    }

    /**
     * Relies on brandModel having been set by a successful loadBrand. The logo is used as the
     * share image only when it is non-empty.
     */
    public void shareBrand(Activity activity) {
        if (brandModel == null) {
            return;
        }

        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.setTitle(brandModel.getTitle());
        String content = activity.getString(R.string.ugc_brand_detail_share);
        shareContentModel.setText(content);
        if (!TextUtils.isEmpty(brandModel.getLogo())) {
            shareContentModel.setImageurl(brandModel.getLogo());
        }
        // The share URL is BRAND_DETAIL_SHARE_URL formatted with the stored mallNo (empty if
        // absent) and then brandId, in that order.
        String mallHost = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        String shareUrl = String.format(
                UrlConstants.BRAND_DETAIL_SHARE_URL,
                mallHost, brandId);
        shareContentModel.setUrl(shareUrl);

        // Every listener callback is empty, so the outcome of the share is not reported back to
        // this presenter or its view.
        ShareHelper helper = new ShareHelper(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        helper.share(shareContentModel);
    }

    public void loadBrand(String id) {
        // brandId changes at once, while brandModel changes only when a response succeeds.
        brandId = id;

        brandRepository.loadBrandDetail(brandId, new LoadCallback<UGCBrandModel>() {
            @Override
            public void loadDataSuccess(UGCBrandModel model) {
                brandModel = model;
                renderTitle(model.getTitle());
                renderLogo(model.getLogo());
                renderBackground(model.getAdvertiseImage());
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int requestId, String message) {

            }
        });
    }

    public List<UGCBrandModel> getBrandList() {
        return brandList;
    }

    public UGCBrandModel getDefaultBrand() {
        return defaultBrand;
    }
}
