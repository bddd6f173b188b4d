/*
 * Binds a ModuleModel to a list row that shows its name, sets the name colour and the button's
 * selected state from isSelect, and reports row taps to a ModuleClickListener. setData relies on
 * the two text views that initView looks up.
 */
package com.cysalix.mixc;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.ModuleModel;

public class ModuleViewHolder extends BaseRecyclerViewHolder<ModuleModel> {
    public TextView nameView;
    public TextView buttonView;
    /**
     * May be null, in which case clicks are ignored.
     */
    public ModuleClickListener listener;

    public ModuleViewHolder(View itemView, ModuleClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initView() {
        nameView = itemView.findViewById(com.melretec.shop.R.id.item_mall_shop_detail_layout_name);
        buttonView = itemView.findViewById(com.melretec.shop.R.id.item_mall_shop_detail_layout_button);
    }

    @Override
    public void setData(final ModuleModel model) {
        nameView.setText(model.getName());
        // Picks one of two colour resources by isSelect; the same flag drives the button's
        // selected state on the next line.
        nameView.setTextColor(model.isSelect() ? nameView.getContext().getResources().getColor(com.melretec.shop.R.color.color_fe694b) : nameView.getContext().getResources().getColor(com.melretec.shop.R.color.color_333333));
        buttonView.setSelected(model.isSelect());
        // A new listener is set on every bind, so a recycled row reports the model it currently
        // shows rather than an earlier one.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModuleClick(model);
                }
            }
        });
    }
}
