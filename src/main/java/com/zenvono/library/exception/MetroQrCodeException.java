package com.zenvono.library.exception;

/** The local ride code is out of date or the phone's clock is wrong; the type says which. */
public class MetroQrCodeException extends Exception {
    private final MetroQrCodeExcetpionType type;

    public MetroQrCodeException(MetroQrCodeExcetpionType type, String message) {
        super(message);
        this.type = type;
    }

    public MetroQrCodeExcetpionType getType() {
        return type;
    }
}
