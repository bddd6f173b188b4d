/*
 * Renders a JsonNode's children between braces and iterates them as JsonMember values. The pretty
 * form puts each child on its own line, separated by ",\n". Each child is indented by tab plus
 * INDENT_SIZE, with length reduced by one per level, and the closing brace sits at the caller's
 * indent. The compact form joins children with ", " inside "{ " and " }".
 */
package com.cysalix.mixc;

import java.util.Iterator;

public class JsonArray2 extends JsonNode implements Iterable<JsonMember> {

    public JsonArray2(char[] json) {
        super(json);
    }

    public static JsonArray2 create(char[] json) {
        return new JsonArray2(json);
    }

    @Override
    public String toPrettyString(int tab, int length) {
        StringBuilder builder = new StringBuilder(getPrefix());
        builder.append("{\n");
        boolean first = true;
        for (JsonValue node : children) {
            if (!first) {
                builder.append(",\n");
            } else {
                first = false;
            }
            builder.append(node.toPrettyString(JsonValue.INDENT_SIZE + tab, length - 1));
        }
        builder.append("\n");
        appendIndent(builder, tab);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Starts at indent 0 and length 0, so direct children receive length -1.
     */
    public String toFormattedString() {
        return toPrettyString(0, 0);
    }

    @Override
    public String toCompactString() {
        StringBuilder builder = new StringBuilder(getPrefix() + "{ ");
        boolean first = true;
        for (JsonValue node : children) {
            if (!first) {
                builder.append(", ");
            } else {
                first = false;
            }
            builder.append(node.toCompactString());
        }
        builder.append(" }");
        return builder.toString();
    }

    @Override
    public Iterator iterator() {
        return new JsonArrayIterator(this);
    }

    /**
     * Walks the children by index from 0 while index is below array.size(), and next casts each
     * child to JsonMember.
     */
    public class JsonArrayIterator implements Iterator {

        public int index = 0;
        public JsonArray2 array;

        public JsonArrayIterator(JsonArray2 jsonArray) {
            this.array = jsonArray;
        }

        @Override
        public boolean hasNext() {
            return index < array.size();
        }

        @Override
        public Object next() {
            JsonMember member = (JsonMember) array.children.get(index);
            index++;
            return member;
        }
    }
}
