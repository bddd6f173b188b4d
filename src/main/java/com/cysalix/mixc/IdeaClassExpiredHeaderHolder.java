/*
 * Recycler header row showing the fixed idea_class_expired_head_tip text; the constructor does all
 * the setup, so initView and setData leave the view as built and the bound model is never read.
 */
package com.cysalix.mixc;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.mixcevent.model.IdeaClassModel;

public class IdeaClassExpiredHeaderHolder extends BaseRecyclerViewHolder<IdeaClassModel> {

    public int itemHeight;

    public IdeaClassExpiredHeaderHolder(View itemView) {
        super(itemView);
        // 58 dp converted to pixels, kept in itemHeight and used as the fixed row height.
        itemHeight = ScreenUtils.dp2px(58.0F);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight));
        // The item view must itself be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) itemView;
        textView.setTextColor(ContextCompat.getColor(getContext(), com.melretec.basecommonlib.R.color.color_333333));
        textView.setText(com.melretec.mixcevent.R.string.idea_class_expired_head_tip);
        textView.setPadding(ScreenUtils.dp2px(14.0F), ScreenUtils.dp2px(28.0F), 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(IdeaClassModel data) {

    }
}
