package com.jalbemex.location;

/**
 * Stand-in for the indoor-map SDK's native locator (a JNI library that no registry serves): it
 * only keeps which fingerprints were loaded; the locating itself is the service's (online) one.
 */
public class JNILocation {
    private static boolean buildJudgeLoaded;
    private static String fingerBuildId;

    public static void loadBuildJudge() {
        buildJudgeLoaded = true;
    }

    public static void loadFinger(String buildId) {
        fingerBuildId = buildId;
    }
}
