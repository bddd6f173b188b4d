/*
 * Storage paths for the picture selector, resolved from the external storage root when the class
 * loads.
 */
package com.selsaria.pictureselector.constant;


public class FileConstant {

	public static String SDCARD_DIR = android.os.Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static String ROOT_DIR = SDCARD_DIR + "/pictureselector";
	public static String CACHE_DIR = ROOT_DIR + "/cache";
	/**
	 * Each path builds on the one before; CACHE_PHOTE ends with a slash, so a file name can be
	 * appended directly.
	 */
	public static String CACHE_PHOTE = CACHE_DIR + "/photo/";
	
	/**
	 * Relative path with no storage-root prefix, unlike the fields above.
	 */
	public static String IMAGE_DIR = "/pictureselector/cache/img";
}
