/*
 * Groups the contracts of a rental detail screen. A loader fetches the detail for a code, a view
 * exposes its activity and widgets and receives loaded or failed results, and a listener loads
 * user info. Both loaders deliver results through a LoadCallback instead of a return value.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.view.RentalAddressView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.labelView.LabelCustomView;

public interface RentalInfoContracts {

    interface RentalInfoLoader {
        void loadRentalInfoDetail(String code, LoadCallback<RentalInfoDetailModel> callback);
    }

    interface RentalInfoView extends BaseView {
        Activity getActivity();

        void onDetailLoaded(RentalInfoDetailModel rentalInfoDetailModel);

        SimpleDraweeView getTopImageView();

        TextView getGoodNameView();

        TextView getGoodExactDescView();

        TextView getStateView();

        RentalAddressView getAddressView();

        LabelCustomView getOtherDescView();

        void onLoadFailed(String message);
    }

    interface UserInfoListener {
        void loadUserInfo(LoadCallback<UserInfoResultData> callback);
    }
}
