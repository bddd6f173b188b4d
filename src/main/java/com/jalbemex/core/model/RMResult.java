package com.jalbemex.core.model;

/**
 * What every map service answer carries: its error code and message, and the interface that answered.
 */
public class RMResult {
    private int error_code;
    private String error_msg;
    private String interfaceName;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
