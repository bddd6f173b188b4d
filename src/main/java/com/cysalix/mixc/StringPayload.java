/*
 * Typed item holding text. create reads every remaining byte of the reader as one string, so it
 * has to be the last field parsed from that reader. getType reports a fixed type code.
 */
package com.cysalix.mixc;

public final class StringPayload implements TypedItem {
    public final String value;

    public StringPayload(String value) {
        this.value = value;
    }

    public static StringPayload create(ByteReader reader) {
        int stringLength = reader.remaining();
        String value = reader.readString(stringLength);
        return new StringPayload(value);
    }

    @Override
    public int getType() {
        return 1852994675;
    }
}
