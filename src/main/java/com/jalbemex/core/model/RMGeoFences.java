package com.jalbemex.core.model;

import com.jalbemex.common.model.Fence;
import java.util.List;

/**
 * The geo-fence service's answer.
 */
public class RMGeoFences {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private List<Fence> fences;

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

    public List<Fence> getFences() {
        return fences;
    }

    public void setFences(List<Fence> fences) {
        this.fences = fences;
    }
}
