/*
 * Row holder for one ModuleModel: it shows the model's name in orange when the model is selected
 * and in black otherwise.
 */
package com.cysalix.mixc.view.typeRecyclerView.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ModuleModel;


public class TypeHolder extends BaseRecyclerViewHolder<ModuleModel>{

    private TextView mTypeName;
    public TypeHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(ModuleModel data) {
        // Both branches set a colour so that a reused row does not keep the previous item's
        // orange.
        if(data.isSelect()){
            mTypeName.setTextColor(ResourceUtils.getColor(getContext(),R.color.orange));
        }else{
            mTypeName.setTextColor(ResourceUtils.getColor(getContext(),R.color.black));
        }
        mTypeName.setText(data.getName());
    }

    @Override
    public void initView() {
        // setData reads mTypeName, so this lookup must run before any setData call.
        mTypeName = (TextView) $(R.id.tv_type_name);
    }
}
