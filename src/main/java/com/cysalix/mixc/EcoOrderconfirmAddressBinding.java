/*
 * Wraps an already inflated address layout and looks up its add-address prompt and address line by
 * id once, in the constructor. bind neither inflates nor attaches anything; the view passed to it
 * becomes getRoot() unchanged.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melretec.basecommonlib.view.imagetextline.ImageTextLineView;
import com.melretec.eco.R;

/** View binding for R.layout.eco_orderconfirm_address (included as the delivery floor's address): the add-address prompt and the address line. */
public final class EcoOrderconfirmAddressBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View addAddressView;
    @NonNull
    public final ImageTextLineView addressView;

    /**
     * Private, so bind is the only way to create a binding.
     */
    private EcoOrderconfirmAddressBinding(View rootView) {
        this.rootView = rootView;
        addAddressView = rootView.findViewById(R.id.tv_add_address);
        addressView = rootView.findViewById(R.id.view_address);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EcoOrderconfirmAddressBinding bind(@NonNull View rootView) {
        return new EcoOrderconfirmAddressBinding(rootView);
    }
}
