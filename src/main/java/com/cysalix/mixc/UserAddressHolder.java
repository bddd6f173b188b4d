package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.database.helper.AreaModelDaoHelper;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.user.model.UserAddressModel;

/**
 * One address row: contact, phone and the full address (the area codes' names from the area database), with edit and
 * delete.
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
        addressView.setText(areaName(model.getProvince()) + areaName(model.getCity()) + areaName(model.getArea()) + model.getAddress());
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

    /** The area's name for its code; the value itself where the database holds no such code. */
    private static String areaName(String code) {
        AreaModel area = AreaModelDaoHelper.newInstance().getAreaModelByCode(code);
        return area == null ? code : area.getName();
    }
}
