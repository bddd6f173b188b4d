/*
 * Builds a vertical list from a special's detail sections: for each section an HTML text-and-image
 * block, then a row of recommended events or gifts. Each call to setDetailInfo first moves the
 * views in use into pools and removes them, and the obtain methods take pooled views before
 * creating new ones, so repeated calls reuse the same views. Tapping an image in any HTML block
 * opens GalleryActivity with all images of the page in order, positioned at the tapped one.
 */
package com.cysalix.mixc.activity.special.specialView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.y;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.GalleryActivity;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.model.SpecialDetail;
import com.cysalix.mixc.model.SpecialDetailRecommendModel;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动详情的Info模型的显示视图
 */
public class SpecialDetailInfoView extends LinearLayout implements HtmlTextLayout.OnHtmlImageViewClickListener {

    private static final String GIFT_TYPE = "gift"; //礼品类
    private static final String EVENT_TYPE = "event"; //活动类
    private static final String GROUPBUY_TYPE = "groupbuy"; //团购类
    /**
     * Each plain list holds the views now on screen, and each recycled list holds what
     * recycleViews moved out for reuse.
     */
    private ArrayList<HtmlTextLayout> htmlLayouts = new ArrayList<>(6);
    private ArrayList<HtmlTextLayout> recycledHtmlLayouts = new ArrayList<>(6);
    private ArrayList<RecommendEventView> eventViews = new ArrayList<>(3);
    private ArrayList<RecommendEventView> recycledEventViews = new ArrayList<>(3);
    private ArrayList<RecommendGiftView> giftViews = new ArrayList<>(3);
    private ArrayList<RecommendGiftView> recycledGiftViews = new ArrayList<>(3);

    public SpecialDetailInfoView(Context context) {
        super(context);
    }

    public SpecialDetailInfoView(Context context, @y AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialDetailInfoView(Context context, @y AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图文列表
     */
    public void setDetailInfo(List<SpecialDetail> specialDetailList) {
        // Must run before adding, since it removes all children and hands their views to the
        // obtain methods.
        recycleViews();
        if (specialDetailList == null || specialDetailList.size() == 0) return;
        int specialDetailListSize = specialDetailList.size();
        for (int i = 0; i < specialDetailListSize; i++) {
            InfoDetailModel infoDetailModel = specialDetailList.get(i).getImageTextDescription();
            if (infoDetailModel != null) {
                HtmlTextLayout extendTextView = obtainHtmlLayout(infoDetailModel);
                htmlLayouts.add(extendTextView);
                // Each block after the first section gets a 10dp top gap; the test uses the
                // section index, so if the first section has no text the next block still gets the
                // gap.
                extendTextView.setPadding(0,
                        i != 0 ? ScreenUtils.dp2px(10.0F) : 0, 0,
                        0);
                addView(extendTextView);
            }
            List<SpecialDetailRecommendModel> specialDetailRecommendModelList
                    = specialDetailList.get(i).getRecommends();
            if (specialDetailRecommendModelList != null && specialDetailRecommendModelList.size() > 0) {
                // Only the first recommend's type is checked: the event type picks the event row,
                // and any other type the gift row.
                if (EVENT_TYPE.equals(specialDetailRecommendModelList.get(0).getType())) {
                    RecommendEventView recommendEventView = obtainEventView(specialDetailRecommendModelList);
                    eventViews.add(recommendEventView);
                    // setRecommends runs for new and pooled views alike, so a pooled view shows
                    // the new models.
                    recommendEventView.setRecommends(specialDetailRecommendModelList);
                    addView(recommendEventView, LinearLayout.LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                } else {
                    RecommendGiftView recommendGiftView = obtainGiftView(specialDetailRecommendModelList);
                    giftViews.add(recommendGiftView);
                    recommendGiftView.setRecommends(specialDetailRecommendModelList);
                    addView(recommendGiftView, LinearLayout.LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    private RecommendGiftView obtainGiftView(List<SpecialDetailRecommendModel> recommendModels) {
        if (recycledGiftViews.size() > 0) {
            // Takes the oldest pooled view; its models are applied afterwards by setDetailInfo.
            return recycledGiftViews.remove(0);
        } else {
            return new RecommendGiftView(getContext(), recommendModels);
        }
    }

    /**
     * 获得一个活动推荐视图，如果在缓存池中存在就拿一个出来，否则新建一个
     */
    private RecommendEventView obtainEventView(List<SpecialDetailRecommendModel> models) {
        if (recycledEventViews.size() > 0) {
            return recycledEventViews.remove(0);
        } else {
            return new RecommendEventView(getContext(), models);
        }
    }

    /**
     * 获得一个图文的View
     * @param infoDetailModel 图文数据信息模型
     */
    private HtmlTextLayout obtainHtmlLayout(InfoDetailModel infoDetailModel) {
        HtmlTextLayout extendTextView;
        // A pooled layout keeps the listener, colour, size and margin from when it was created, so
        // only the text and layout params are reset.
        if (recycledHtmlLayouts.size() > 0) {
            extendTextView = recycledHtmlLayouts.remove(0);
            extendTextView.setHtmlText(infoDetailModel.getText(),
                    infoDetailModel.getImgList());
            extendTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        } else {
            extendTextView = new HtmlTextLayout(getContext());
            extendTextView.setOnHtmlImageViewClickListener(this);
            extendTextView.setCustomTextColor(R.color.color_222222);
            extendTextView.setCustomTextSize(14);
            extendTextView.setmCustomImgMargin(ScreenUtils.dp2px(getContext(), 12));
            extendTextView.setHtmlText(infoDetailModel.getText(),
                    infoDetailModel.getImgList());
            extendTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        return extendTextView;
    }
    private void recycleViews() {
        recycledHtmlLayouts.addAll(htmlLayouts);
        htmlLayouts.clear();
        recycledEventViews.addAll(eventViews);
        eventViews.clear();
        recycledGiftViews.addAll(giftViews);
        giftViews.clear();
        removeAllViews();
    }

    @Override
    public void onClick(List<ImageModel> imageModels, int pos) {
        // Finds the block whose image list equals the clicked one; if none matches, index stays 0
        // and pos is used unchanged.
        if (htmlLayouts.size() == 0 || getContext() == null) return;
        int posCount = 0;
        int index = 0;
        for (int i = 0; i < htmlLayouts.size(); i++) {
            if (imageModels.equals(htmlLayouts.get(i).getImageModels())) {
                index = i;
                break;
            }
        }
        // All images of all blocks are gathered in block order, and posCount counts those before
        // the clicked block; e.g. blocks with 3 and 2 images and a tap on pos 1 of the second give
        // index 4 of 5.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            for (ImageModel imageModel : htmlLayouts.get(i).getImageModels()) {
                images.add(imageModel.getPictureUrl());
                posCount++;
            }
        }
        for (int i = index; i < htmlLayouts.size(); i++) {
            for (ImageModel imageModel : htmlLayouts.get(i).getImageModels()) {
                images.add(imageModel.getPictureUrl());
            }
        }
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.IMAGES, images);
        intent.putExtra(GalleryActivity.NEED_SAVE, GalleryActivity.SAVE);
        intent.putExtra(GalleryActivity.INDEX, pos + posCount);
        getContext().startActivity(intent);
    }
}
