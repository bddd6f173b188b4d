/*
 * Builds the header of a topic detail page from a UGCTopicDetailModel. The constructor inflates
 * the layout, caches its child views and attaches the CMS card click handler. setDetailData then
 * stores the model and fills the title, cover, description, read and participant counts, CMS card,
 * countdown and mall location in a fixed order. Whether there is a cover picks white or dark text
 * and light or dark tag and location icons. Several setters write the same title tag background,
 * so the last one to run decides it.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DescDialog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.igeekExpandTextView.IgeekExpandTextView;

/**
 * 头部的介绍
 */
public class UGCTopicDetailHeaderView extends FrameLayout {
    public SimpleDraweeView headImage;
    public SimpleDraweeView defaultImage;
    public TextView brandNameView;
    public IgeekExpandTextView expandContentView;
    public TextView countView;
    public TextView peopleNumView;
    public ViewGroup expandContainer;
    public TextView titlePrefixView;
    public UgcTopicCmsView cmsView;
    public UGCTopicDetailModel detailModel;
    public UgcTopicActivityTimeView countDownView;
    public LinearLayoutCompat locationContainer;
    public TextView locationDescView;
    public ImageView locationIconView;
    public HeaderViewListener listener;
    public final int lineLimit = 3;
    /**
     * Text size that setBrandName falls back to when the title is wider than its view;
     * TextView.setTextSize with one argument reads it as scaled pixels (sp).
     */
    public final int titleTextSize = 15;

    public UGCTopicDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public UGCTopicDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCTopicDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        View baseView = LayoutInflater.from(getContext()).inflate(R.layout.view_ugc_topic_header, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the layout was inflated with no parent, so
        // these params decide its size inside this frame.
        addView(baseView, new FrameLayout.LayoutParams(-1, -2));
        // Looked up on this view rather than baseView, which finds the same child because baseView
        // was added on the line before.
        titlePrefixView = (TextView) findViewById(R.id.tv_detail_topic_title_name_prefix);
        peopleNumView = baseView.findViewById(R.id.people_count_num_ugc_topic_detail);
        brandNameView = (TextView) baseView.findViewById(R.id.tv_brand_name);
        defaultImage = (SimpleDraweeView) baseView.findViewById(R.id.iv_default);
        headImage = (SimpleDraweeView) baseView.findViewById(R.id.iv_head);
        expandContentView = (IgeekExpandTextView) baseView.findViewById(R.id.ugc_topic_header_expand_content);
        countView = (TextView) baseView.findViewById(R.id.view_count_num_ugc_topic_detail);
        expandContainer = (ViewGroup) baseView.findViewById(R.id.expand_content_container);
        cmsView = (UgcTopicCmsView) baseView.findViewById(R.id.ugc_top_detail_topic_cms_view);
        countDownView = baseView.findViewById(R.id.expand_content_count_view);
        locationContainer = baseView.findViewById(R.id.mall_location_topic_detail_container);
        locationDescView = baseView.findViewById(R.id.mall_location_topic_detail_desc);
        locationIconView = baseView.findViewById(R.id.mall_location_topic_detail_icon);
        // Must run after cmsView is found, since it sets the listener on that field.
        initCmsClick();
    }

