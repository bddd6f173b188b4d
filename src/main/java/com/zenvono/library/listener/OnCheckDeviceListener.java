package com.zenvono.library.listener;

/** Result of the device check before the ride code starts: 0 passes; 1 to 6 name what is missing. */
public interface OnCheckDeviceListener {
    void OnCheckDevice(int state);
}
