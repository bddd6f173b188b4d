package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventReasonModel;

/**
 * Recycler row holder that shows one reason: initView finds tv_reason, and setData writes the
 * model's reason text into it and mirrors the model's select flag as the view's selected state.
 */
public class IdeaEventReasonViewHolder extends BaseRecyclerViewHolder<IdeaEventReasonModel> {

    public TextView reasonView;

    public IdeaEventReasonViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(IdeaEventReasonModel data) {
        // reasonView is set only in initView, so setData needs initView to have run first.
        reasonView.setText(data.getReasonContent());
        reasonView.setSelected(data.isSelect());
    }

    @Override
    public void initView() {
        reasonView = $(R.id.tv_reason);
    }
}
