package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

/**
 * A creator's place, kept by the back end as a JSON string on the creator (province and city).
 */
public class UGCLocationModel implements Serializable {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
