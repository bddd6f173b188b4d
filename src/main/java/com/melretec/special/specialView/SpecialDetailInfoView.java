/*
 * Builds a vertical stack of detail blocks from a list of SpecialDetail entries. Each entry is
 * dispatched on its block type, and then on its business type, to one of three kinds of view: an
 * HtmlTextLayout, a horizontal RecyclerView of coupons or packages, or an item view taken from a
 * SpecialDetailViewPool. setDetailInfo always starts with resetViews, which moves the HTML layouts
 * in use into a recycle list, returns pooled views and detaches every child, so later calls can
 * reuse them. activeLayouts holds the HTML layouts in on-screen order, and onImageClick relies on
 * that order to merge all their images into one gallery.
 */
package com.melretec.special.specialView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.GoodsPackageAdapter;
import androidx.annotation.Nullable;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.SpecialCouponAdapter;
import com.cysalix.mixc.SpecialDetailViewPool;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.special.R;
import com.melretec.special.model.DiscountPackageInfoModel;
import com.melretec.special.model.OutLinksModel;
import com.melretec.special.model.SpecialCouponModel;
import com.melretec.special.model.SpecialDetail;
import com.melretec.special.model.SpecialDetailRecommendModel;
import com.melretec.special.model.SpecialDetailSectionModel;
import com.melretec.special.model.SpecialGroupBuyingGoodInfoModel;
import com.melretec.special.specialView.contentTypeView.BaseDetailItemView;
import com.melretec.special.specialView.contentTypeView.RecommendSellView;
import com.melretec.special.specialView.contentTypeView.RecommendStoreView;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailInfoView extends LinearLayout implements HtmlTextLayout.OnHtmlImageClickListener, GoodsPackageAdapter.OnPackageClickListener {

    /**
     * 当前使用中的HTMLTextLayout
     */
    public ArrayList<HtmlTextLayout> activeLayouts = new ArrayList<>(6);
    /**
     * 已经被回收等待再利用的HtmlTextLayout
     */
    public ArrayList<HtmlTextLayout> recycledLayouts = new ArrayList<>(6);
    /**
     * 详情view池
     */
    public SpecialDetailViewPool viewFactory;
    /**
     * Set to true by a section block and cleared by the next store block, so only a store view
     * that directly follows a section hides its divider; setDetailInfo also clears it at the start
     * of each build.
     */
    public boolean hasSection = false;

    /**
     * Every constructor creates the view pool, because resetViews and the add methods dereference
     * viewFactory without a null check.
     */
    public SpecialDetailInfoView(Context context) {
        super(context);
        initFactory();
    }

    public SpecialDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFactory();
    }

    public SpecialDetailInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFactory();
    }

    /**
     * Opens the image browser on the image URLs of every active layout, in layout order, and
     * starts at the clicked image's position in that merged list. For example, with layouts
     * holding 3, 2 and 4 images, a click on image 1 of the third layout gives index 2 and numLeft
     * 5, so the browser opens at 6 of 9. The list is built in two loops only so that the images
     * before the clicked layout can be counted.
     */
    @Override
    public void onImageClick(List<ImageModel> imgList, int position) {
        // With no active layouts there is nothing to show, so the call returns before building an
        // empty gallery.
        if (activeLayouts.size() == 0 || getContext() == null) {
            return;
        }
        int index = 0;
        for (int i = 0; i < activeLayouts.size(); i++) {
            HtmlTextLayout layout = activeLayouts.get(i);
            // Layouts are matched by List equality, so the first layout with an equal image list
            // wins. If no layout matches, index stays 0, numLeft stays 0 and the raw position is
            // used.
            if (imgList.equals(layout.getImageModels())) {
                index = i;
                break;
            }
        }
        int numLeft = 0;
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            HtmlTextLayout layout = activeLayouts.get(i);
            List<ImageModel> imageModels = layout.getImageModels();
            for (ImageModel model : imageModels) {
                images.add(model.getPictureUrl());
                numLeft++;
            }
        }
        for (int i = index; i < activeLayouts.size(); i++) {
            HtmlTextLayout layout = activeLayouts.get(i);
            List<ImageModel> imageModels = layout.getImageModels();
            for (ImageModel model : imageModels) {
                images.add(model.getPictureUrl());
            }
        }
        RouterNavigator.openImageSelect(numLeft + position, RouterNavigator.modeDefault, images);
    }

    @Override
    public void onPackageClick(DiscountPackageInfoModel model) {
        // A null model or an empty package id is ignored, so no navigation happens.
        if (model == null || TextUtils.isEmpty(model.getDiscountPackageId())) {
            return;
        }
        RouterNavigator.openDiscountPackageDetail(model.getDiscountPackageId());
    }

    /**
     * 添加优惠券
     */
    public final void addCouponViews(List<SpecialCouponModel> couponInfos) {
        // A null or empty list adds nothing.
        if (couponInfos != null && couponInfos.size() > 0) {
            // The view is inflated without a parent, so its size is set explicitly below: full
            // width, 75dp tall, with 10dp bottom and right margins.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_special_coupon_view_rv, null);
            RecyclerView rvPackage = view.findViewById(R.id.rv_package);

            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 75));
            lp.bottomMargin = ScreenUtils.dp2px(10);
            lp.rightMargin = ScreenUtils.dp2px(10);
            view.setLayoutParams(lp);

            rvPackage.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The row's height is fixed by the layout params, so changes to the adapter's contents
            // never need to resize the RecyclerView.
            rvPackage.setHasFixedSize(true);
            rvPackage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            SpecialCouponAdapter goodsPackageAdapter = new SpecialCouponAdapter(getContext(),couponInfos);
            rvPackage.setAdapter(goodsPackageAdapter);

            addView(view);
        }
    }

    /**
     * 添加优惠套餐
     */
    public final void addDiscountPackageViews(List<DiscountPackageInfoModel> discountPackages) {
        if (discountPackages != null && discountPackages.size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_package_view_rv, null);
            RecyclerView rvPackage = view.findViewById(R.id.rv_package);

            // The package strip is full width, 146dp tall and indented 14dp from the left.
            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 146));
            lp.leftMargin = ScreenUtils.dp2px(14);
            view.setLayoutParams(lp);

            rvPackage.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rvPackage.setHasFixedSize(true);
            rvPackage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // This view is passed as the click listener, so taps on a package arrive at
            // onPackageClick.
            GoodsPackageAdapter goodsPackageAdapter = new GoodsPackageAdapter(getContext(), discountPackages, this);
            rvPackage.setAdapter(goodsPackageAdapter);

            addView(view);
        }
    }

    /**
     * 设置团购专题
     */
    public final void addGroupBuyingViews(List<SpecialGroupBuyingGoodInfoModel> goods) {
        if (goods == null || goods.size() <= 0) {
            return;
        }

        for (int i = 0; i < goods.size(); i++) {
            // Each good gets its own pooled item view; a view whose getView returns null is
            // skipped.
            BaseDetailItemView itemView = viewFactory.obtainGroupBuyingView(goods.get(i));
            View view = itemView.getView();
            if (view != null) {
                addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 重置View层
     */
    public final void resetViews() {
        // The order matters: layouts move to the recycle list before the active list is cleared,
        // and removeAllViews detaches them so they can be added again later without the error
        // Android raises for a view that still has a parent.
        recycledLayouts.addAll(activeLayouts);
        activeLayouts.clear();
        viewFactory.recycleAll();
        removeAllViews();
    }

    /**
     * 获取HtmlTextLayout
     */
    public final HtmlTextLayout obtainHtmlLayout(InfoDetailModel model) {
        HtmlTextLayout layout;
        // Recycling takes the oldest layout first. A reused layout keeps the listener, text style
        // and image margin it got when it was created; only its HTML and its layout params (10dp
        // side margins) are replaced.
        if (recycledLayouts.size() > 0) {
            layout = recycledLayouts.remove(0);
            layout.setHtml(model.getText(), model.getImgList());
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ScreenUtils.dp2px(getContext(), 10);
            lp.rightMargin = ScreenUtils.dp2px(getContext(), 10);
            layout.setLayoutParams(lp);
            return layout;
        }
        // A new layout registers this view as its image click listener, which is how taps on
        // inline images reach onImageClick.
        layout = new HtmlTextLayout(getContext());
        layout.setOnHtmlImageViewClickListener(this);
        layout.setCustomTextColor(R.color.color_222222);
        layout.setCustomTextSize(14);
        layout.setmCustomImgMargin(ScreenUtils.dp2px(getContext(), 12));
        layout.setHtml(model.getText(), model.getImgList());
        layout.setPadding(ScreenUtils.dp2px(getContext(), 10), 0, ScreenUtils.dp2px(getContext(), 10), 0);
        return layout;
    }

    public final void initFactory() {
        viewFactory = new SpecialDetailViewPool(getContext());
    }

    /**
     * 设置专题明细
     */
    public void setDetailInfo(List<SpecialDetail> detailList) {
        // The old content is cleared before the input is checked, so passing null or an empty list
        // leaves the view empty.
        resetViews();

        if (detailList == null || detailList.size() == 0) {
            return;
        }
        int count = detailList.size();
        View detailView;
        hasSection = false;
        for (int i = 0; i < count; i++) {
            SpecialDetail detail = detailList.get(i);
            String blockType = detail.getBlockType();
            String bizType = detail.getBizType();
            // 图文
            if ("article".equals(blockType)) {
                InfoDetailModel model = detail.getGraphicContent();
                if (model != null) {
                    detailView = obtainHtmlLayout(model);
                    // Adding each layout to activeLayouts in display order keeps image indexes
                    // consistent with what onImageClick computes.
                    activeLayouts.add((HtmlTextLayout) detailView);
                    // The first block gets no top padding and later blocks get 10dp, while every
                    // article block gets 10dp bottom padding. For example, i=0 gives top padding 0
                    // and i=3 gives 10dp.
                    detailView.setPadding(0, i==0?0:ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10));
                    addView(detailView);
                }
            } else if ("biz".equals(blockType)) {
                //多个产品推荐
                List<SpecialDetailRecommendModel> recommends = detail.getRecommends();
                // All four lists are read whatever the bizType is; the add methods return early
                // when their list is null or empty.
                List<SpecialGroupBuyingGoodInfoModel> groupBuyingGoods = detail.getGroupbuyingList();
                List<DiscountPackageInfoModel> discountPackages = detail.getDiscountPackage();//优惠套餐
                List<SpecialCouponModel> couponInfos = detail.getCoupons();//优惠券

                // A bizType that matches none of the branches adds nothing for this entry.
                if ("groupbuying".equals(bizType)) {
                    //团购
                    addGroupBuyingViews(groupBuyingGoods);
                } else if ("discountPackage".equals(bizType)) {
                    //优惠套餐
                    addDiscountPackageViews(discountPackages);
                } else if ("coupon".equals(bizType)) {
                    //优惠券
                    addCouponViews(couponInfos);
                } else if ("event".equals(bizType)) {
                    //活动
                    BaseDetailItemView eventView = viewFactory.obtainEventView(recommends);
                    eventView.setRecommends(recommends);
                    addView(eventView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } else if ("gift".equals(bizType) || "groupbuy".equals(bizType)) {
                    BaseDetailItemView giftView = viewFactory.obtainGiftView(recommends);
                    giftView.setRecommends(recommends);
                    addView(giftView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } else if ("store".equals(bizType)) {
                    RecommendStoreView storeView = viewFactory.obtainStoreView(recommends);
                    // For a section followed by two store blocks, the first store view has
                    // showDivider false and the second has it true, because hasSection is cleared
                    // after the first.
                    storeView.showDivider = !hasSection;
                    storeView.setRecommends(recommends);
                    hasSection = false;
                    addView(storeView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } else if ("special".equals(bizType)) {
                    BaseDetailItemView specialView = viewFactory.obtainSpecialView(recommends);
                    specialView.setRecommends(recommends);
                    addView(specialView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } else if ("sell".equals(bizType)) {
                    // Sell views are built directly instead of taken from the pool, and they are
                    // filled with detail.getSells() rather than the recommends list.
                    BaseDetailItemView sellView = new RecommendSellView(getContext(), detail.getSells());
                    sellView.setRecommends(detail.getSells());
                    addView(sellView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            } else if ("outlink".equals(blockType)) {
                //外链
                List<OutLinksModel> outLinks = detail.getOutLinks();
                // An out-link block is shown only when it has at least one link.
                if (outLinks != null && outLinks.size() > 0) {
                    BaseDetailItemView outLinkView = viewFactory.obtainOutlinkView(outLinks);
                    outLinkView.setRecommends(outLinks);
                    addView(outLinkView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            } else if ("section".equals(blockType)) {
                if (detail.getSection() != null) {
                    hasSection = true;
                    // The single section is wrapped in a one-element list because the pool and
                    // setRecommends take lists.
                    List<SpecialDetailSectionModel> sections = new ArrayList<>(1);
                    sections.add(detail.getSection());
                    BaseDetailItemView sectionView1 = viewFactory.obtainSectionView(sections);
                    sectionView1.setRecommends(sections);
                    addView(sectionView1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }
}
