/*
 * Joins a map's entries into one "key=value&key=value" string, in whatever order the map's key set
 * iterates, and then either hashes it with MD5 or encodes it as Base64. Both methods build exactly
 * the same string and differ only in that last step.
 */
package com.solrotro.parking.utils;

import com.cysalix.mixc.Md5Util;

import java.util.Iterator;
import java.util.Map;

public class AppendStringUtil {
	public static String appendStringWithMD5(Map<String, String> map) {
        StringBuilder strBody = new StringBuilder();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = map.get(key);
            // The separator goes after every pair except the last. For example, {a=1, b=2} gives
            // "a=1&b=2", and an empty map gives "". A null value is concatenated as the text
            // "null".
            if (iterator.hasNext()) {
                strBody.append(key + "=" + value + "&");
            } else {
                strBody.append(key + "=" + value);
            }
        }
        
        return Md5Util.md5(strBody.toString());

    }
	
	 public static String appendParamsWithBase64(Map<String, String> map) {
	        StringBuilder strBody = new StringBuilder();
	        Iterator<String> iterator = map.keySet().iterator();
	        while (iterator.hasNext()) {
	            String key = iterator.next();
	            String value = map.get(key);
	            if (iterator.hasNext()) {
	                strBody.append(key + "=" + value + "&");
	            } else {
	                strBody.append(key + "=" + value);
	            }
	        }
	        
	        return  Base64Util.setEncryption(strBody.toString());

	    }

}
