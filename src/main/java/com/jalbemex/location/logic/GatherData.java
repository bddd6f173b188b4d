/*
 * Builds the scan report for one locating round from the shared stores: the mode, the user info
 * and the step count as attributes, then one element per stored access point and per stored
 * beacon. Each store hands out a copy, so scans that arrive while the text is built do not disturb
 * the loops.
 */
package com.jalbemex.location.logic;

import com.jalbemex.common.utils.RMMode;
import com.jalbemex.location.entity.BeaconEntity;
import com.jalbemex.location.entity.BeaconInfo;
import com.jalbemex.location.entity.MacRssEntity;
import com.jalbemex.location.entity.StepEntity;
import com.jalbemex.location.entity.WifiEntity;

/** What one locating round scanned, as the XML text shown as the scanner's info. */
public class GatherData {
    private static final GatherData INSTANCE = new GatherData();
    private String userInfo = "";

    public static GatherData getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getLocateXml(RMMode mode) {
        // The mode is written through its toString. With user u1 and 12 steps, the opening tag
        // reads <locate mode="..." user="u1" step="12">.
        StringBuilder xml = new StringBuilder("<locate mode=\"").append(mode).append("\" user=\"").append(userInfo)
                .append("\" step=\"").append(StepEntity.getInstance().getStep()).append("\">");
        // Wi-Fi elements come first, in scan order; for example, one access point at -60 adds
        // <wifi mac="..." rssi="-60"/>.
        for (MacRssEntity ap : WifiEntity.getInstance().get()) {
            xml.append("<wifi mac=\"").append(ap.getMac()).append("\" rssi=\"").append(ap.getRss()).append("\"/>");
        }
        // Beacon elements follow, in the order the beacons were first heard since the last clear.
        for (BeaconInfo beacon : BeaconEntity.getInstance().get()) {
            xml.append("<beacon uuid=\"").append(beacon.getProximityUuid()).append("\" major=\"").append(beacon.getMajor())
                    .append("\" minor=\"").append(beacon.getMinor()).append("\" rssi=\"").append(beacon.getRssi()).append("\"/>");
        }
        // With nothing stored, the report is just the opening and closing locate tags.
        return xml.append("</locate>").toString();
    }
}
