/*
 * Recycler view holder that shows a module's name. initView looks up the TextView that setData
 * fills, so initView must run before setData.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.ModuleModel;
import androidx.annotation.LayoutRes;

public class ModuleViewHolder2 extends BaseRecyclerViewHolder<ModuleModel> {
    public TextView nameView;

    public ModuleViewHolder2(ViewGroup viewGroup, @LayoutRes int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    public void initView() {
        nameView = (TextView) $(com.melretec.shop.R.id.tv_name);
    }

    @Override
    public void setData(ModuleModel model) {
        nameView.setText(model.getName());
    }
}
