/*
 * Wraps one public content string in a serializable holder.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class TextModel  implements Serializable {
    public String content;

    public TextModel(String content) {
        this.content = content;
    }
}
