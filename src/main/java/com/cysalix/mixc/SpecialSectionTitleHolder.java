/*
 * Recycler view holder that shows a section's title and subtitle, looking up its two text views in
 * initView and filling them in setData.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.R;
import com.melretec.special.model.component.SpecialComponentModel;

public class SpecialSectionTitleHolder extends BaseRecyclerViewHolder<SpecialComponentModel> {
    public TextView titleView;
    public TextView subTitleView;

    public SpecialSectionTitleHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * setData needs initView to have run and getSectionTitle() to be non-null, since both are
     * dereferenced without checks.
     */
    @Override
    public void setData(SpecialComponentModel data) {
        titleView.setText(data.getSectionTitle().getTitle());
        subTitleView.setText(data.getSectionTitle().getSubTitle());
    }

    @Override
    public void initView() {
        titleView = (TextView) $(R.id.tv_title);
        subTitleView = (TextView) $(R.id.tv_sub_title);
    }
}
