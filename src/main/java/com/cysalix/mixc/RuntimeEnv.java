/*
 * Probes once, at class load, whether libcore.io.Memory and Robolectric can be loaded.
 * isAndroidRuntime is true only when the first loads and the second does not.
 */
package com.cysalix.mixc;

public final class RuntimeEnv {
    public static final Class<?> MEMORY_CLASS = loadClass("libcore.io.Memory");

    public static final boolean ROBOLECTRIC_PRESENT =
            loadClass("org.robolectric.Robolectric") != null;

    public static Class<?> getMemoryClass() {
        return MEMORY_CLASS;
    }

    public static boolean isAndroidRuntime() {
        return MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }

    /**
     * Any Throwable from the lookup or from class initialization yields null.
     */
    public static <T> Class<T> loadClass(String name) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> loadedClass = (Class<T>) Class.forName(name);
            return loadedClass;
        } catch (Throwable t) {
            // ignore
        }

        return null;
    }

}
