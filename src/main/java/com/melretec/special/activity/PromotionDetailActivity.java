/*
 * Opens a promotion detail page from a URL extra and hands that URL, with base parameters added,
 * to PromotionContentView. The view's next and reset callbacks drive the favorite icons inherited
 * from the base activity. Favorite toggles go through the inherited presenter using the view's
 * current promotion id and favorite flag. The reply arrives in showCouponError, which updates both
 * the icons and the view's flag, so the next click sends the opposite action. Sharing uses
 * whatever share content the view currently holds.
 */
package com.melretec.special.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.SpecialH5ContentHolder;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.special.R;
import com.melretec.special.specialView.PromotionContentView;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 活动详情页
 */
@Router(path = "/promotion")
public class PromotionDetailActivity extends BaseSpecialDetailActivity implements SpecialH5ContentHolder.NextListener {

    public String url;
    public PromotionContentView promotionView;
    /**
     * Set false in onNextUpdated and true again in onReset.
     */
    public boolean collectionEnabled = true;

    public static String EXTRA_URL = "url";

    public static void start(Context activity, String url) {
        // A null URL, or one without any "=", is dropped silently and no screen opens.
        if (url == null || !url.contains("=")) {
            return;
        }
        Intent it = new Intent(activity, PromotionDetailActivity.class);
        it.putExtra(EXTRA_URL, url);
        activity.startActivity(it);

    }

    @Override
    public void onNextUpdated() {
        // A current favorite value of 1 shows the filled heart; any other value shows the empty
        // one.
        updateCollectionState(promotionView.getCurFavorite() == 1);
        collectionEnabled = false;
    }

    @Override
    public String getPageId() {
        return "105402";
    }

    @Override
    public void onReset() {
        // Cancels any pending toggle before clearing the icons, so a late reply cannot repaint a
        // page that has been reset.
        collectionPresenter.cancelRequest();
        resetCollectionState();
        collectionEnabled = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_special_detail;
    }


    @Override
    public void initView() {
        // The base initView must run first so the icons and collectionPresenter exist before the
        // content view can call back.
        super.initView();
        loadUrlFromIntent();
        // loadUrlFromIntent leaves url null when the extra is missing, and the page then closes
        // before promotionView is assigned.
        if (url == null) {
            finish();
            return;
        }
        promotionView = (PromotionContentView) $(R.id.msc_view);
        promotionView.addPageViews(this);
        promotionView.loadPromotion(url);
    }

    @Override
    public void showCouponError(String source) {
        // source "favorite" means the promotion is now a favorite; any other value is treated as
        // unfavorited.
        updateCollectionState(source.equals("favorite"));
        showToast(source.equals("favorite") ? R.string.collection_favorite_success : R.string.collection_unfavorite_success);
        // Keeps the view's flag in step so onCollectionClick picks the opposite action next time,
        // for example flag 1 sends "unFavorite", the reply turns it false, and the next click
        // sends "favorite".
        promotionView.setCurFavorite(source.equals("favorite"));
    }

    @Override
    public void onCollectionClick(View v) {
        // Users who are not logged in are routed to the login page and no request is sent.
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        // No request is sent until the content view has a current promotion id.
        if (promotionView.getCurPromotionId() != null) {
            collectionPresenter.toggleFavorite(promotionView.getCurFavorite() == 1 ? "unFavorite" : "favorite", 60, promotionView.getCurPromotionId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initView finished early and promotionView was never
        // assigned.
        if (promotionView != null)
            promotionView.pauseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (promotionView != null)
            promotionView.resumeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (promotionView != null)
            promotionView.releaseAll();
    }

    @Override
    public void onShareClick(View v) {
        ShareContentModel shareContent = promotionView.getCurShareContent();
        // Nothing is shared while the view has no share content; this activity is passed both as
        // the context and as the share result listener.
        if (shareContent != null) {
            new ShareHelper(this, this).share(shareContent);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    public final void loadUrlFromIntent() {
        url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            // Base parameters are added only to a non-null URL, so a missing extra stays null for
            // the check in initView.
            url = PublicMethod.addBaseParams(url);
        }
    }
}
