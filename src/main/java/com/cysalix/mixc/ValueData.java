/*
 * Holds a string value and an integer code with an expiry timestamp, set at construction to 24
 * hours later.
 */
package com.cysalix.mixc;

public class ValueData {
    public String value;
    public int code;

    //存入时的时间戳+24小时
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int before it is added to the long.
        this.expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000; //24 Hour
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
