package com.jalbemex.location.sensor;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.jalbemex.location.LocationApp;
import com.jalbemex.location.entity.WifiEntity;
import com.jalbemex.location.utils.UtilLoc;

import java.util.List;

public class WifiHelper {

	private static WifiHelper instance = null;
	private WifiManager wifiManager;
	private static Context context;

	private WifiHelper() {
	}

	/**
	 * 单利的方式获取对象
	 */
	public static synchronized WifiHelper getInstance() {
		if (instance == null) {
			instance = new WifiHelper();
		}
		return instance;
	}

	public void disableWifi() {
		if (null != wifiManager) {
			wifiManager.setWifiEnabled(false);
		}
	}

	public void releaseWifi() {

		if (wifiManager != null) {
			wifiManager = null;
		}
	}

	public String getIpAddress() {
		String localIp = "0.0.0.0";
		try {
			String ip = "0.0.0.0";
			if (null != wifiManager) {
				ip = UtilLoc.intToIp(wifiManager.getConnectionInfo()
						.getIpAddress());
			}
			if (ip.equals("0.0.0.0")) {
				ip = UtilLoc.getLocalIpAddress();
				if (null == ip){
					return localIp;
				}
			}
			localIp = ip;

		} catch (Exception e) {
			// keep the default address
		}
		return localIp;
	}

	public boolean initWifi(Context wifi_context) {
		context = wifi_context;
		// get WIFI
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	public void scanWifi(boolean isgetResult) {
		// Wi-Fi is reported as closed when initWifi has not run or releaseWifi has run.
		boolean wifiopen = wifiManager != null && wifiManager.isWifiEnabled();
		LocationApp.getInstance().setWifiopen(wifiopen);
		if (wifiManager != null && wifiopen) {
			// scan Wi-Fi and optionally store the results
			wifiManager.startScan();
			if (isgetResult) {
				// startScan runs asynchronously, so these are the results of the last completed
				// scan, not necessarily the one just started.
				List<ScanResult> datas = wifiManager.getScanResults();
				WifiEntity.getInstance().put(datas);
			}
		}
	}
}
