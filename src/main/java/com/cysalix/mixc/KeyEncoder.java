package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.NetTools;

/**
 * Key and IV of the password encryption (AesEncryptor), shared with the back end. They are
 * settings like the hosts: NetTools reads them (a Java system property, then the manifest's
 * meta-data of that name); without them the encryption fails and sends an empty text.
 */
public class KeyEncoder {

    public static final String AES_KEY = "AES_KEY";
    public static final String AES_IV = "AES_IV";

    public static String getKey() {
        return NetTools.getConfigString(BaseLibApplication.getInstance(), AES_KEY);
    }

    public static String getIv() {
        return NetTools.getConfigString(BaseLibApplication.getInstance(), AES_IV);
    }
}
