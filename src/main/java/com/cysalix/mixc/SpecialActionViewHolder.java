/*
 * Recycler item holder that shows an optional read-count line from a component model's action
 * data. setData keeps the action data component and fills the count from a format string resource.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.special.model.component.SpecialActionDataComponent;
import com.melretec.special.model.component.SpecialComponentModel;

public class SpecialActionViewHolder extends BaseRecyclerViewHolder<SpecialComponentModel> {
    /**
     * Value of isShowViews that means the count is shown; any other value hides it. This field is
     * always 1 and does not depend on the constructor's viewType argument.
     */
    public final int viewType = 1;
    public TextView readCountView;
    public SpecialActionDataComponent actionDataComponent;

    public SpecialActionViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void initView() {
        readCountView = $(com.melretec.special.R.id.tv_read);
    }

    @Override
    public void setData(SpecialComponentModel model) {
        // A null model or missing action data leaves the view untouched, so a recycled row keeps
        // its previous visibility and text.
        if (model != null && model.getActionDataComponent() != null) {
            actionDataComponent = model.getActionDataComponent();
            //是否显示浏览量
            if (actionDataComponent.isShowViews() == viewType) {
                readCountView.setVisibility(View.VISIBLE);
                // A null or empty browse count is shown as 0; for example, null fills the format
                // string with "0".
                String viewNumStr = BaseCommonLibApplication.getApp().getResources().getString(com.melretec.special.R.string.special_component_read, TextUtils.isEmpty(actionDataComponent.getSpecialBrowseCount()) ? "0" : actionDataComponent.getSpecialBrowseCount());
                readCountView.setText(viewNumStr);
            } else {
                readCountView.setVisibility(View.GONE);
            }
        }
    }

}
