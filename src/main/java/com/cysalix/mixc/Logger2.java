/*
 * Static wrapper around android.util.Log that adds one shared prefix to every tag. The *Tag
 * methods log directly with the tag the caller gives, without checking level or replacing a null
 * message. The *Object methods first drop any message whose priority is below level. They then
 * replace a null message with an empty string and build the tag from a class's simple name.
 */
package com.cysalix.mixc;

import android.util.Log;

/**
 * debug logger
 */

public class Logger2 {

    /**
     * Added in front of every tag. It is empty by default, so tags are logged unchanged unless it
     * is set.
     */
    public static String tagPrefix = "";      // tag 前缀

    /**
     * Minimum priority, checked only by the *Object methods. Log priorities rise from VERBOSE to
     * ERROR, so setting this to Log.WARN makes verboseObject, debugObject and infoObject return
     * early while warnObject and errorObject still log.
     */
    public static int level = Log.VERBOSE;    // Log 打印等级

    /**
     * Logs no matter what level is set to, and passes the message through untouched.
     */
    public static void verboseTag(String tag, String message) {
        Log.v(tagPrefix + tag, message);
    }

    public static void debugTag(String tag, String message) {
        Log.d(tagPrefix + tag, message);
    }

    public static void infoTag(String tag, String message) {
        Log.i(tagPrefix + tag, message);
    }

    public static void warnTag(String tag, String message) {
        Log.w(tagPrefix + tag, message);
    }

    public static void errorTag(String tag, String message) {
        Log.e(tagPrefix + tag, message);
    }



    public static void verboseObject(Object clss, String message) {
        // VERBOSE is the lowest priority, so this returns early only after level has been raised
        // above its default.
        if (Log.VERBOSE< level) {
            return;
        }

        if (null == message) {
            message = "";
        }

        // A Class argument gives its own simple name, so passing Foo.class or a Foo instance gives
        // the same tag; with prefix "app-" both log as "app-Foo".
        if (clss instanceof Class) {

            Class cls = (Class)clss;
            Log.v(tagPrefix + cls.getSimpleName(), message);

        } else {
            Class cls = clss.getClass();
            Log.v(tagPrefix + cls.getSimpleName(), message);
        }

    }


    public static void debugObject(Object clss, String message) {
        if (Log.DEBUG < level) {
            return;
        }

        if (null == message) {
            message = "";
        }

        if (clss instanceof Class) {

            Class cls = (Class)clss;
            Log.d(tagPrefix + cls.getSimpleName(), message);
        } else {
            Class cls = clss.getClass();
            Log.d(tagPrefix + cls.getSimpleName(), message);
        }

    }

    public static void infoObject(Object clss, String message) {


        if (Log.INFO < level) {
            return;
        }

        if (null == message) {
            message = "";
        }

        if (clss instanceof Class) {

            Class cls = (Class)clss;
            Log.i(tagPrefix + cls.getSimpleName(), message);

        } else {
            Class cls = clss.getClass();
            Log.i(tagPrefix + cls.getSimpleName(), message);
        }
    }


    public static void warnObject(Object clss, String message) {

        if (Log.WARN < level) {
            return;
        }

        if (null == message) {
            message = "";
        }

        if (clss instanceof Class) {
            Class cls = (Class)clss;
            Log.w(tagPrefix + cls.getSimpleName(), message);
        } else {
            Class cls = clss.getClass();
            Log.w(tagPrefix + cls.getSimpleName(), message);
        }

    }

    public static void errorObject(Object clss, String message) {

        // ERROR is the highest of these priorities, so error messages are dropped only when level
        // is set above Log.ERROR.
        if (Log.ERROR < level) {
            return;
        }

        if (null == message) {
            message = "";
        }

        if (clss instanceof Class) {
            Class cls = (Class)clss;
            Log.e(tagPrefix + cls.getSimpleName(), message);
        } else {
            Class cls = clss.getClass();
            Log.e(tagPrefix + cls.getSimpleName(), message);
        }

    }

}
