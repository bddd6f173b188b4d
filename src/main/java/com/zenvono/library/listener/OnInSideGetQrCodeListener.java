package com.zenvono.library.listener;

/** Progress of the code data request that the advertiser makes itself. */
public interface OnInSideGetQrCodeListener {
    void onGetQrCodeLoaingShow();

    void onGetQrCodeLoaingDismiss();

    void OnBlueToothQrGetCodeError(String errCode, String errMsg);
}
