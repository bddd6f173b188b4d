/*
 * Renders a JSON array node as text, either on one line or with one element per line. Element
 * storage, the prefix, indentation and the line-length limit come from JsonNode. Formatting
 * recurses into each element with hideThreshold reduced by one.
 */
package com.cysalix.mixc;

/**
 * An array value in Json, like {@code [true, false, true]}
 */
public class JsonArrayValue extends JsonNode {

    public JsonArrayValue(char[] text) {
        super(text);
    }

    /**
     * Constructs a new Json array value from the given text.
     */
    public static JsonValue parseArray(char[] text) {
        return new JsonArrayValue(text);
    }

    @Override
    public String toFormattedString(int indent, int hideThreshold) {
        StringBuilder s = new StringBuilder();
        String txt = toCompactString();
        // A positive hideThreshold forces this array onto multiple lines. For example, threshold 2
        // expands this array and any child arrays, while grandchildren receive 0 and stay on one
        // line if they fit within MAX_LINE_LENGTH after the indent.
        if (hideThreshold <= 0 && txt.length() + indent < MAX_LINE_LENGTH) {
            s.append(txt);
        } else {
            s.append("[\n");
            boolean isFirst = true;
            for (JsonValue element : elements) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    s.append(",\n");
                }
                appendIndent(s, INDENT + indent);
                s.append(
                        element.toFormattedString(
                                INDENT + indent,
                                hideThreshold - 1
                        )
                );
            }
            s.append("\n");
            appendIndent(s, indent);
            s.append("]");
        }
        return s.toString();
    }

    @Override
    public String toCompactString() {
        // Elements are joined with a comma and a space, for example "[true, false]", after
        // whatever prefix() returns.
        StringBuilder s = new StringBuilder(prefix() + "[");
        boolean isFirst = true;
        for (int i = 0; i < elements.size(); i++) {
            if (isFirst) {
                isFirst = false;
            } else {
                s.append(", ");
            }
            s.append(elements.get(i).toCompactString());
        }
        s.append("]");
        return s.toString();
    }


}
