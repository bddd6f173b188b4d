/*
 * Builds a device descriptor from the stored vendor key and the device identifiers, stamps it with
 * an Adler-32 checksum over its fields, and keeps the first one built for later calls.
 * getDeviceInfo returns the cached descriptor or calls createDeviceInfo, which fills every field
 * and then calls computeChecksum.
 */
package com.cysalix.mixc;

import android.content.Context;

import java.util.zip.Adler32;

/**
 * 封装DeviceInfo的具体逻辑
 */
public class DeviceInfoHelper3 {

    public static DeviceInfo2 cachedInfo;
    public static final Object lock = new Object();

    /**
     * 计算参数校验和
     */
    public static long computeChecksum(DeviceInfo2 info) {
        if (info == null) {
            return 0;
        }

        // Fields are joined with no separator in the order vendorKey, deviceId, createTime, did,
        // uuid, so reordering them changes every checksum.
        String checksum = String.format("%s%s%s%s%s",
                info.getVendorKey(), info.getDeviceId(), info.getCreateTime(), info.getDid(), info.getUuid());
        if (TextUtil.isEmpty(checksum)) {
            return 0;
        }

        Adler32 alder = new Adler32();
        alder.reset();
        alder.update(checksum.getBytes());
        return alder.getValue();
    }

    /**
     * 创建DeviceInfo
     */
    public static DeviceInfo2 createDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Serializes creation on lock; each direct call still returns a new descriptor with its
        // own timestamp.
        synchronized (lock) {
            SettingsStore store = SettingsStore.getInstance(context);
            String vendorKey = store.getVendorKey();
            if (TextUtil.isEmpty(vendorKey)) {
                return null;
            }

            // Only one trailing newline is dropped; other whitespace stays in the key.
            if (vendorKey.endsWith("\n")) {
                vendorKey = vendorKey.substring(0, vendorKey.length() - 1);
            }
            DeviceInfo2 info = new DeviceInfo2();
            long time = System.currentTimeMillis();

            String uuid = DeviceIdentifiers.getUuid(context);
            String did = DeviceIdentifiers.getDid(context);

            info.setUuid(uuid);
            // deviceId takes the same uuid value, so both feed the checksum identically.
            info.setDeviceId(uuid);
            info.setCreateTime(time);
            info.setDid(did);
            info.setVendorKey(vendorKey);

            // Runs only after all fields are set, because the checksum reads them.
            long checksum = computeChecksum(info);
            info.setChecksum(checksum);

            return info;
        }
    }

    /**
     * 获取DeviceInfo，如果还未创建则创建
     */
    public synchronized static DeviceInfo2 getDeviceInfo(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        // A null context returns the cache as it stands, and a failed creation leaves it null so
        // the next call tries again.
        if (context != null) {
            // 创建DeviceInfo
            cachedInfo = createDeviceInfo(context);
        }
        return cachedInfo;
    }

}
