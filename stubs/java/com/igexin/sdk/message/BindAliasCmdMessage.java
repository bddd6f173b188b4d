// Stand-in for the Getui SDK's BindAliasCmdMessage (the SDK is not served by Maven Central).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
