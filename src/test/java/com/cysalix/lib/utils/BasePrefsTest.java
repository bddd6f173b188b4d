/*
 * Round-trips a string and an integer through BasePrefs and checks that a key never written yields
 * the caller's default.
 */
package com.cysalix.lib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePrefsTest {

    @Test
    public void savedValueIsReadBackAndAbsentKeyGivesDefault() {
        Context context = RuntimeEnvironment.getApplication();

        BasePrefs.saveString(context, BasePrefs.U_USER_ID, "u1001");
        BasePrefs.saveInteger(context, BasePrefs.SIGN_UP_HOUR, 9);

        assertEquals("u1001", BasePrefs.getString(context, BasePrefs.U_USER_ID, ""));
        assertEquals(9, BasePrefs.getInteger(context, BasePrefs.SIGN_UP_HOUR, 0));
        // When the key is absent, the default passed in is returned as given.
        assertEquals("无", BasePrefs.getString(context, "neverSaved", "无"));
    }
}
