/*
 * Builds the item views of the home page gift section from a list of gift models and reports
 * clicks on them. bindData inflates one view per gift, for at most three gifts, and fills its
 * image, name and point price. It registers each view with the base section and stores it in the
 * shared itemViews list. A click on a gift opens its detail page, fires several tracking events
 * and then calls recordGiftClick with the gift's position. refreshLabel asks the data presenter to
 * reload the section for its category label.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.restful.resultdata.HomePageSaleCategoryItemModel;

import java.util.HashMap;
import java.util.List;

/**
 * 礼物专区
 */
public class HomeGiftSection extends BaseHomeSaleSection<MixcMarketHomeGiftModel> {

    public HomeGiftSection(Context context, HomePageSaleCategoryItemModel model) {
        super(context, model);
    }

    /**
     * Sends a resource_click event whose properties describe one gift; the fixed type, location,
     * title and resource labels are read from string resources each time.
     */
    public void recordGiftClick(int index, String giftName, String giftId) {
        HashMap<String, Object> clickProperties = new HashMap<>();
        // The index is zero-based but the rank is one-based, so the third gift (index 2) is
        // reported as rank 3.
        clickProperties.put("resource_rank", index + 1);
        clickProperties.put("item_name", giftName);
        clickProperties.put("item_ID", giftId);
        clickProperties.put("item_type", BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_home_gift));
        clickProperties.put("resource_location", BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_gift));
        clickProperties.put("$title", BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_page_name_home));
        clickProperties.put("resource_type", BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", clickProperties);
    }

    @Override
    public void bindData(List<MixcMarketHomeGiftModel> datas) {
        // Clearing first means that binding again replaces the earlier views instead of adding to
        // them; null or empty data leaves the list empty.
        itemViews.clear();
        if (datas != null && !datas.isEmpty()) {
            // Only the first three gifts are shown, so five gifts give three views and two gifts
            // give two.
            int maxSize = Math.min(3, datas.size());
            for (int i = 0; i < maxSize; i++) {
                MixcMarketHomeGiftModel modelItem = datas.get(i);
                View root = View.inflate(context, com.melretec.main.R.layout.item_home_frag_child_item_gift, null);
                SimpleDraweeView topImage = root.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_top_image);
                TextView title = root.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_title);
                TextView price = root.findViewById(com.melretec.main.R.id.item_home_frag_child_item_sale_price);
                ImageLoader.newInstance(context).setImage(topImage, modelItem.getGiftPictureUrl());

                title.setText(modelItem.getGiftName());
                price.setText(String.valueOf(modelItem.getMinPoint()));
                // The anonymous listener can only capture effectively final locals, so the loop
                // index is copied here for use when the click happens.
                int j = i;
                root.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClickTracker.trackClick(context, "MM3000", "giftName",
                                modelItem.getGiftName());
                        RouterNavigator.openGiftDetail(modelItem.getGiftId());
                        EventTracker.onClickEvent(context, "300004", "id", modelItem.getGiftId());
                        EventTracker.onClickEvent(context, "100013", "id", modelItem.getGiftId());
                        recordGiftClick(j, modelItem.getGiftName(), modelItem.getGiftId());
                    }
                });
                // Each view goes through the base section's bindItemView before it is stored.
                bindItemView(root);
                itemViews.add(root);
            }
        }
    }

    @Override
    public void refreshLabel() {
        // The reload uses the label id of the category model that was passed to the constructor.
        dataPresenter.loadByLabelId(categoryModel.getLabelId());
    }
}
