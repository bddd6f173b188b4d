// Stand-in for the QR-code scanner library's camera manager (com.uuzuche.lib_zxing): a device,
// so there is no driver to open; it only keeps whether one is open.
package com.uuzuche.lib_zxing.camera;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();
    private boolean open;

    public static CameraManager get() {
        return INSTANCE;
    }

    public void openDriver() {
        open = true;
    }

    public void closeDriver() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
