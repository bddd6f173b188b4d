/*
 * Bottom-anchored dialog shown after a scan earns points. The constructor sets the content layout
 * and window attributes. initViews then finds the views, wires the confirm, finish and
 * authorization clicks, logs a page view and sets up the banner area, whose presenter reports back
 * through showBanners or hideBanners. showResult fills the points, total, shop name, WeChat Pay
 * prompt and gift list from a PointsResultData and keeps that data for the authorization click,
 * while confirm and finish are forwarded to the ScanSuccessListener given in setListener.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.view.RoundRadiusLayout;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.HorizontalScollTitleView;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.model.WechatPayPointInfoModel;
import com.melretec.scanpoint.presenter.PointRecommendBannerPresenter;

import java.util.HashMap;
import java.util.List;

public class ScanPointSuccessDialog extends Dialog implements BannerClickCallback {

    public TextView shopNameView;
    public String pageTitle;
    public String referrer;
    public TextView pointsView;
    public TextView totalPointsView;
    public TextView confirmView;
    public TextView finishView;
    public TextView authorizedView;
    public ConstraintLayout authorizedLayout;
    public PointsResultData resultData;
    public HorizontalScollTitleView giftExchangeView;
    public ScanSuccessListener listener;

    public AutoScrollBannerView bannerView;
    public RoundRadiusLayout bannerLayout;
    public int level;
    public PointRecommendBannerPresenter bannerPresenter;

    public ScanPointSuccessDialog(Context context, String pageTitle, String referrer) {
        super(context, R.style.dialog);
        Window window = getWindow();
        setContentView(R.layout.view_mark_success_dialog);
        // The window is set to full width and content height, pinned to the bottom and animated
        // with the anim_make_point_dialog style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.anim_make_point_dialog;
        window.setAttributes(params);
        // initViews needs the layout set above. Because it also logs the page view and starts the
        // banner request, both happen at construction, even if the dialog is never shown.
        initViews(pageTitle, referrer);
        // Back press and outside touch close the dialog; this path does not call the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void showResult(PointsResultData data) {
        // null data is ignored and leaves the views as they were; otherwise resultData is kept for
        // the authorization click handler.
        if (data == null) {
            return;
        }
        resultData = data;
        // A non-empty points string is shown with a 颗 suffix, so "20" displays as 20颗; an empty or
        // null one hides the view.
        if(!TextUtils.isEmpty(data.getPoints())) {
            pointsView.setVisibility(View.VISIBLE);
            pointsView.setText(data.getPoints() + "颗");
        } else {
            pointsView.setVisibility(View.GONE);
        }

        // Only a negative total hides the line; zero is still shown, formatted into
        // scan_integral_result_total_point.
        if (data.getTotalPoints() < 0) {
            totalPointsView.setVisibility(View.GONE);
        } else {
            totalPointsView.setVisibility(View.VISIBLE);
            totalPointsView.setText(getContext().getString(R.string.scan_integral_result_total_point, "" + data.getTotalPoints()));
        }

        // With a shop name, the title becomes the name, a middle dot, then the success text;
        // without one, only the success text shows.
        if (TextUtils.isEmpty(data.getShopName())) {
            shopNameView.setText(getContext().getString(R.string.scan_ticket_point_success));
        } else {
            shopNameView.setText( data.getShopName()+ "·" +getContext().getString(R.string.scan_ticket_point_success));
        }

        bindWechatPay(data.getWechatPayPointInfo());

        // The gift row needs a non-null, non-empty list; its data comes from
        // transHorizantalScollData on the result.
        if (data.getGiftExchangeGoodsList() != null && data.getGiftExchangeGoodsList().size() > 0) {
            giftExchangeView.setVisibility(View.VISIBLE);
            giftExchangeView.setData(data.transHorizantalScollData());
        } else {
            giftExchangeView.setVisibility(View.GONE);
        }
    }

    public void setListener(ScanSuccessListener listener) {
        this.listener = listener;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void showBanners(List<AutoBannerModel> bannerModelList) {
        // Makes the banner container visible, loads the list and sets a click handler that opens
        // the tapped banner's URL, the same as the one set in initBannerView.
        bannerLayout.setVisibility(View.VISIBLE);
        bannerView.setBanners(bannerModelList);
        bannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel autoBannerModel) {
                PublicMethod.onCustomClick(getContext(), autoBannerModel.getUrl());
            }
        });
    }

    public final void trackPageView(String pageTitle, String referrer) {
        HashMap<String, Object> map = new HashMap<>();
        // The mall number comes from preferences with an empty default; the map is sent as a
        // $pageview event with $referrer and $title.
        map.put("mallno", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        map.put("$referrer", referrer);
        map.put("$title", pageTitle);
        EventTracker.trackEventMap("$pageview", map);
    }

    @Override
    public void hideBanners(String type) {
        bannerView.setVisibility(View.GONE);
    }

    public interface ScanSuccessListener {
        void onConfirm();

        void onFinish();
    }

    public final void initPresenter(){
        bannerPresenter=new PointRecommendBannerPresenter(this);
        // The result of loading scanBanner comes back through showBanners or hideBanners on this
        // dialog.
        bannerPresenter.loadPointSuccessBanner("scanBanner");
    }

    public final void initBannerView() {
        bannerView = findViewById(R.id.banner);
        bannerLayout = findViewById(R.id.banner_layout);

        // The cast requires banner_layout to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        // Height is 130/335 of the screen width, truncated. A 1080 px wide screen gives 1080 × 130
        // / 335 ≈ 419.1, so 419 px, and the banner view gets the same height below.
        layoutParams.height = (int) (ScreenUtils.getScreenW() * 130f / 335f);
        bannerLayout.setLayoutParams(layoutParams);
        // Corner radius is 4 dp converted to pixels.
        bannerLayout.setRadius(ScreenUtils.dp2px(getContext(),4f));

        bannerView.setBannerHeight((int) (ScreenUtils.getScreenW() * 130f / 335f));
        bannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel autoBannerModel) {
                PublicMethod.onCustomClick(getContext(), autoBannerModel.getUrl());
            }
        });

        // The presenter is created last because its callbacks, showBanners and hideBanners, use
        // bannerView and bannerLayout, which must already be found.
        initPresenter();
    }

    public final void initViews(String pageTitle, String referrer) {
        shopNameView = findViewById(R.id.tv_shop_name);
        pointsView = findViewById(R.id.tv_star_count);
        totalPointsView = findViewById(R.id.tv_star_overage);
        confirmView = findViewById(R.id.tv_confirm);
        authorizedLayout = findViewById(R.id.layout_authorized);
        authorizedView = findViewById(R.id.tv_authorized);
        finishView = findViewById(R.id.tv_finish);
        giftExchangeView = findViewById(R.id.view_gift_exchange);

        authorizedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until showResult has stored a result that carries WeChat Pay
                // info; then the mini program is opened with that info's origin id and path.
                if(resultData != null && resultData.getWechatPayPointInfo() != null) {
                    WeChatProgramManager weChatProgramManager = new WeChatProgramManager();
                    weChatProgramManager.launchMiniProgramWithType(BaseCommonLibApplication.getApp(), resultData.getWechatPayPointInfo().getWechatProgramOriginId(),
                            resultData.getWechatPayPointInfo().getWechatProgramPath(), 2);
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        trackPageView(pageTitle, referrer);
        initBannerView();
    }

    public final void bindWechatPay(WechatPayPointInfoModel wechatPayPointInfo) {
        // Without WeChat Pay info the authorization row is hidden.
        if(wechatPayPointInfo == null) {
            authorizedLayout.setVisibility(View.GONE);
            return;
        }
        //wechatPayAuthorized  0表示未授权
        if(!TextUtils.isEmpty(wechatPayPointInfo.getWechatPayAuthorized()) &&
                !TextUtils.isEmpty(wechatPayPointInfo.getUnAuthorizedContent())
                && wechatPayPointInfo.getWechatPayAuthorized().equals("0")) {
            // The row shows only when the flag is exactly "0" and unauthorized text is present;
            // for example, "1", or "0" with empty text, hides it.
            authorizedLayout.setVisibility(View.VISIBLE);
            authorizedView.setText(wechatPayPointInfo.getUnAuthorizedContent());
        } else {
            authorizedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Only the default creation runs here; all view setup already happened in the constructor.
        super.onCreate(bundle);
    }
}
