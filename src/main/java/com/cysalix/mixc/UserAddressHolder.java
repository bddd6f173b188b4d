package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.UserAddressModel;

/**
 * One address row: contact, phone and the full address, with edit and delete.
 */
public class UserAddressHolder extends BaseRecyclerViewHolder<UserAddressModel> {

    /** The row's edit and delete clicks. */
    public interface IItemEventListener {
        void onDelete(UserAddressModel data);

        void onEdit(UserAddressModel data);
    }

    private final IItemEventListener listener;
    private TextView contactView;
    private TextView phoneView;
    private TextView addressView;

    public UserAddressHolder(ViewGroup parent, int layoutId, IItemEventListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        contactView = (TextView) $(R.id.tv_address_contact);
        phoneView = (TextView) $(R.id.tv_address_phone);
        addressView = (TextView) $(R.id.tv_address_detail);
    }

    @Override
    public void setData(final UserAddressModel model) {
        contactView.setText(model.getContact());
        phoneView.setText(model.getContactPhone());
        addressView.setText(model.getProvince() + model.getCity() + model.getArea() + model.getAddress());
        $(R.id.tv_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(model);
            }
        });
        $(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(model);
            }
        });
    }
}
