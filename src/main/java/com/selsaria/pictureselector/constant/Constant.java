/*
 * Two string keys and two int album-type codes, 100 and 200, used by the picture selector.
 */
package com.selsaria.pictureselector.constant;


public class Constant {

	public static final String TYPE_ALBUM = "albumType";
	
	public static final String TYPE_FOLDERPATH = "folderPath";
	
	public static final int TYPE_ALBUM_OTHER = 100;
	
	public static final int TYPE_ALBUM_LASTEST = 200;
}
