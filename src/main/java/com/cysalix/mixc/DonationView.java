package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;

/**
 * View of the e-card CardActionPresenter: the answer to a donation or a receipt (by its request
 * code), the receiver found by phone, and why a request failed.
 */
public interface DonationView extends IBaseView {

    void showResult(int requestCode);

    void showFailure(int code, String message);

    void showUserInfo(ElectronicDonationUserInfo userInfo);

    void showValidationError(String message);
}
