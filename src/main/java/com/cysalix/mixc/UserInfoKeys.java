/*
 * String keys for user profile, address, invoice, login, agreement and device fields, held as
 * constants in a class that extends BaseConfig. Each value is the literal key text, and in places
 * it differs in case or spelling from the constant's name. Code that reads or writes these keys
 * must therefore use the value exactly as written, not a form derived from the name.
 */
package com.cysalix.mixc;

import com.cysalix.lib.constant.BaseConfig;

/**
 * description : Key
 *
 */
public class UserInfoKeys extends BaseConfig {
    /**
     * 用户头像
     */
    public static final String AVATAR = "avatar";

    /**
     * 用户生日
     */
    public static final String BIRTHDAY = "birthday";

    /**
     * 所在市
     */
    public static final String CITY = "city";

    /**
     * 性别
     */
    public static final String GENDER = "gender";

    /**
     * 证件号码
     */
    public static final String ID_NUMBER = "idNumber";

    /**
     * 证件类型
     */
    public static final String ID_TYPE = "idType";

    /**
     * NAME ("name"), NICK_NAME ("nickName") and USER_NAME ("userName") are three separate keys.
     */
    public static final String NAME = "name";

    public static final String PROVINCE = "province";

    /**
     * 用户昵称
     */
    public static final String NICK_NAME = "nickName";


    public static final String CARD_NUMBER = "cardNumber";
    /**
     * 选中的商场编码
     */
    public static final String SELECT_MALL_CODE = "selectMallCode";

    /**
     * MOBILE ("mobile"), MOB ("mob") and CONTACT_PHONE ("contactPhone") are separate keys.
     */
    public static final String MOBILE = "mobile";


    public static final String CONTACT = "contact";

    public static final String CONTACT_PHONE = "contactPhone";
    public static final String POSTCODE = "postcode";
    public static final String ADDRESS_ID = "addressId";


    /**
     * The key text is "bankAcount"; any lookup has to match this exact spelling rather than the
     * constant's name.
     */
    public static final String BANK_ACCOUNT = "bankAcount";
    public static final String BANK_NAME = "bankName";
    public static final String COMPANY_ADDRESS = "companyAddress";
    public static final String COMPANY_PHONE = "companyPhone";
    public static final String INVOICE_ID = "invoiceId";
    public static final String INVOICE_TITLE = "invoiceTitle";
    public static final String INVOICE_TYPE = "invoiceType";
    public static final String TAX_PAYER_NO = "taxPayerNo";


    /**
     * 接受协议
     */
    public static final String ACCEPT_AGREEMENT = "acceptAgreement";

    public static final String IS_NEED_AUTO_SEND = "isNeedAutoSend";

    public static final String DEVICE_REPLACEMENT = "deviceReplacement";

    /**
     * The key text is "analysysId", which is not spelled like the constant name.
     */
    public static final String ANALYSIS_ID = "analysysId";


    public static final String MOB = "mob";
    public static final String CODE = "code";
    public static final String PASSWORD = "password";
    public static final String USER_NAME = "userName";
    public static final String TYPE = "type";
    /**
     * Unlike the other keys, this value begins with capital letters, "QRCodeParams".
     */
    public static final String QR_CODE_PARAMS = "QRCodeParams";
    public static final String NATIONAL_CODE = "nationalCode";
    public static final String TOKEN = "token";
    public static final String OLD_PASSWORD = "oldPassword";
    public static final String NEW_PASSWORD = "newPassword";

    public static final String ADDRESS = "address";

    public static final String TAGS = "tags";

    public static final String ATTRIBUTE_TAGS = "attributeTags";

    public static final String AREA = "area";
}
