/*
 * Binds the address list to rows that are all UserAddressHolder instances. One listener is handed
 * to every row, so edit and delete clicks from any row reach the same page.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.UserAddressModel;

import java.util.List;

/**
 * The address list page's rows, one UserAddressHolder each.
 */
public class UserAddressAdapter extends BaseRecyclerViewAdapter<UserAddressModel> {

    /**
     * This listener is shared by every holder this adapter creates, and it receives the clicked
     * row's model.
     */
    private final UserAddressHolder.IItemEventListener listener;

    public UserAddressAdapter(Context context, List<UserAddressModel> list, UserAddressHolder.IItemEventListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, since the list has only one kind of
        // row.
        return new UserAddressHolder(parent, R.layout.item_user_address, listener);
    }
}
