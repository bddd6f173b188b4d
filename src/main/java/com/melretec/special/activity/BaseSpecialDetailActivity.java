/*
 * Shared base for the special-topic detail screens. initView looks up the top-bar back, heart and
 * share icons and the bottom collect and share buttons, resets the favorite display, and creates
 * the CollectionActionPresenter that subclasses use to toggle favorites. Favorite state is shown
 * through updateCollectionState and cleared through resetCollectionState, which also hides the
 * bottom buttons. Subclasses supply the share and collection click handlers, and the share
 * listener callbacks here are left empty for them to override.
 */
package com.melretec.special.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.mixc.CouponDetailView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.collection.CollectionActionPresenter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.special.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 所有特色专题详情页的基类
 */
public abstract class BaseSpecialDetailActivity extends BaseActivity implements CouponDetailView, UMShareListener {

    /**
     * Top-bar icons; heartIcon always shows the favorite state.
     */
    public ImageView heartIcon;
    public ImageView shareIcon;

    /**
     * Bottom buttons; updateCollectionState and hideCollectAndShare check them for null before
     * use.
     */
    public ImageView collectView;
    public ImageView shareView;
    public CollectionActionPresenter collectionPresenter;
    public LinearLayout titleBarLayout;
    public ImageView backIcon;

    @Override
    public void showCouponInfo(String id, String msg) {
        // The id is ignored; only the message is shown as a toast.
        showToast(msg);
    }

    @Override
    public void initView() {
        backIcon = (ImageView) $(R.id.icon_left_back);
        heartIcon = (ImageView) $(R.id.icon_heart);
        shareIcon = (ImageView) $(R.id.icon_share);
        collectView = (ImageView) $(R.id.tv_collect);
        shareView = (ImageView) $(R.id.tv_share);
        // Must run after the lookups above, because it writes heartIcon and the bottom views.
        resetCollectionState();
        shareIcon.setImageResource(R.mipmap.icon_share_black);
        titleBarLayout = (LinearLayout) $(R.id.layout_title_bar);
        titleBarLayout.setBackgroundResource(R.color.white);
        //收藏逻辑
        collectionPresenter = new CollectionActionPresenter(this);
    }

    public void onBackClick(View v) {
        finish();
    }

    public abstract void onShareClick(View v);

    public abstract void onCollectionClick(View v);

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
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

    /**
     * 隐藏底部的收藏和分享按钮
     */
    public final void hideCollectAndShare() {
        // Does nothing unless both bottom views exist.
        if (collectView == null || shareView == null) {
            return;
        }
        // The heart is set back to empty before hiding, so showing the button again later does not
        // show an old pink heart.
        collectView.setImageResource(R.mipmap.icon_collection_empty_black);
        collectView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
    }

    /**
     * 刷新收藏按钮(重置)
     */
    public void resetCollectionState() {
        // Needs initView to have run, since heartIcon is used without a null check.
        heartIcon.setImageResource(R.mipmap.icon_collection_empty_black);
        hideCollectAndShare();
    }

    public void updateCollectionState(boolean favorite) {
        // true gives the full pink heart and false the empty black one, in the top bar and, if
        // present, on the bottom button.
        heartIcon.setImageResource(favorite ? R.mipmap.icon_collection_full_pink : R.mipmap.icon_collection_empty_black);
        //如果有分享收藏，也要刷新
        if (collectView != null) {
            collectView.setImageResource(favorite ? R.mipmap.icon_collection_full_pink : R.mipmap.icon_collection_empty_black);
        }
    }
}
