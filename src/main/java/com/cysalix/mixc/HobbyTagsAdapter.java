/*
 * Lists tags as selectable text items through an anonymous holder. The selected state lives on
 * each TagsTitleModel, so a tap flips the model's flag and mirrors it on the view. Rebinding
 * restores the view from the model, which keeps the selection across recycling.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.R;
import com.melretec.user.model.TagsTitleModel;

import java.util.List;

/**
 * The tags of one hobby group; tapping a tag chooses it or lets it go.
 */
public class HobbyTagsAdapter extends BaseRecyclerViewAdapter<TagsTitleModel> {

    public HobbyTagsAdapter(Context context, List<TagsTitleModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<TagsTitleModel>(parent, R.layout.item_user_hobby_tag) {
            @Override
            public void initView() {
            }

            @Override
            public void setData(final TagsTitleModel tag) {
                // The layout's root is itself the TextView, so the item view is cast directly.
                final TextView title = (TextView) itemView;
                title.setText(tag.getTitle());
                title.setSelected(tag.isSelected());
                // The listener is replaced on each bind and captures the current tag and view.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model changes first and the view copies it, so the two never
                        // disagree.
                        tag.setSelected(!tag.isSelected());
                        title.setSelected(tag.isSelected());
                    }
                });
            }
        };
    }
}
