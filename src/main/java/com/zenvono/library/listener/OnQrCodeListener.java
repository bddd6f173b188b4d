package com.zenvono.library.listener;

import java.util.Date;

/** What the ride code shows, and what a gate reports after it opened. */
public interface OnQrCodeListener {
    void showQrCode(String content, byte[] qrCodeBytes, int status);

    void createQrCodeError();

    void phoneTimeValidateError();

    void OnBlueToothQrCodeShowDefault();

    void OnBlueToothQrCodeVisible();

    void OnBlueToothQrCodeInVisible();

    void OpenDoorSuccess(String stationName, String cardType, int stationType, String stationNo,
                         String gateNo, int direction, boolean isBom, Date date);
}
