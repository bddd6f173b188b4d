/*
 * Shows special-topic details in a CommentSpecialContentView. It is opened either by a router
 * intent carrying a special id and page type, or by the list screen passing its loaded models,
 * position, page and end flag. parseIntent fills the fields, initView hands them to the content
 * view, and the view reports page switches, detail changes and bottom-button visibility back
 * through the listener methods here. Favorite toggles remember the detail they were sent for, so a
 * reply for another special is dropped. EventBus events reload the page or sync the heart, and on
 * finish the list-mode data is returned to the caller as the activity result.
 */
package com.melretec.special.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BackNeedAnimListener;
import com.cysalix.mixc.CouponDetailView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FavoriteChangeEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.specialView.CommentSpecialContentView;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 特色专题详情页面
 */
@Router(path = "/specialDetail")
public class SpecialDetailActivity extends BaseSpecialDetailActivity implements CouponDetailView, CommentSpecialContentView.DetailListener, BackNeedAnimListener {

    /**
     * Intent and result keys shared with the list screen; EXTRA_IS_END, EXTRA_DATAS and
     * EXTRA_CUR_PAGE are read in parseIntent and written back in setResultData.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_IS_END = "is_end";
    public static final String EXTRA_DATAS = "datas";
    public static final String EXTRA_CUR_POS = "cur_pos";
    public static final String EXTRA_CUR_PAGE = "cur_page";

    public CommentSpecialContentView contentView;
    /**
     * The special the activity was opened with; in list mode specialModels also holds the models
     * from the list screen.
     */
    public SpecialModel specialModel;
    public ArrayList<SpecialModel> specialModels;
    public boolean isEnd = true;
    /**
     * Stays -1 in router mode, where specialModels is null and specialModel is loaded instead.
     */
    public int curPos = -1;
    public int curPage;
    public RelativeLayout bottomLayout;
    /**
     * The detail the last favorite request was sent for, compared in showCouponError against the
     * detail now shown.
     */
    public SpecialDetailModel specialDetailModel;

    @Override
    public void onPageSwitched() {
        //取消所有的收藏相关请求
        collectionPresenter.cancelRequest();
        //清除收藏状态
        resetCollectionState();
    }

    @Override
    public String getPageId() {
        return "102101";
    }

