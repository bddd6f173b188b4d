/*
 * Posted by WriteTask 1500 ms after a registration packet to tell the listener the QR code may be
 * shown again.
 */
package com.zenvono.library.ble;

class VisibleTask implements Runnable{
    final WriteTask writeTask ;
    public VisibleTask(WriteTask writeTask) {
        this.writeTask = writeTask;
    }
    @Override
    public void run() {
        BleQrAdvertiser.getQrCodeListener(this.writeTask.callback.owner).OnBlueToothQrCodeVisible();
    }
}
