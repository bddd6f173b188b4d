package com.jalbemex.core.model;

import com.jalbemex.common.model.Floor;

/**
 * The floor detail service's answer.
 */
public class RMFloorDetail {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private Floor floor;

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

    public Floor getFloor() {
        return floor;
    }

    public void setFloor(Floor floor) {
        this.floor = floor;
    }
}
