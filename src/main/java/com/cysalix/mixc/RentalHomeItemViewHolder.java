/*
 * Recycler view holder for one rental home list item. initView looks up the picture, name and
 * remaining-amount views, and setData fills them from the model, formatting the amount through a
 * string resource.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.rental.model.RentalHomeListItemModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class RentalHomeItemViewHolder extends BaseRecyclerViewHolder<RentalHomeListItemModel> {
    public SimpleDraweeView mPictureView;
    public TextView mNameView;
    public TextView mAmountView;

    public RentalHomeItemViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(RentalHomeListItemModel model) {
        mPictureView.setImageURI(model.getCoverImg());
        mNameView.setText(model.getName());
        // Formats the left amount into the rental_home_item_left_amount resource using the
        // application instance's resources rather than the item view's context.
        mAmountView.setText(BaseLibApplication.getInstance().getResources().getString(com.cysalix.mixc.rental.R.string.rental_home_item_left_amount, model.getLeftAmt()));
    }

    @Override
    public void initView() {
        // Binds the views by id. setData relies on these fields having been set here first.
        mPictureView = (SimpleDraweeView) $(com.cysalix.mixc.rental.R.id.item_rental_home_list_pic);
        mNameView = (TextView) $(com.cysalix.mixc.rental.R.id.item_rental_home_list_name);
        mAmountView = (TextView) $(com.cysalix.mixc.rental.R.id.item_rental_home_list_left_amount);
    }
}
