// Stand-in for the Getui one-click login SDK's answer (no registry serves the SDK): a code, the
// message body (JSON text) and the device id the SDK gives the app.
package com.g.gysdk;

public class GYResponse {
    private final int code;
    private final String msg;
    private final String gyuid;

    public GYResponse(int code, String msg, String gyuid) {
        this.code = code;
        this.msg = msg;
        this.gyuid = gyuid;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGyuid() {
        return gyuid;
    }

    @Override
    public String toString() {
        return "GYResponse{code=" + code + ", msg=" + msg + ", gyuid=" + gyuid + "}";
    }
}
