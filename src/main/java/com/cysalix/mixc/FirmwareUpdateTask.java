/*
 * Loads firmware for an update and starts it on the connection: an even firmware number selects
 * the B image URL and an odd one the A image URL. Each image is read from the cache when present
 * and downloaded otherwise, then wrapped in a FirmwareImage with the protocol version (3, 2, 1, or
 * 0 if unknown). upgradeFirmware is then posted to the connection's handler, so commands start on
 * the handler's thread.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.Hardware;
import com.zalvania.sdk.Version;

import java.io.File;

/**
 * Task to update firmware.
 *
 */

public class FirmwareUpdateTask implements Runnable{
    private final BeaconConnection connection;
    private final Hardware hardware;
    private final FirmwareUpdateListener callback;

    public FirmwareUpdateTask(BeaconConnection connection, Hardware hardware, FirmwareUpdateListener callback) {
        this.connection = connection;
        this.hardware = hardware;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] data = null;
        // Example: firmware number 12 picks the B image, and 13 picks the A image.
        if (hardware.getFirmwareNum() % 2 == 0) {
            DebugLogger.log("B");
            if (FirmwareFileUtils.isCached(connection.context, hardware.getFirmwareBUrl())) {
                File file = CacheFiles.getCacheFile(connection.context,
                        hardware.getFirmwareBUrl());
                String path = file.getPath();
                data = FirmwareFileUtils.readBytes(path);
                DebugLogger.log("B=exitesFile");
            } else {
                DebugLogger.log("B=not exitesFile");
                data = FirmwareFileUtils.download(connection.context, hardware.getFirmwareBUrl());
            }
        } else {
            DebugLogger.log("A");
            if (FirmwareFileUtils.isCached(connection.context, hardware.getFirmwareAUrl())) {
                File file = CacheFiles.getCacheFile(connection.context, hardware.getFirmwareAUrl());
                String path = file.getPath();
                data = FirmwareFileUtils.readBytes(path);
                DebugLogger.log("A=exitesFile");
            } else {
                DebugLogger.log("A=not exitesFile");
                data = FirmwareFileUtils.download(connection.context, hardware.getFirmwareAUrl());
            }
        }

        final byte[] firmwareData = data;
        System.out.println("固件长度：" + firmwareData.length);
        // The version is read when the download completes, so a reset during the download leaves
        // deviceVersion 0.
        Version version = connection.deviceProtocol != null ? connection.deviceProtocol.getVersion() : Version.UNKNOWN;
        int deviceVersion = 0;
        if (version == Version.V3){
            deviceVersion = 3;
        }else if (version == Version.V2){
            deviceVersion = 2;
        }else if (version == Version.V1){
            deviceVersion = 1;
        }

        final FirmwareImage firmwareObj = new FirmwareImage();
        firmwareObj.setDeviceVersion(deviceVersion);
        firmwareObj.setData(firmwareData);
        firmwareObj.setHardwareType(hardware.getHardwareType());
        firmwareObj.setFirmwareNum(hardware.getFirmwareNum());

        // A reset before this runs removes the posted runnable, because reset clears every handler
        // callback.
        connection.handler.post(new Runnable() {
            @Override
            public void run() {
                connection.upgradeFirmware(firmwareObj, callback);
            }
        });
    }
}
