/*
 * Buffers beacon, GPS and sensor readings as typed DataModel records in one shared static list. A
 * self-rescheduling one-second loop hands the whole batch to the registered listener and then
 * empties it. start clears the buffer, sets the running flag, bumps the generation and runs the
 * first tick at once. stop only lowers the flag, so the next tick clears what is buffered and
 * posts no further tick.
 */
package com.jaldevex.android.amazinglocator;

import android.util.Log;

import com.jaldevex.android.amazinglocator.util.Beacon;
import com.jaldevex.android.amazinglocator.util.DataModel;
import com.jaldevex.android.amazinglocator.util.GpsDataModel;
import com.jaldevex.android.amazinglocator.util.GpsLocation;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {

    private static final String TAG = "DataManager";

    /**
     * Records gathered since the last flush. The listener receives this same list object, and it
     * is cleared as soon as onDataUpdate returns, so a listener that keeps the data must copy it.
     */
    private static List<Object> sDataList = new ArrayList<>();
    private static ActionListener sActionListener;
    private static boolean sRunning = false;
    /**
     * Bumped by each start; a pending tick posted under an older value does nothing, so repeated
     * start calls do not stack tick chains.
     */
    private static int sGeneration = 0;

    private DataManager() {
    }

    public static void addData(Object data) {
        sDataList.add(data);
    }

    public static void clear() {
        sDataList.clear();
    }

    /**
     * Keeps one beacon per key, with later entries in the input overwriting earlier ones, then
     * orders the survivors by ascending createdTimestamp.
     */
    private static List<Beacon> mergeBeaconList(List<Beacon> beaconList) {
        Map<String, Beacon> beaconMap = new HashMap<>();
        for (Beacon beacon : beaconList) {
            beaconMap.put(beacon.getKey(), beacon);
        }
        List<Beacon> list = new ArrayList<>(beaconMap.values());
        list.sort((o1, o2) -> (int) (o1.createdTimestamp - o2.createdTimestamp));
        return list;
    }

    /**
     * Each row is uuid, major, minor, rssi, txPower, plus battery when newVersion is set; in that
     * case both major and battery are derived from the raw major field.
     */
    public static void onBeaconUpdate(List<Beacon> beaconList, double timestamp, boolean newVersion) {
        beaconList = mergeBeaconList(beaconList);

        List<List<Object>> res = new ArrayList<>();
        for (Beacon b : beaconList) {
            List<Object> row = new ArrayList<>();
            row.add(b.uuid);
            if (newVersion) {
                row.add(Beacon.getMajor(b.major));
            } else {
                row.add(b.major);
            }
            row.add(b.minor);
            row.add(b.rssi);
            row.add(b.txPower);
            if (newVersion) {
                row.add(Beacon.getBattery(b.major));
            }
            res.add(row);
        }
        // sorted by rssi
        Collections.sort(res, (o1, o2) -> (Integer) o1.get(3) - (Integer) o2.get(3));
        DataModel<List<List<Object>>> dm = new DataModel<>(timestamp);
        dm.type = "ibeacon";
        dm.res = res;
        addData(dm);
    }

    public static void onGpsLocationUpdate(GpsLocation loc, double timestamp) {
        GpsDataModel gdm = new GpsDataModel(timestamp);
        gdm.type = "gps";
        // Labels the coordinate frame of the stored location; each record is also logged as JSON
        // at error level.
        gdm.frame = "gcj02";
        gdm.res =loc;
        addData(gdm);
        Log.e(TAG, "gps:"+ GsonUtil.toJson(gdm));
    }

    /**
     * Unrecognised type strings add nothing. Compass keeps only values[0], so an empty array
     * throws there; every other type stores the array reference itself, so later writes by the
     * caller show in the buffered record.
     */
    public static void onSensorUpdate(String type, float[] values, double timestamp) {
        switch (type) {
            case "compass": {
                DataModel<Float> dm = new DataModel<>(timestamp);
                dm.type = type;
                dm.res = values[0];
                addData(dm);
                break;
            }
            case "accelerometer":
            case "gyroscope":
                // fall through
            case "magnetic":
                // fall through
            case "magneticUncalib": {
                DataModel<float[]> dm = new DataModel<>(timestamp);
                dm.type = type;
                dm.res = values;
                addData(dm);
                break;
            }
            case "deviceMotion": {
                DataModel<float[]> dm = new DataModel<>(timestamp);
                dm.type = type;
                dm.res = values;
                addData(dm);
                break;
            }
        }
    }

    public static void setActionListener(ActionListener listener) {
        DataManager.sActionListener = listener;
    }

    public static void start() {
        // Clearing before raising the flag drops readings gathered while stopped, so the first
        // flush holds only new data.
        DataManager.clear();
        DataManager.sRunning = true;
        DataManager.sGeneration++;
        DataManager.update();
    }

    public static void stop() {
        // Pending ticks are not cancelled; the next one sees the flag down, clears the buffer and
        // stops rescheduling.
        DataManager.sRunning = false;
    }

    public static void update() {
        if (!DataManager.sRunning) {
            DataManager.clear();
            return;
        }
        // With no listener the buffer is kept, so records pile up until a listener is set.
        if (sActionListener != null && !sDataList.isEmpty()) {
            sActionListener.onDataUpdate(sDataList);
            sDataList.clear();
        }
        // Captured so this tick's successor can tell whether start has run again in the meantime.
        final int generation = DataManager.sGeneration;
        HandlerUtil.instance().postDelayed(() -> {
            if (generation == DataManager.sGeneration) {
                DataManager.update();
            }
        }, 1000);
    }

    public interface ActionListener {
        void onDataUpdate(List<Object> dataList);
    }

}
