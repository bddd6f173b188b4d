/*
 * Native layout for a special-topic detail page, built on BaseSpecialView with its scroll view and
 * loading view. onViewInflated caches the title, subtitle, watch-count, description and
 * content-block views from the inflated layout. onBindDetail then copies the matching fields of a
 * SpecialDetailModel into them.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.specialView.SpecialDetailInfoView;
import com.melretec.special.specialView.SpecialScrollView;

public class SpecialDetailNativeView extends BaseSpecialView {

    public TextView titleView;
    public TextView watchCountView;
    public TextView descriptionView;
    public TextView subtitleView;
    public SpecialDetailInfoView detailInfoView;


    /**
     * Both views are passed straight to the base class, which owns inflation and loading state.
     */
    public SpecialDetailNativeView(SpecialScrollView specialScrollView, LoadingView loadingView) {
        super(specialScrollView, loadingView);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.special.R.layout.layout_special_detail_native_content;
    }

    /**
     * Must run before onBindDetail; until then every cached field is null and binding would throw.
     */
    @Override
    public void onViewInflated(View view) {
        titleView = (TextView) view.findViewById(com.melretec.special.R.id.tv_title);
        watchCountView = (TextView) view.findViewById(com.melretec.special.R.id.tv_watch);
        descriptionView = (TextView) view.findViewById(com.melretec.special.R.id.tv_des);
        subtitleView = (TextView) view.findViewById(com.melretec.special.R.id.tv_sub_title);
        detailInfoView = (SpecialDetailInfoView) view.findViewById(com.melretec.special.R.id.detail_info);
    }

    @Override
    public void onBindDetail(SpecialDetailModel specialDetailModel) {
        // A null model throws here, before any view is filled.
        titleView.setText(specialDetailModel.getSpecialTitle());
        subtitleView.setText(specialDetailModel.getSpecialSubtitle());
        // The browse count is first formatted by NumberFormatUtils.formatCount, then inserted into
        // the special_detail_brows_count_tip string template.
        watchCountView.setText(watchCountView.getContext().getString(com.melretec.special.R.string.special_detail_brows_count_tip, NumberFormatUtils.formatCount(specialDetailModel.getSpecialBrowseCount())));
        descriptionView.setText(specialDetailModel.getIntroduction());
        // The content blocks are handed as a whole to SpecialDetailInfoView, which renders them.
        detailInfoView.setDetailInfo(specialDetailModel.getContentBlocks());

    }
}
