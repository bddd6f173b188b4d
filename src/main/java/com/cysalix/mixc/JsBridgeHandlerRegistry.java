/*
 * A shared, mutable list of names that starts empty; nothing here fills it or synchronizes access
 * to it.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 桥接处理类的登记表（类名）
 */
public class JsBridgeHandlerRegistry {

    public static final List<String> handlerClassNames = new ArrayList<>();
}
