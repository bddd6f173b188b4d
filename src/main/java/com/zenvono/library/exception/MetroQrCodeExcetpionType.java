package com.zenvono.library.exception;

/** Why the local ride code can't be used as it is. */
public enum MetroQrCodeExcetpionType {
    QRCODE_PHONE_TIME_ERROR(1),
    QRCODE_REFERSH(2),
    QRCODE_REFERSH_SHOW_QRCODE(3);

    private final int code;

    MetroQrCodeExcetpionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
