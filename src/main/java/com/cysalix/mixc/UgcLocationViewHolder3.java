/*
 * Recycler view holder for a UGC location row. initView finds the name and icon views and gives
 * the icon 8dp rounded corners. setData shows the shop name and loads the shop picture, downsized
 * to about 32dp square, when a picture is present. setData expects initView to have already
 * assigned both views.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

public class UgcLocationViewHolder3 extends BaseRecyclerViewHolder<UGCLocationItemModel> {

    public TextView shopNameView;
    public UGCLocationItemModel model;
    public SimpleDraweeView iconView;
    /**
     * Requests the image decoded at about 32dp on each side, which keeps memory low for a small
     * icon.
     */
    public ResizeOptions iconResizeOptions = new ResizeOptions(ScreenUtils.dp2px(32), ScreenUtils.dp2px(32));

    public UgcLocationViewHolder3(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(UGCLocationItemModel model) {
        this.model = model;
        shopNameView.setText(model.getShopName());
        // With an empty or null picture URL, no load is started and the icon view is left as it
        // is.
        if (!TextUtils.isEmpty(model.getShopPicture())) {
            loadImage(model.getShopPicture(), iconView, iconResizeOptions);
        }
    }

    @Override
    public void initView() {
        shopNameView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.item_ugc_hot_topic_name);
        iconView = itemView.findViewById(com.cysalix.mixc.ugc.R.id.ugc_location_item_icon);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ScreenUtils.dp2px(8));
        GenericDraweeHierarchy hierarchy = iconView.getHierarchy();
        // The hierarchy is the object that holds the rounding, so a new one is built when the view
        // has none.
        if (hierarchy == null){
            // Fall back to a fresh hierarchy when the view has none
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).build();
        }
        hierarchy.setRoundingParams(roundingParams);
        // Setting the hierarchy back is needed when it was newly built; without this, the rounding
        // would never reach the view.
        iconView.setHierarchy(hierarchy);
    }
}
