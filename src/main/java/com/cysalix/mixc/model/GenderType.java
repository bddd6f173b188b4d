/*
 * Maps the gender codes M, F and S to their display labels, and looks a constant up from either
 * form. Any unmatched code or label falls back to GENDER_S.
 */
package com.cysalix.mixc.model;

/**
 * 性别枚举类
 */
public enum GenderType {
    GENDER_M("M", "男"),
    GENDER_F("F", "女"),
    GENDER_S("S", "保密");

    private final String type;
    private final String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }


    GenderType(String type, String value) {
        this.type = type;
        this.value = value;
    }


    /**
     * Calls equals on the argument, so a null value throws NullPointerException. Any label other
     * than the three yields GENDER_S.
     */
    public static GenderType getGenderTypeByValue(String value) {
        return value.equals("男") ? GENDER_M : value.equals("女") ? GENDER_F : value.equals("保密") ? GENDER_S : GENDER_S;
    }

    /**
     * Codes match case-sensitively, so "m" gives GENDER_S rather than GENDER_M.
     */
    public static GenderType getGenderTypeByType(String type) {
        return type.equals("M") ? GENDER_M : type.equals("F") ? GENDER_F : type.equals("S") ? GENDER_S : GENDER_S;
    }


}
