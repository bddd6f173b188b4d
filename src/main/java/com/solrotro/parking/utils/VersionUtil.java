/*
 * Reads the version name and version code of one fixed, hard-coded package through PackageManager.
 * It returns "" or 0 when that package is not installed.
 */
package com.solrotro.parking.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
	
	/**
	 * 获取客户端版本名称
	 */
	public static String getVerName(Context context) {
		String verName = "";
		// The package name is a fixed string and is not taken from the context, so the result
		// always describes that one package, whichever app calls this method.
		String pkgName = "com.cysalix.mixc"; 
		try {
			verName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * 获取客户端版本号
	 */
	public static int getVersionCode(Context context) {
		int code = 0;
		String pkgName = "com.cysalix.mixc";
		try {
			code = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
}
