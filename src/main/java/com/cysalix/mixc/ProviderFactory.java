/*
 * Static factories for a report delegate and a log uploader. Each returns null when the context is
 * null instead of building anything, and getDefaultKey always returns null.
 */
package com.cysalix.mixc;

import android.content.Context;

public class ProviderFactory {

	public static ReportDelegate createStore(Context context, String key) {
		if (null == context) {
			return null;
		}
		return ReportDelegateFactory.create(context, key);
	}

	public static String getDefaultKey() {
		return null;
	}

	public static LogUploader createCache(Context context, String key){
		if (null == context) {
			return null;
		}
		return DataReportClient.getInstance(context, key);
	}
}
