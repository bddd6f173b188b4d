package com.cysalix.mixc;

public class ExpiringValueData {
    public String value;
    public int code;
    public long expiryTime;

    /**
     * The expiry is fixed once, from the wall clock at construction.
     */
    public ExpiringValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 一天后过期
        expiryTime = System.currentTimeMillis() + DateFormats.MILLIS_PER_DAY;
    }

    @Override
    public String toString() {
        return "ValueData{" +
            "value='" + value + '\'' +
            ", code=" + code +
            ", expired=" + expiryTime +
            '}';
    }
}
