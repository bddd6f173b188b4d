/*
 * Converts between the one-letter gender codes S, M and F and their display labels in both
 * directions, each direction with its own fallback for unknown input.
 */
package com.melretec.user.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GenderType {

	private static final String S = "S";
	private static final String M = "M";
	private static final String F = "F";

	private static final String S_S = "保密";
	private static final String M_S = "男";
	private static final String F_S = "女";

	@Retention(RetentionPolicy.SOURCE)
	public @interface GenderTypeStrDef {
	}


	@Retention(RetentionPolicy.SOURCE)
	public @interface GenderTypeDef {
	}

	/**
	 * Unknown codes give the M label, so "X" and "M" come out the same; a null code throws
	 * NullPointerException in the switch.
	 */
	public static String getGenderByType(String type) {
		switch (type) {
			case S:
				return S_S;
			case M:
				return M_S;
			case F:
				return F_S;
			default:
				return M_S;
		}
	}

	/**
	 * Unknown labels give "S", so a round trip through getGenderByType returns the starting code
	 * only for S, M and F.
	 */
	public static String getGenderByValue(@GenderTypeStrDef String gender) {
		switch (gender) {
			case S_S:
				return S;
			case M_S:
				return M;
			case F_S:
				return F;
			default:
				return S;
		}
	}
}
