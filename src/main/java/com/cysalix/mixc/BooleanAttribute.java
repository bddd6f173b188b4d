/*
 * Keeps the key with an empty value; g always returns true.
 */
package com.cysalix.mixc;

public class BooleanAttribute extends org.jsoup.nodes.a {
    public BooleanAttribute(String key) {
        super(key, "");
    }

    @Override
    public boolean g() {
        return true;
    }
}
