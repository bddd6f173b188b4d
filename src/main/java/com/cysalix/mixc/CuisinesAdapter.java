/*
 * Filter grid of cuisines. Each cell shows a module's name and reflects whether that module is
 * flagged as selected. The adapter only renders the list; changing which item is selected is done
 * on the models outside this code.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.bookedreservation.R;

import java.util.List;

/**
 * 菜系筛选格子：名称，选中的一项标为选中
 */
public class CuisinesAdapter extends BaseRecyclerViewAdapter<ModuleModel> {

    public CuisinesAdapter(Context context, List<ModuleModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is created for each new cell. initView finds the name text once, and
        // setData fills it on every bind.
        return new BaseRecyclerViewHolder<ModuleModel>(parent, R.layout.item_cuisines) {
            TextView nameText;

            @Override
            public void initView() {
                nameText = $(R.id.tv_cuisines_name);
            }

            @Override
            public void setData(ModuleModel data) {
                nameText.setText(data.getName());
                // Set on every bind, so a recycled cell drops the selected state of the item it
                // showed before.
                nameText.setSelected(data.isSelect());
            }
        };
    }
}
