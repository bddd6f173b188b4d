/*
 * Serializable holder of an int flag and a URL string; hasAuth reads the flag as true only when it
 * equals 1.
 */
package com.melretec.user.userAuth;

import java.io.Serializable;

public class UserAuthCertificationModel implements Serializable {

    /**
     * 是否有资格
     */
    private int certificationFlag;

    /**
     * 实名认证地址
     */
    private String certificationUrl;

    public int getCertificationFlag() {
        return certificationFlag;
    }

    public String getCertificationUrl() {
        return certificationUrl;
    }

    public boolean hasAuth(){
        // Any other value, including the default 0, gives false.
        return certificationFlag == 1;
    }

    public void setCertificationFlag(int certificationFlag) {
        this.certificationFlag = certificationFlag;
    }

}
