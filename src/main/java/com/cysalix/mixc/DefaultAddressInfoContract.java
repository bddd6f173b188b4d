package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.H5AddressInfoModel;

/**
 * The member's default delivery address, as the order confirm page takes it.
 */
public interface DefaultAddressInfoContract {

    interface DefaultAddressInfoView extends IBaseView {
        void onDefaultAddressLoaded(H5AddressInfoModel model);

        void onAddressCleared(String message);
    }
}
