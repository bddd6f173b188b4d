/*
 * Holds two mutable strings, first and second, which are reachable both as public fields and
 * through getters and setters.
 */
package com.cysalix.mixc;

public class StringPair {
    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
