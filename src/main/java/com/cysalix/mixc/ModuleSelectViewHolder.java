/*
 * Row holder that shows a module name and, when the module is selected, an icon and name color
 * taken from a supplied color-and-image provider. setData relies on the views looked up in
 * initView.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.model.ModuleModel;

public class ModuleSelectViewHolder extends BaseRecyclerViewHolder<ModuleModel> {
    public ImageView selectedIcon;
    public TextView nameText;
    public  ColorAndImgInterface colorImgProvider;

    public ModuleSelectViewHolder(ViewGroup parent, @LayoutRes int layoutId, ColorAndImgInterface colorImgProvider) {
        super(parent, layoutId);
        this.colorImgProvider = colorImgProvider;
    }

    @Override
    public void setData(ModuleModel data) {
        // Color and image are fetched on every bind, even for unselected rows, so the provider
        // must not be null.
        int color = colorImgProvider.getColor();
        int imgResourceId = colorImgProvider.getImgResourceId();

        LogUtil.e("color","setData,color=" + color  + ",data.isSelected=" + data.isSelect());
        if(data.isSelect()){

            selectedIcon.setVisibility(View.VISIBLE);
            selectedIcon.setImageResource(imgResourceId);
            // The provider's color is treated as a color resource ID resolved through
            // ResourceUtils, not as a color value.
            nameText.setTextColor(ResourceUtils.getColor(getContext(), color));

        }else{
            // Unselected rows hide the icon entirely and fall back to the default content text
            // color.
            selectedIcon.setVisibility(View.GONE);
            nameText.setTextColor(ResourceUtils.getColor(getContext(), com.melretec.basecommonlib.R.color.text_content_color));
        }
        nameText.setText(data.getName());
    }

    @Override
    public void initView() {
        nameText = (TextView) $(com.melretec.basecommonlib.R.id.tv_type_name);
        selectedIcon = (ImageView) $(com.melretec.basecommonlib.R.id.iv_type_selected);
    }

    public interface ColorAndImgInterface{
        int getColor();
        int getImgResourceId();
    }
}
