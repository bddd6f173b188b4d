/*
 * Streams a firmware image to a beacon one frame at a time, with each verified response triggering
 * the next write. attachGattAndStart builds the first frame, and execute writes whatever
 * firmwareData currently holds. handleResponse pulls further frames from the FirmwarePackage with
 * nextFrame, reports progress to callback, and finally notifies listener.
 */
package com.cysalix.mixc;

public class FirmwareWriteTask2 extends BeaconCommand {

    public final FirmwarePackage firmware;
    public final WriteProgressListener callback;

    public byte[] firmwareData = null;

    public FirmwareWriteTask2(FirmwarePackage firmware, WriteProgressListener callback) {
        this.firmware = firmware;
        this.callback = callback;
    }

    @Override
    public String getName() {
        return "写入固件数据";
    }

    @Override
    public boolean handleResponse(byte[] resp) {
        // A response that fails verification returns false before cancelTimeout, so the pending
        // timeout stays armed.
        if (!verifyResponse(resp)) {
            return false;
        }
        cancelTimeout();

        // Completion reports total over total, for example 4096 of 4096.
        if (firmware.isFinished()) {
            log("固件数据写入完成！");
            if (callback != null) {
                callback.onProgress(firmware.getTotalLength(), firmware.getTotalLength());
            }
            if (listener != null) {
                listener.onFinished(this);
            }
        } else {
            if (callback != null) {
                callback.onProgress(firmware.getWrittenLength(), firmware.getTotalLength());
            }
            byte[] nextFrameData = firmware.nextFrame();
            firmwareData = PacketBuilder.buildPayloadFrame25(nextFrameData);
            scheduleTimeout();
            execute();
        }
        return true;
    }

    @Override
    public void execute() {
        write(firmwareData);
    }

    @Override
    public void attachGattAndStart(BeaconGattHelper gattHelper) {
        log("固件数据写入开始！");
        // The first frame is built before the base start so that firmwareData is set when execute
        // writes it.
        byte[] firstFrameData = firmware.nextFrame();
        firmwareData = PacketBuilder.buildPayloadFrame25(firstFrameData);
        super.attachGattAndStart(gattHelper);
    }
}
