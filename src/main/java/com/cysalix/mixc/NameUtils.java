package com.cysalix.mixc;

public final class NameUtils {
	static {
		// Triggers initialization of StaticConfig.
		StaticConfig staticConfig = StaticConfig.INSTANCE;
	}

	/**
	 * {@link DataSpec#key} 不为空则返回该值，为空则返回 uri 的字符串。
	 */
	public static String getDisplayName(DataSpec dataSpec) {
		// Only a null key falls back to the uri's string form.
		if (dataSpec.key == null) {
			return dataSpec.uri.toString();
		}
		return dataSpec.key;
	}
}
