/*
 * Binds one row of a location picker list according to the row's view holder type. Type 2 is the
 * fixed change-mall row. Type 3 is a mall row showing its name, its selection state and a current
 * tag when it is the current mall. Any other type leaves the views as a previous binding set them.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

/**
 * 创建 UGC 选择定位的选项
 */
public class UgcLocationViewHolder4 extends BaseRecyclerViewHolder<UGCActivityItemModel> {

    public TextView iconView;
    public TextView nameText;
    public TextView currentTag;
    public TextView selectedCheck;

    /**
     * Fetched from LocationFormatter on the first type 3 bind and reused afterwards; a null result
     * is looked up again next time.
     */
    public MallModel currentMall;

    public UgcLocationViewHolder4(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        nameText = itemView.findViewById(R.id.item_ugc_location_name);
        selectedCheck = itemView.findViewById(R.id.item_ugc_hot_topic_check);
        iconView = itemView.findViewById(R.id.ugc_location_item_icon);
        currentTag = itemView.findViewById(R.id.item_ugc_location_current_tag);
        selectedCheck.setSelected(false);
    }

    @Override
    public void setData(UGCActivityItemModel data) {
        int viewHolderType = data.getViewHolderType();

        // 2：切换商场，3：商场选项
        if (viewHolderType == 2) {
            iconView.setBackgroundResource(R.mipmap.icon_location_list_change_mall);
            nameText.setText(R.string.ugc_change_mall);
            currentTag.setVisibility(View.GONE);
        } else if (viewHolderType == 3) {
            iconView.setBackgroundResource(R.mipmap.icon_ugc_location_current_mall);
            // Falls back to an empty name when no mall was chosen.
            String name = "";
            if (data.getChooseMall() != null) {
                name = data.getChooseMall().getMallName();
            }
            nameText.setText(name);

            selectedCheck.setSelected(data.isSelected());

            if (currentMall == null) {
                currentMall = LocationFormatter.getCurrentMall();
            }

            // The tag needs both a chosen mall and a current mall, with mall codes that are equal
            // by equals.
            if (data.getChooseMall() != null && (currentMall != null
                    && currentMall.getMallCode().equals(data.getChooseMall().getMallCode()))) {
                currentTag.setVisibility(View.VISIBLE);
            } else {
                currentTag.setVisibility(View.GONE);
            }
        }
    }
}