    @Override
    public void onPageVisible(boolean isNeedAnim) {
        if (isNeedAnim) {
            // true shows the bottom collect and share buttons, false hides them.
            collectView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
        } else {
            collectView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Puts the result together before the base finish runs, so the list screen receives it.
        setResultData();
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before parseIntent so that onDestroy's unregister matches even when the page
        // closes at once.
        EventBus.getDefault().register(this);
        if (!parseIntent()) {
            finish();
            return;
        }
        contentView = (CommentSpecialContentView) $(R.id.sc_content);
        bottomLayout = (RelativeLayout) $(R.id.rl_bottom);

        //初始化传入参数，加载内容
        contentView.setSpecialModels(specialModels);
        contentView.setIsEnd(isEnd);
        contentView.setCurPage(curPage);
        contentView.setDataListener(this);
        // In router mode the single specialModel is loaded; in list mode the model at curPos is
        // taken from the passed list.
        contentView.loadSpecial(curPos, specialModels == null ? specialModel : specialModels.get(curPos));
        contentView.setOnBackIsNeedAnimListener(this);
    }

    @Override
    public void showCouponError(String source) {
        SpecialDetailModel curDetail = contentView.getCurDetail();
        // Drops the reply when no detail is shown or when the user has moved to a special other
        // than the one the request was sent for.
        if (curDetail == null || !specialDetailModel.getSpecialId().equals(curDetail.getSpecialId())) {
            return;
        }
        // Updates the shown detail's flag, so the next click sends the opposite action: 1 after
        // "favorite", 0 after anything else.
        curDetail.setIsFavorite(source.equals("favorite") ? 1 : 0);
        updateCollectionState(source.equals("favorite"));
        showToast(source.equals("favorite") ? R.string.collection_favorite_success : R.string.collection_unfavorite_success);
    }

    @Override
    public void onDetailChanged(SpecialDetailModel detail) {
        // Called when the content view shows a different detail, so the heart follows that
        // detail's own flag.
        updateCollectionState(detail.getIsFavorite() == 1);

    }

    @Override
    public void onCollectionClick(View v) {
        SpecialDetailModel curDetail = contentView.getCurDetail();
        // Nothing happens until a detail has loaded, and the login check comes only after that.
        if (curDetail == null) {
            return;
        }
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", curDetail.getSpecialId());
        map.put("pageType", String.valueOf(curDetail.getPageType()));
        // The click event id tells the top-bar heart apart from the bottom collect button; other
        // views send no click event.
        if (v == heartIcon) {
            StatisticsHelper.onClickEvent(this, "1700002", map);
        } else if (v == collectView) {
            StatisticsHelper.onClickEvent(this, "1700009", map);
        }
        specialDetailModel = curDetail;
        // A flag of 1 sends "unFavorite" and any other value sends "favorite".
        collectionPresenter.toggleFavorite(curDetail.getIsFavorite() == 1 ? "unFavorite" : "favorite", 40, curDetail.getSpecialId());

        //收藏埋点
        ShareStatistics.trackFavorite(40, curDetail.getSpecialId(), curDetail.getSpecialTitle(), ResourceUtils.getString(BaseCommonLibApplication.getApp(), curDetail.getIsFavorite() == 1 ? com.melretec.basecommonlib.R.string.easy_collection_unfavorite : com.melretec.basecommonlib.R.string.easy_collection_favorite));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            // contentView is null if parseIntent failed, so page cleanup only runs when the view
            // was set up.
            contentView.destroyPages();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        if (event != null) {
            if (contentView != null) {
                // Reloads from the same starting special and position that initView used, not from
                // the page currently shown.
                contentView.loadSpecial(curPos, specialModels == null ? specialModel : specialModels.get(curPos));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        super.onResult(share_media);
        // The base onResult is empty; the platform name is passed to recordShare as the share
        // type.
        recordShare(share_media.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShareClick(View v) {
        final SpecialDetailModel curDetail = contentView.getCurDetail();
        // Sharing needs a loaded detail; without one the click is ignored.
        if (curDetail == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", curDetail.getSpecialId());
        map.put("pageType", String.valueOf(curDetail.getPageType()));

        if (v == shareIcon) {
            StatisticsHelper.onClickEvent(this, "1700003", map);
        } else if (v == shareView) {
            StatisticsHelper.onClickEvent(this, "1700010", map);
        }

        ShareContentModel share = new ShareContentModel();
        //根据活动类型，设置文本
        String url;
        // Page type 2 uses the share-specific title, subtitle and picture and a URL built from the
        // special id alone; every other type uses a fixed subtitle string, the normal title and
        // picture, and a URL built from the stored mallNo (empty if unset) and the id.
        if (curDetail.getPageType() == 2) {
            share.setTitle(curDetail.getShareTitle());
            share.setText(curDetail.getSpecialSubtitleShare());
            share.setImageurl(curDetail.getSpecialPicShare());
            url = String.format(UrlConstants.SPECIAL_SHARE_URL, curDetail.getSpecialId());
            url = PublicMethod.addBaseParams(url);
            // The native link carries the special id and the page type as 2 here, or as 1 in the
            // other branch.
            url = PublicMethod.addNativeUrl(url, getString(R.string.native_special_detail, curDetail.getSpecialId(), String.valueOf(2)));
        } else {
            share.setText(getString(R.string.special_detail_share_sub_title));
            share.setTitle(curDetail.getSpecialTitle());
            share.setImageurl(curDetail.getSpecialPic());
            url = String.format(UrlConstants.SPECIAL_MALL_SHARE_URL, BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""), curDetail.getSpecialId());
            url = PublicMethod.addBaseParams(url);
            url = PublicMethod.addNativeUrl(url, getString(R.string.native_special_detail, curDetail.getSpecialId(), String.valueOf(1)));
        }

        share.setUrl(url);

        // Poster material for the share, built from the same final URL so its QR code opens the
        // same page as the link.
        SharePosterRawMaterialModel material = new SharePosterRawMaterialModel();
        material.setGenerateType(2);
        material.setImageUrl(curDetail.getSpecialPic());
        material.setTitle(curDetail.getSpecialTitle());
        material.setQrCodeUrl(url);
        share.setSharePosterRawMaterialModel(material);
        new ShareHelper(this, this).share(share);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * 给专题列表页传回结果
     */
    public void setResultData() {
        // Only list-mode launches return a result, so a router launch or a failed parse never
        // touches contentView here.
        if (specialModels != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_IS_END, contentView.getIsEnd());
            data.putParcelableArrayListExtra(EXTRA_DATAS, specialModels);
            // The page number is returned increased by one; for example a content view on page 3
            // returns 4.
            data.putExtra(EXTRA_CUR_PAGE, contentView.getCurPage() + 1);
            setResult(RESULT_OK, data);
        }
    }

    /**
     * 解析intent数据
     */
    public final boolean parseIntent() {
        //获取动作的特色专题id
        if (getIntent().hasExtra(RouterNavigator.specialIdKey)) {
            // Router mode: the page type arrives as a string and falls back to 1 when it is
            // missing or not a number, since parseInt then throws.
            String specialId = getIntent().getStringExtra(RouterNavigator.specialIdKey);
            int pageType = 1;
            try {
                pageType = Integer.parseInt(getIntent().getStringExtra(RouterNavigator.pageTypeKey));
            } catch (Exception ignored) {
            }

            if (specialId == null) {
                return false;
            }

            specialModel = new SpecialModel();
            specialModel.setPageType(pageType);
            specialModel.setSpecialId(specialId);
        } else if ((getIntent().getExtras() == null)) {
            return false;
        } else {
            // List mode: missing extras default to position -1, end flag true and page 0.
            curPos = getIntent().getIntExtra(EXTRA_CUR_POS, -1);
            specialModel = getIntent().getExtras().getParcelable(EXTRA_DATA);
            isEnd = getIntent().getBooleanExtra(EXTRA_IS_END, true);
            curPage = getIntent().getIntExtra(EXTRA_CUR_PAGE, 0);
            specialModels = getIntent().getExtras().getParcelableArrayList(EXTRA_DATAS);
        }

        // Sets the inherited title resource and, when a model is present, the inherited bizId to
        // its special id.
        titleRes = R.string.special_datastatistics_detail;
        if (specialModel != null) {
            bizId = specialModel.getSpecialId();
        }

        return true;
    }

    public void recordShare(String shareType) {
        // Share tracking uses specialModel, the special the activity was opened with, and is
        // skipped when it is absent.
        if (specialModel == null) {
            return;
        }
        ShareStatistics.trackShare(BaseLibApplication.getInstance().getResources().getString(com.melretec.basecommonlib.R.string.easy_view_type_share_type_special), specialModel.getSpecialId(), specialModel.getSpecialTitle(), shareType);
    }

    @Subscribe
    public void onEventMainThread(FavoriteChangeEvent event) {
        if (event == null || contentView == null) {
            return;
        }
        SpecialModel curDetail = contentView.getCurDetail();
        // Only the heart icons are updated, and only when the event's id matches the special now
        // shown.
        if (curDetail != null && event.getId().equals(curDetail.getSpecialId())) {
            updateCollectionState(event.getStatus().equals("favorite"));
        }
    }


}
