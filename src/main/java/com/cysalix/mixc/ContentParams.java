/*
 * Holds the content map of an operation of type "1" and hands back the same map it was given.
 */
package com.cysalix.mixc;

import java.util.HashMap;

/**
 * 类型 "1" 的操作结果：携带操作的 content
 */
public class ContentParams implements RouteResult {

    private final HashMap<String, Object> content;

    public ContentParams(HashMap<String, Object> content) {
        this.content = content;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }
}