    public final void initCmsClick() {
        cmsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read when the card is tapped, not when the listener is set, so the
                // redirect follows the latest setDetailData call; the null checks match the cases
                // in which setCmsView hides the card.
                if (detailModel.getRefInfo() != null && detailModel.getRefInfo().getCmsInfo() != null) {
                    PublicMethod.onCustomClick(getContext(), detailModel.getRefInfo().getCmsInfo().getRedirect());
                }
            }
        });
    }

    public void loadHeadImage(SimpleDraweeView simpleDraweeView, String url) {
        ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(simpleDraweeView, url);
    }

    public void loadImageWithPlaceholder(SimpleDraweeView headerImage, String url, int defaultImg) {
        ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(headerImage, url, defaultImg);
    }


    /**
     * A non-empty URL shows the cover with a placeholder and hides the default picture; an empty
     * or null URL does the reverse. The title colour and tag background set here replace those
     * from setBrandName, which setDetailData calls just before, so they follow the URL rather than
     * hasCoverImage.
     */
    private void setBrandBg(String url) {
        if (!TextUtils.isEmpty(url)) {
            headImage.setVisibility(VISIBLE);
            defaultImage.setVisibility(GONE);
            loadImageWithPlaceholder(headImage, url, R.mipmap.bg_topic_ugc_detail_head);
            brandNameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.white));
            titlePrefixView.setBackground(getResources().getDrawable(R.mipmap.icon_ugc_pub_topic_tag_detail_white));
        } else {
            defaultImage.setVisibility(VISIBLE);
            headImage.setVisibility(GONE);
            brandNameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
            titlePrefixView.setBackground(getResources().getDrawable(R.mipmap.icon_ugc_pub_topic_tag_detail));
        }

    }

    /**
     * The text comes from detailModel.getTitle(), not from the parameter, and setDetailData passes
     * that same value; the colour and tag lines run even for an empty title.
     */
    private void setBrandName(final String title) {
        if (!TextUtils.isEmpty(title)) {
            brandNameView.setText(detailModel.getTitle());
            // The width check waits 200 ms so it runs after layout, because getWidth is 0 before
            // the view is measured; the size is only ever reduced here.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (brandNameView.getPaint().measureText(title) > brandNameView.getWidth()) {
                        brandNameView.setTextSize(titleTextSize);
                    }
                }
            },200);
        }
        brandNameView.setTextColor(getResources().getColor(detailModel.hasCoverImage() ? R.color.white : R.color.color_333333));
        titlePrefixView.setBackground(getResources().getDrawable(detailModel.hasCoverImage() ? R.mipmap.icon_ugc_pub_topic_tag_detail_white : R.mipmap.icon_ugc_pub_topic_tag_detail));
    }


    /**
     * An empty or null description hides the whole container; otherwise the text is shown with a
     * 6-line setting and taps are routed to onExpandIntercept.
     */
    private void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            expandContainer.setVisibility(GONE);
        } else {
            expandContainer.setVisibility(VISIBLE);
            // Each line feed gains a following carriage return, so "a\nb" becomes "a\n\rb"; the
            // same transformed string goes to both the text view and the dialog.
            String contentResult = content.replace("\n", "\n\r");
            expandContentView.setTextWithLines(contentResult, 6);
            expandContentView.setClickIntercept(true);
            expandContentView.setOnEventIntercept(() -> {
                onExpandIntercept(contentResult);
            });
        }
    }

    private void onExpandIntercept(String content) {
        // Opens the dialog only while the text view reports isExpandable; otherwise the tap does
        // nothing here.
        if (expandContentView != null && expandContentView.isExpandable()) {
            showDescDialog(content);
        }
    }

    public final void showDescDialog(String content) {
        DescDialog descDialog = new DescDialog(getContext());
        descDialog.setDescTitle("话题说明");
        descDialog.setDescContent(content);
        descDialog.show();
    }

    /**
     * A read count of 0 hides the view. Otherwise the text colour and tag background follow
     * hasCoverImage, which replaces the URL-based tag background that setBrandBg chose just
     * before.
     */
    private void setCountView(UGCTopicDetailModel model) {
        if (model.getReadCount() == 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            countView.setTextColor(getResources().getColor(model.hasCoverImage() ? R.color.white : R.color.color_333333));
            titlePrefixView.setBackground(getResources().getDrawable(model.hasCoverImage() ? R.mipmap.icon_ugc_pub_topic_tag_detail_white : R.mipmap.icon_ugc_pub_topic_tag_detail));
            countView.setText(getContext().getString(R.string.topic_view_count_num_list,
                    NumberFormatUtils.formatCount(model.getReadCount())));
        }
    }

    private void setPeopleNumView(UGCTopicDetailModel model) {
        if (model.getParticipantsCount() == 0) {
            peopleNumView.setVisibility(GONE);
        } else {
            peopleNumView.setVisibility(VISIBLE);
            peopleNumView.setTextColor(getResources().getColor(model.hasCoverImage() ? R.color.white : R.color.color_333333));
            titlePrefixView.setBackground(getResources().getDrawable(model.hasCoverImage() ? R.mipmap.icon_ugc_pub_topic_tag_detail_white : R.mipmap.icon_ugc_pub_topic_tag_detail));
            // Cast to int before formatting; apart from that this mirrors setCountView, including
            // its tag background override.
            peopleNumView.setText(getContext().getString(R.string.topic_people_count_num_list,
                    NumberFormatUtils.formatCount((int) model.getParticipantsCount())));
        }
    }

    /**
     * The card shows only when both the reference info and its CMS info exist, which are the same
     * two values the click handler needs for its redirect.
     */
    private void setCmsView(UGCTopicDetailModel model) {
        if (model.getRefInfo() == null || model.getRefInfo().getCmsInfo() == null) {
            cmsView.setVisibility(GONE);
        } else {
            cmsView.setVisibility(VISIBLE);
            cmsView.setData(model.getRefInfo());
        }

    }

    private void setCountDownView(UGCTopicDetailModel model) {
        // The boolean returned by updateRankingTime alone decides whether the countdown is
        // visible.
        countDownView.setVisibility(countDownView.updateRankingTime(model) ? VISIBLE : GONE);
    }
    /**
     * Visibility depends on the stored model's mall name through hasMallName, not on the
     * parameter, which only supplies the text; setDetailData passes the same value.
     */
    private void setLocationView (String mallName) {
        if (!hasMallName()) {
            locationContainer.setVisibility(GONE);
            return;
        }
        locationContainer.setVisibility(VISIBLE);
        locationDescView.setText(mallName);
        updateLocationColor(detailModel.hasCoverImage());

    }
    /**
     * Can be called after setDetailData to recolour the location text and icon; without a mall
     * name it does nothing.
     */
    public final void updateLocationColor(boolean hasCoverImage) {
        if (!hasMallName()) {
            return;
        }
        locationDescView.setTextColor(getResources().getColor(hasCoverImage ? R.color.white : R.color.color_333333));
        locationIconView.setBackgroundResource(hasCoverImage ? R.mipmap.icon_topic_detail_location_white : R.mipmap.icon_topic_detail_location_black);
    }
    public final boolean hasMallName () {
        // False when no model has been set yet or its mall name is null or empty.
        return detailModel != null && !TextUtils.isEmpty(detailModel.getMallName());
    }

    /**
     * detailModel is stored first because setBrandName, setLocationView and the CMS click read the
     * field. The setter order matters: setBrandBg overrides the title colour from setBrandName,
     * and setCountView and setPeopleNumView can then override the tag background again.
     */
    public void setDetailData(UGCTopicDetailModel detailData) {
        detailModel = detailData;
        setBrandName(detailData.getTitle());
        setBrandBg(detailData.getCoverImgUrl());
        setContent(detailData.getBriefly());
        setCountView(detailData);
        setPeopleNumView(detailData);
        setCmsView(detailData);
        setCountDownView(detailData);
        setLocationView(detailData.getMallName());
    }

    public void setHeaderViewListener(HeaderViewListener listener) {
        this.listener = listener;
    }

    public interface HeaderViewListener {
        void onStateChanged(boolean hasCover);
    }

}
