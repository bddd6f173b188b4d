/*
 * Binds a hobby-tag group to a list row: a type-name heading and a three-column grid of tag
 * titles. initView looks up the views. setData rebuilds the grid adapter over the shared tagTitles
 * list, refills that list from the model and shows or hides the title section.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.TagsTitleModel;
import com.melretec.user.model.UserHobbyTagsChangedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户兴趣爱好ViewHolder
 */
public class HobbyTagsViewHolder extends BaseRecyclerViewHolder<UserHobbyTagsChangedModel> {

    public TextView typeNameView;
    public RelativeLayout hobbyTagsTitleLayout;
    public RecyclerView tagsRecyclerView;
    /**
     * This list is passed to every new adapter. It is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the same list object.
     */
    public List<TagsTitleModel> tagTitles = new ArrayList<TagsTitleModel>();
    public HobbyTagsAdapter adapter;

    public HobbyTagsViewHolder(ViewGroup parent, int layoutid) {
        super(parent, layoutid);
    }

    @Override
    public void initView() {
        typeNameView = (TextView) $(com.melretec.user.R.id.tv_type_name);
        hobbyTagsTitleLayout = (RelativeLayout) $(com.melretec.user.R.id.rl_hobby_tags_title);
        tagsRecyclerView = (RecyclerView) $(com.melretec.user.R.id.rv_tags);
    }

    @Override
    public void setData(UserHobbyTagsChangedModel model) {
        // A new adapter and layout manager are created on every bind, so a recycled holder drops
        // the adapter from its previous bind.
        adapter = new HobbyTagsAdapter(getContext(),tagTitles);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        tagsRecyclerView.setLayoutManager(mLayoutManager);
        tagsRecyclerView.setAdapter(adapter);
        // With a null model, the new adapter shows whatever tagTitles still holds from the
        // previous bind. The title section and type name also stay as they were.
        if (model != null) {
            if (model.getValues() != null && model.getValues().size() > 0) {
                if (tagTitles.size() > 0){
                    tagTitles.clear();
                }
                tagTitles.addAll(model.getValues());
                adapter.notifyDataSetChanged();
                hobbyTagsTitleLayout.setVisibility(View.VISIBLE);
            } else {
                tagTitles.clear();
                adapter.notifyDataSetChanged();
                hobbyTagsTitleLayout.setVisibility(View.GONE);
            }

            // An empty type name leaves the text from a previous bind in place, because nothing
            // here resets it.
            if (!TextUtils.isEmpty(model.getTypeName())){
                typeNameView.setText(model.getTypeName());
            }

        }
    }
}
