/*
 * Converts strings to and from Base64 over their UTF-8 bytes, using Android's NO_WRAP flag so that
 * encoded text never contains line breaks.
 */
package com.solrotro.parking.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
	
	/**
	 * Base64加密
	 */
	public static String setEncryption(String str){
		// Stays "" and is returned as is if UTF-8 is reported unsupported.
		String decoded = "";
		try {
			decoded = Base64.encodeToString(str.getBytes("utf-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		return decoded;
	}
	
	/**
	 * Base64解密
	 */
	public static String setDecrypt(String str){
		// As in encoding, "" is the result when the UTF-8 charset is reported unsupported.
		String encoded = "";
		try {
			encoded = new String(Base64.decode(str, Base64.NO_WRAP),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encoded;
	}

}
