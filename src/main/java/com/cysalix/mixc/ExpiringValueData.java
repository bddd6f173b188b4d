package com.cysalix.mixc;

public class ExpiringValueData {
    public String value;
    public int code;
    public long expiryTime;

    /**
     * 86400000 ms is 24 × 60 × 60 × 1000. The expiry is fixed once, from the wall clock at
     * construction.
     */
    public ExpiringValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 一天后过期
        expiryTime = System.currentTimeMillis() + 86400000L;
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
