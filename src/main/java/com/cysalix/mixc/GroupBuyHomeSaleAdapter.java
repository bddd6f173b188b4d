/*
 * Builds the home page group-purchase sale items. requestData asks the presenter for goods by the
 * item model's label ID. bindData rebuilds itemViews from up to three of the returned goods,
 * giving each inflated view a click handler that tracks the click and navigates.
 * trackResourceClick puts together the analytics map sent under resource_click.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.restful.resultdata.HomePageSaleCategoryItemModel;

import java.util.HashMap;
import java.util.List;

/**
 * 首页的团购的广告栏
 */

public class GroupBuyHomeSaleAdapter extends HomeSaleCategoryAdapter<GroupPurchaseGoodModel> {
    public GroupBuyHomeSaleAdapter(Context context, HomePageSaleCategoryItemModel itemModel) {
        super(context, itemModel);
    }

    /**
     * Builds one resource_click event. The ID and title keys are left out when empty, and item
     * type, resource location, page title and resource type come from string resources.
     */
    public void trackResourceClick(int position, String rcId, String rcTitle) {
        HashMap<String, Object> hmap = new HashMap<String, Object>();
        // The rank is 1-based. For example, position 0 is recorded as resource_rank 1.
        hmap.put("resource_rank", position + 1);

        if(!TextUtils.isEmpty(rcId)) {
            hmap.put("item_ID", rcId);
        }

        if(!TextUtils.isEmpty(rcTitle)) {
            hmap.put("item_name", rcTitle);
            hmap.put("resource_content_name", rcTitle);
        }

        hmap.put("item_type", BaseLibApplication.getInstance().getResources().
                getString(com.melretec.main.R.string.easy_view_type_good));
        hmap.put("resource_location", BaseLibApplication.getInstance().getResources().
                getString(com.melretec.main.R.string.easy_view_type_good_goods));
        hmap.put("$title", BaseLibApplication.getInstance().getResources().
                getString(com.melretec.main.R.string.easy_view_page_name_home));

        hmap.put("resource_type", BaseLibApplication.getInstance().getResources().
                getString(com.melretec.main.R.string.easy_view_type_resource));
        StatisticsHelper.trackEventMap("resource_click", hmap);
    }

    @Override
    public void requestData() {
        presenter.loadByLabelId(itemModel.getLabelId());
    }

    @Override
    public void bindData(List<GroupPurchaseGoodModel> datas) {
        // Cleared before the empty check, so a null or empty list leaves no items instead of stale
        // ones from an earlier call.
        itemViews.clear();

        if (datas == null || datas.isEmpty()) {
            return;
        }

        int size = datas.size();
        // Caps the items at three. For example, with 5 goods only indexes 0 to 2 are shown.
        if (size > 3) {
            size = 3;
        }

        for (int i = 0; i < size; i++) {
            final GroupPurchaseGoodModel good = datas.get(i);
            // i changes on each pass, so the listener captures a final copy for the rank it
            // reports.
            final int position = i;
            View itemView = View.inflate(context, com.melretec.main.R.layout.item_home_frag_child_item_sale, null);
            SimpleDraweeView goodsImgSImpleDraweeView = (SimpleDraweeView) itemView.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_top_image);
            TextView goodsTitleTextView = (TextView) itemView.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_title);
            TextView goodsMoneyTextView = (TextView) itemView.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_price);

            // The image, title and low price come straight from the model at index i.
            ImageLoader.newInstance(context).setImage(goodsImgSImpleDraweeView, good.getPicCoverUrl());
            goodsTitleTextView.setText(good.getTitle());
            goodsMoneyTextView.setText(good.getLowPrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a click, it records the click, navigates, sends two statistics events
                    // keyed by group-buy ID, and finally sends the resource click with this item's
                    // position.
                    ClickTracker.trackClick(context, "SY5000", "goodName", good.getTitle());
                    // The route carries gbId and a fixed type of "0". For example, gbId 12 gives
                    // /groupbuyDetail?gbId=12&type=0.
                    ARouter.newInstance().build(String.format("/groupbuyDetail?gbId=%1$s&type=%2$s", good.getGbId(),"0")).navigation();
                    StatisticsHelper.onClickEvent(context, "100004", "id", good.getGbId());
                    StatisticsHelper.onClickEvent(context, "1000002", "id", good.getGbId());
                    trackResourceClick(position, good.getGbId(), good.getTitle());
                }
            });

            // prepareItemView runs before the view is added, so every view in itemViews has gone
            // through it.
            prepareItemView(itemView);
            itemViews.add(itemView);
        }

    }
}
