package com.jalrovan.wxh.tdscanlibrary;

import android.content.Context;

import com.jalrovan.wxh.tdscanlibrary.other.Constant;
import com.jalrovan.wxh.tdscanlibrary.utils.DownloadUtils;
import com.jalrovan.wxh.tdscanlibrary.utils.LogToFileUtils;

/**
 * The beacon scan library's set-up: the building, where scan reports go (UDP host and port), and
 * where the building's beacon CSV comes from, kept in Constant for the scan, send and download helpers.
 */
public class TDScan {
    private static TDScan instance;
    private final Context context;

    private TDScan(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TDScan getInstance(Context context) {
        if (instance == null) {
            instance = new TDScan(context);
        }
        return instance;
    }

    public TDScan init() {
        LogToFileUtils.init(context);
        return this;
    }

    public TDScan setBuildingId(String buildingId) {
        Constant.BuildingId = buildingId;
        return this;
    }

    public TDScan setSendUdpUrl(String host) {
        Constant.sendUdpUrl = host;
        return this;
    }

    public TDScan setSendUdpPort(int port) {
        Constant.sendUdpPort = port;
        return this;
    }

    /** Keeps the CSV host and fetches the building's beacon list from it (filesDir/TDScan/building_<id>.csv). */
    public TDScan setCSVDownloadUrl(String url) {
        Constant.CSVDownloadUrl = url;
        String fileName = "building_" + Constant.BuildingId + ".csv";
        DownloadUtils.downLoad(context, url + "/" + fileName, fileName);
        return this;
    }
}
