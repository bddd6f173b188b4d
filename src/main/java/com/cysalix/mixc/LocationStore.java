/*
 * Declares storage for longitude, latitude and altitude values, string key-value pairs, an enabled
 * flag and a data listener.
 */
package com.cysalix.mixc;

public interface LocationStore {

    void setLongitude(Double longitude);

    Double getLongitude();


    Double getLatitude();

    void setAltitude(Double altitude);

    void saveKeyValue(String key, String value);

    String getStringValue(String key);

    boolean isEnabled();

    void setListener(BeaconDataCallback l);
}
