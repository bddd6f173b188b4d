/*
 * Binds a title component to a recycler row. initView looks up the background image, introduction
 * and title views by id, and setData relies on those fields being assigned. setData shows and
 * loads the background only for template 1 and hides it otherwise, then fills both texts.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialTitleComponent;

/**
 * desc 标题ViewHolder
 */
public class SpecialTitleViewHolder extends BaseRecyclerViewHolder<SpecialComponentModel> {

    public static final int TEMPLATE_IMAGE           = 1; //图片模板

    public SimpleDraweeView backgroundImage;  //背景图片
    public TextView         introduceText;  //介绍
    public TextView         titleText;   //标题

    public SpecialTitleViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void setData(SpecialComponentModel data) {
        // getTitle() must return a component; a null one makes the next line throw
        // NullPointerException.
        SpecialTitleComponent component = data.getTitle();
        // Every other template value uses GONE, so the image takes no space. Both branches set
        // visibility, so a reused holder never keeps the state from an earlier row.
        if (component.getTemplate() == TEMPLATE_IMAGE) {
            backgroundImage.setVisibility(View.VISIBLE);
            loadImage(component.getImageURL(), backgroundImage);
        } else {
            backgroundImage.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one shows as empty text.
        introduceText.setText(TextUtils.isEmpty(component.getContent()) ? "" : component.getContent());
        titleText.setText(TextUtils.isEmpty(component.getTitle()) ? "" : component.getTitle());
    }

    @Override
    public void initView() {
        introduceText = (TextView) $(com.melretec.special.R.id.tv_special_introduce);

        backgroundImage = (SimpleDraweeView) $(com.melretec.special.R.id.img_bg);

        titleText = (TextView) $(com.melretec.special.R.id.tv_special_title);
    }
}
