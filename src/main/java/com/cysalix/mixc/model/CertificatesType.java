/*
 * Lists identity document types, each with a numeric id and a display label, and maps a label back
 * to its constant.
 */
package com.cysalix.mixc.model;

public enum CertificatesType {

    ID_CARD(10, "身份证"), MILITARY(20, "军官证"), DRIVER(30, "驾驶证"), PASSPORT(40, "护照"),HONGKONG(50,
            "港澳台身份证"), POLICE(60, "警官证"),VIP(70, "会员卡卡号");

    private final int id;
    private final String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    private CertificatesType(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Tests labels in declaration order; an unknown label yields ID_CARD, and a null argument
     * throws NullPointerException.
     */
    public static CertificatesType getCertificatesTypeByValue(String value) {
        return value.equals("身份证") ? ID_CARD : value.equals("军官证") ? MILITARY : value.equals("驾驶证") ? DRIVER : value
                .equals("护照") ? PASSPORT : value.equals("港澳台身份证") ? HONGKONG : value.equals("警官证") ? POLICE : value.equals("会员卡卡号") ? VIP:ID_CARD;
    }
}
