package com.zenvono.library.listener;

/** Bluetooth adapter and advertising state changes of the ride code. */
public interface OnBlueToothListener {
    void OnBlueToothStateChange(int state);

    void OnBlueToothAdvertiseStateChange(int state);
}
