/*
 * Binds the group-buying instructions of a GroupBuyingNumberListModel into a single TextView,
 * which initView looks up.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;

public class GroupBuyNumberViewHolder extends BaseRecyclerViewHolder<GroupBuyingNumberListModel> {

    public TextView introductionText;

    public GroupBuyNumberViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void setData(GroupBuyingNumberListModel data) {
        // A null model leaves the view untouched, so a reused holder keeps its earlier text. Null
        // or empty instructions show as an empty string.
        if (data == null) {
            return;
        }

        introductionText.setText(TextUtils.isEmpty(data.getGroupbuyingInstructions()) ? "" : data.getGroupbuyingInstructions());
    }

    @Override
    public void initView() {
        introductionText = (TextView) $(com.melretec.groupbuy.R.id.tv_introduction);
    }
}
