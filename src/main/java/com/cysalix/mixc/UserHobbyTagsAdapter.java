/*
 * Creates a HobbyTagsViewHolder from item_user_hobby_tags for every row, whatever the viewType, so
 * all tag groups share one layout. The list passed in goes straight to the base adapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.R;
import com.melretec.user.model.UserHobbyTagsChangedModel;

import java.util.List;

/**
 * The hobby tag page's groups, one HobbyTagsViewHolder each.
 */
public class UserHobbyTagsAdapter extends BaseRecyclerViewAdapter<UserHobbyTagsChangedModel> {

    public UserHobbyTagsAdapter(Context context, List<UserHobbyTagsChangedModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HobbyTagsViewHolder(parent, R.layout.item_user_hobby_tags);
    }
}
