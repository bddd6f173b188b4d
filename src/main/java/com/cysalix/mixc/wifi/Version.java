package com.cysalix.mixc.wifi;

import android.os.Build;

public class Version {
	/**
	 * Computed once, when the class loads.
	 */
	public static final int SDK = get();
	private static int get()
	{
	    // SDK_INT is looked up by reflection; the older SDK string is the fallback
	    try {
	        return Build.VERSION.class.getField("SDK_INT").getInt(null);
	    } catch (NoSuchFieldException e) {
	        return Integer.valueOf(Build.VERSION.SDK);
	    } catch (Exception e) {
	        // Any other reflection failure surfaces as an unchecked exception.
	        throw new RuntimeException(e);
	    }
	}

}
