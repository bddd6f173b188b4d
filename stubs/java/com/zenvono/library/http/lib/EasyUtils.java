// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class EasyUtils {
    /** The type argument that the object's class gives its first generic interface or superclass. */
    public static Type getGenericType(Object data) {
        Type[] candidates = data.getClass().getGenericInterfaces();
        for (Type t : candidates) {
            if (t instanceof ParameterizedType) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        Type superType = data.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
