package com.cysalix.mixc;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;

/**
 * Answers of a receiver check on a page that does not donate itself (the card package list): the
 * progress closes, a failure is shown as a toast.
 */
public class DonationViewHelper {

    public static void showDonationUserInfo(BaseFragment fragment, ElectronicDonationUserInfo userInfo) {
        fragment.hideProgressDialog();
    }

    public static void onDonationError(BaseFragment fragment, String errorMsg) {
        fragment.hideProgressDialog();
        ToastUtils.toast(fragment.getContext(), errorMsg);
    }
}
