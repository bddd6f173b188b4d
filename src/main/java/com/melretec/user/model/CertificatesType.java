/*
 * Maps certificate kinds to an integer id and a display label, and looks a kind up from either an
 * id given as text or a label. Both lookups test each constant in turn and fall back to ID_CARD
 * when nothing matches, except that text which does not parse as an integer resolves to OTHER.
 */
package com.melretec.user.model;

public enum CertificatesType {
	ID_CARD(10, "身份证"),
	OTHER_ID_CARD(11, "华侨护照"),
	FOREIGNER_PERMANENT_RESIDENCE_ID_CARD(12, "外国人永久居留身份证"),
	MILITARY(20, "军官证"),
	DRIVER(30, "驾驶证"),
	PASSPORT(40, "护照"),
	HONGKONG_MACAU_LAISSER_PASSER(50, "港澳居民来往内地通行证"),
	MTP(51, "台胞证"),
	HONGKONG_ID_CARD(52, "香港居民身份证"),
	MACAU_ID_CARD(53, "澳门居民身份证"),
	TAIWAN_ID_CARD(54, "台湾身份证"),
	WARRANT_CARD(60, "警官证"),
	OTHER(70, "其他");

	/**
	 * Numeric code matched by getCertificatesTypeById; each constant has a distinct one, from 10
	 * up to 70.
	 */
	private final int id;
	/**
	 * Label matched exactly, through String.equals, by getCertificatesTypeByValue.
	 */
	private final String value;

	CertificatesType(int id, String value) {
		this.id = id;
		this.value = value;
	}

	public static CertificatesType getCertificatesTypeById(String id) {
		// Starting from OTHER's id means input that Integer.parseInt rejects, such as null or
		// "abc", reaches the OTHER branch and returns OTHER rather than the ID_CARD default.
		int typeId = OTHER.getId();
		try {
			typeId = Integer.parseInt(id);
		} catch (Exception e) {
			//do nothing
		}

		if (typeId == ID_CARD.getId()) {
			return ID_CARD;
		}
		if (typeId == MILITARY.getId()) {
			return MILITARY;
		}
		if (typeId == DRIVER.getId()) {
			return DRIVER;
		}
		if (typeId == PASSPORT.getId()) {
			return PASSPORT;
		}
		if (typeId == HONGKONG_MACAU_LAISSER_PASSER.getId()) {
			return HONGKONG_MACAU_LAISSER_PASSER;
		}
		if (typeId == MTP.getId()) {
			return MTP;
		}
		if (typeId == HONGKONG_ID_CARD.getId()) {
			return HONGKONG_ID_CARD;
		}
		if (typeId == MACAU_ID_CARD.getId()) {
			return MACAU_ID_CARD;
		}
		if (typeId == TAIWAN_ID_CARD.getId()) {
			return TAIWAN_ID_CARD;
		}
		if (typeId == WARRANT_CARD.getId()) {
			return WARRANT_CARD;
		}
		if (typeId == OTHER.getId()) {
			return OTHER;
		}
		if (typeId == OTHER_ID_CARD.getId()) {
			return OTHER_ID_CARD;
		}
		if (typeId == FOREIGNER_PERMANENT_RESIDENCE_ID_CARD.getId()) {
			return FOREIGNER_PERMANENT_RESIDENCE_ID_CARD;
		}
		// Reached only by a parsed id that no constant uses, e.g. "99" or "-1"; such ids map to
		// ID_CARD, unlike unparseable text.
		return ID_CARD;
	}

	public static CertificatesType getCertificatesTypeByValue(String value) {
		// A null value throws NullPointerException at this first equals call; any label that no
		// constant carries returns ID_CARD at the end.
		if (value.equals(ID_CARD.getValue())) {
			return ID_CARD;
		}
		if (value.equals(MILITARY.getValue())) {
			return MILITARY;
		}
		if (value.equals(DRIVER.getValue())) {
			return DRIVER;
		}
		if (value.equals(PASSPORT.getValue())) {
			return PASSPORT;
		}
		if (value.equals(HONGKONG_MACAU_LAISSER_PASSER.getValue())) {
			return HONGKONG_MACAU_LAISSER_PASSER;
		}
		if (value.equals(MTP.getValue())) {
			return MTP;
		}
		if (value.equals(HONGKONG_ID_CARD.getValue())) {
			return HONGKONG_ID_CARD;
		}
		if (value.equals(MACAU_ID_CARD.getValue())) {
			return MACAU_ID_CARD;
		}
		if (value.equals(TAIWAN_ID_CARD.getValue())) {
			return TAIWAN_ID_CARD;
		}
		if (value.equals(WARRANT_CARD.getValue())) {
			return WARRANT_CARD;
		}
		if (value.equals(OTHER.getValue())) {
			return OTHER;
		}
		if (value.equals(OTHER_ID_CARD.getValue())) {
			return OTHER_ID_CARD;
		}
		if (value.equals(FOREIGNER_PERMANENT_RESIDENCE_ID_CARD.getValue())) {
			return FOREIGNER_PERMANENT_RESIDENCE_ID_CARD;
		}
		return ID_CARD;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
