/*
 * Binds the home screen's banner list into a HomeBannerView that serves as a RecyclerView item,
 * sizing that item and reporting exposure and click events. getModel reads banners, promotion info
 * and the network flag from homeView's data into this holder. updateLayout then falls back to
 * promotion values stored in prefs when nothing came from the network, hands the promotion to the
 * view, and sets the item height to the view's promotionHeight plus a 10dp top spacing, or zero
 * when no banners are bound. bindData converts the banners and registers the click and page
 * listeners. The pause, resume and destroy callbacks call stopSwitch or startSwitch on the view.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.main.R;
import com.melretec.main.fragment.homeview.HomeBannerView;
import com.melretec.main.model.PromotionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerViewHolder extends BaseHomeHolder<List<BannerModel>> implements AutoScrollBannerView.AutoScrollBannerClickListener {

    public HomeBannerView bannerView;
    /**
     * Top padding in pixels, set in initView; it is added to the item height.
     */
    public int topSpacing;
    public PromotionModel promotionModel;//banner入口
    /**
     * True when the current data came from the network; it turns off the prefs fallback in
     * updateLayout even when no promotion arrived.
     */
    public boolean dataFromNet;

    public HomeBannerViewHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public void initView() {
        super.initView();
        this.topSpacing = ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 10.0F);
        bannerView = (HomeBannerView) itemView;
        bannerView.setPadding(0, topSpacing, 0, 0);
        // If data is not yet set, this lays the item out with height 0.
        updateLayout();
    }


    @Override
    public boolean isEmptyAllowed() {
        return false;
    }


    @Override
    public void updateLayoutHeight(boolean isShow) {
        // isShow is ignored: the size is always width -1 (the MATCH_PARENT value) and
        // promotionHeight plus topSpacing.
        setItemSize(-1, bannerView.promotionHeight + topSpacing);
    }

    @Override
    public List<BannerModel> getModel() {
        // Side effect: refreshes promotionModel and dataFromNet, which updateLayout reads. With no
        // homeView data, the fields become null and false and the method returns null.
        promotionModel = homeView.getData() == null ? null : homeView.getData().getPromotionInfo();
        dataFromNet = homeView.getData() == null ? false : homeView.getData().fromNet;
        return homeView.getData() == null ? null : homeView.getData().getBanners();
    }

    @Override
    public boolean hasData(List<BannerModel> data) {
        // A null or empty list counts as no data.
        boolean hasData = data == null || data.size() <= 0 ? false : true;
        // Relayout runs on every check and sizes from the holder's data field, not from the
        // argument.
        updateLayout();
        return hasData;
    }

    public final void updateLayout() {
        // If data came from the network without a promotion, promotionModel stays null and the
        // view receives null.
        if (promotionModel == null && !dataFromNet) { //网络请求成功后能获取到入口信息，如果获取不到信息，则走缓存机制
            // Both keys fall back to the same default when unset, so a fallback promotion is built
            // unless a stored value is empty.
            String promotionPic = BasePrefs.getString(getContext(), "home_enter_pic_url", "https://img.example/promotion/default.jpeg");
            String promotionUrl = BasePrefs.getString(getContext(), "home_enter_url", "https://img.example/promotion/default.jpeg");
            if (!TextUtils.isEmpty(promotionPic) && !TextUtils.isEmpty(promotionUrl)) {
                promotionModel = new PromotionModel();
                promotionModel.setPromotionPic(promotionPic);
                promotionModel.setPromotionUrl(promotionUrl);
            }
        }
        bannerView.setPromotion(promotionModel);
        int height;
        // For example, promotionHeight 300 and topSpacing 30 give an item height of 330, while no
        // banners give 0 and collapse the item.
        if (this.data != null && this.data.size() > 0) {
            height = bannerView.promotionHeight + topSpacing;
        } else {
            height = 0;
        }
        // New params are set on each call so the width always matches the parent.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        itemView.setLayoutParams(layoutParams);


    }

    @Override
    public void bindData() {
        bannerView.setAutoScrollBannerClickListener(this);
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Title and URL are read from bannerView.getBanners() at the selected position, so the
            // view's banner list must already be set when pages change.
            @Override
            public void onPageSelected(int position) {
                // Page index position is 0-based; the reported rank is position + 1.
                EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home),
                        bannerView.getBanners().get(position).getTitle(),
                        BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_banner),
                        bannerView.getBanners().get(position).getUrl(), position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<AutoBannerModel> listAuto = new ArrayList<>();
        // data must be non-null here, or this loop throws.
        for (BannerModel bannerModel : data) {
            AutoBannerModel autoBannerModel = bannerModel.transforToAutBannerModel(bannerModel);
            listAuto.add(autoBannerModel);
        }
        // An empty list hides the view instead of passing an empty list to setBanners.
        if (listAuto.isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setBanners(listAuto);
        }
    }

    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        // The click is reported before homeView handles it.
        reportBannerClick(bannerModel);
        homeView.onBannerClicked(bannerModel);
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel bannerModel, int index) {
        // Forwards this holder, the banner and its index to AutoBannerUtils.
        AutoBannerUtils.notifyBannerClick(HomeBannerViewHolder.this,bannerModel,index);
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            // bannerView is null until initView runs, so lifecycle calls before that do nothing.
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onResume() {
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    public void reportBannerClick(AutoBannerModel bannerModel) {
        int index = 0;
        // getModel also refreshes promotionModel and dataFromNet as a side effect.
        List<BannerModel> bannerList = getModel();
        if (bannerList != null && bannerList.size() > 0) {
            index = 0;
            // There is no break, so with repeated IDs the last match wins. Rank is 1-based: a
            // match at index 2 gives rank 3, and no match leaves 0.
            for (int i = 0; i < bannerList.size(); i++) {
                BannerModel item = bannerList.get(i);
                // Each banner in the list needs a non-null ID for this comparison.
                if (item.getBannerId().equals(bannerModel.getBannerId())) {
                    index = i + 1;
                }
            }
        }

        HashMap<String, Object> homeBannerMap = new HashMap<>();
        homeBannerMap.put("resource_ID", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner));
        homeBannerMap.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner));
        // Title and URL are added only when non-empty, so those keys may be absent from the event.
        if (!TextUtils.isEmpty(bannerModel.getTitle())) {
            homeBannerMap.put("resource_content_name", bannerModel.getTitle());
        }
        if (!TextUtils.isEmpty(bannerModel.getUrl())) {
            homeBannerMap.put("resource_url", bannerModel.getUrl());
        }
        homeBannerMap.put("resource_rank", index);
        homeBannerMap.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));

        homeBannerMap.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_only));
        EventTracker.trackEventMap("resource_click", homeBannerMap);
    }

}
