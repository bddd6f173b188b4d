package com.jalbemex.core.model;

import com.jalbemex.common.model.NewBuinessClass;
import java.util.ArrayList;

/**
 * The business categories service's answer, with their shops.
 */
public class RMNewBusinessClasses {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private ArrayList<NewBuinessClass> buinessClasses;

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

    public ArrayList<NewBuinessClass> getBuinessClasses() {
        return buinessClasses;
    }

    public void setBuinessClasses(ArrayList<NewBuinessClass> buinessClasses) {
        this.buinessClasses = buinessClasses;
    }
}
