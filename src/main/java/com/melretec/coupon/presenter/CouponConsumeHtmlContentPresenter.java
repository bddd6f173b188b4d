/*
 * Loads and shows the HTML product description of a coupon. loadHtmlContent fetches the content
 * through contentRepository; an error shows a toast. Null data or an empty goodsDetail hides the
 * HTML area. Otherwise renderHtml fills the view's HtmlTextLayout, and only after that is the view
 * told the load succeeded.
 */
package com.melretec.coupon.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CouponConsumeContentPresenter;
import com.cysalix.mixc.CouponConsumeHtmlContentContract;
import com.cysalix.mixc.InfoDetailLoader;
import com.cysalix.mixc.LoadCallback;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.coupon.R;
import com.melretec.coupon.model.CouponConsumeContentHtmlModel;

public class CouponConsumeHtmlContentPresenter extends BaseMvpPresenter<CouponConsumeHtmlContentContract.HtmlContentView> {

    public CouponConsumeContentPresenter contentRepository;

    public CouponConsumeHtmlContentPresenter(CouponConsumeHtmlContentContract.HtmlContentView view) {
        super(view);
        contentRepository = new CouponConsumeContentPresenter();
    }

    public void loadHtmlContent(String couponId, String couponType) {
        contentRepository.loadConsumeContent(couponId, couponType, new LoadCallback<CouponConsumeContentHtmlModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), errorMessage);
            }

            @Override
            public void loadDataSuccess(CouponConsumeContentHtmlModel data) {
                if (data == null) {
                    getBaseView().hideHtmlContent();
                } else {
                    // Content with an empty goodsDetail is treated like no data, so the view is
                    // not told about a successful load.
                    if (!TextUtils.isEmpty(data.getGoodsDetail())) {
                        renderHtml(data.getGoodsDetail());
                        getBaseView().loadDataSuccess(data);
                    } else {
                        getBaseView().hideHtmlContent();
                    }
                }
            }
        });

    }

    /**
     * The HTML is split into text and an image list by InfoDetailLoader. The layout is styled only
     * when the view provides one; the image click listener is set before the HTML, and the text
     * colour and a size of 14 are applied after it.
     */
    public final void renderHtml(String html) {
        InfoDetailModel model = InfoDetailLoader.parseInfoDetail(html);
        HtmlTextLayout layout = getBaseView().getHtmlTextLayout();
        if (layout != null) {
            layout.setOnHtmlImageViewClickListener(getBaseView().getImageClickListener());
            layout.setHtml(model.getText(), model.getImgList());
            layout.setCustomTextColor(R.color.s_font2);
            layout.setCustomTextSize(14);
        }

    }
}
