/*
 * Assertion helpers that throw AssertionError when a check fails. Every check reduces to
 * assertTrue, which calls fail with the optional message, and a null message produces an
 * AssertionError with no detail text.
 */
package com.cysalix.mixc;

/**
 * <p>辅助测试类，可实现布尔值的判断输出及异常处理都有</p>
 * <p>可选输出提示信息或不可选，并抛出异常</p>
 * <p>包含以下方法：</p>
 * <p>fail 抛出异常处理 </p>
 * <p>assertFalse  判断布尔值为反 </p>
 * <p>assertTrue 是否为此布尔值 </p>
 * <p>assertNotNull 非空判断 </p>
 * <p>assertNull 为空判断</p>
 * <p>-----------------</p>
 */
public class AssertUtils {
    public static void fail() {
        fail((String)null);
    }

    public static void fail(String message) {
        if(message == null) {
            throw new AssertionError();
        } else {
            throw new AssertionError(message);
        }
    }

    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    public static void assertFalse(boolean condition) {
        assertFalse((String)null, condition);
    }

    public static void assertNotNull(String message, Object object) {
        assertTrue(message, object != null);
    }

    public static void assertNotNull(Object object) {
        assertNotNull((String)null, object);
    }

    public static void assertNull(Object object) {
        if(object != null) {
            // The message is built only on failure, so toString runs only for a non-null object;
            // the delegated check then fails because the object is not null.
            assertNull("Expected: <null> but was: " + object.toString(), object);
        }
    }

    public static void assertNull(String message, Object object) {
        assertTrue(message, object == null);
    }

    public static void assertTrue(String message, boolean condition) {
        if(!condition) {
            fail(message);
        }
    }

    public static void assertTrue(boolean condition) {
        assertTrue((String)null, condition);
    }
}
