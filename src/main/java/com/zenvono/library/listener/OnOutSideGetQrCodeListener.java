package com.zenvono.library.listener;

/** The app fetches the code data itself and hands it back through applyServerQrCode. */
public interface OnOutSideGetQrCodeListener {
    void getQrCode(int type, boolean isOverTime);
}
