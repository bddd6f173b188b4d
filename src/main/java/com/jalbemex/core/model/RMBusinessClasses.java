package com.jalbemex.core.model;

import com.jalbemex.common.model.BuinessClass;
import java.util.List;

/**
 * The business categories service's answer.
 */
public class RMBusinessClasses {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private List<BuinessClass> buinessClasses;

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

    public List<BuinessClass> getBuinessClasses() {
        return buinessClasses;
    }

    public void setBuinessClasses(List<BuinessClass> buinessClasses) {
        this.buinessClasses = buinessClasses;
    }
}
