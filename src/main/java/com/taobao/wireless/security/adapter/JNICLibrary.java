/*
 * Wraps one native method in typed helpers, each packing its arguments into int, String and object
 * arrays, calling doCommandNative under a command id and casting the returned Object.
 */
package com.taobao.wireless.security.adapter;

import com.cysalix.mixc.SecurityCommandIds;

public class JNICLibrary {
    private static JNICLibrary instance;

    // Single entry point into the native security library; the command id selects the operation.
    public native Object doCommandNative(int command, int[] intArgs, String[] stringArgs, Object[] objectArgs, Object[] extraArgs);

    private JNICLibrary() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static JNICLibrary getInstance() {
        if (instance == null) {
            instance = new JNICLibrary();
        }
        return instance;
    }

    /**
     * Uses command 300 with the caller's command and flags as ints; the input string array becomes
     * the sole element of extraArgs, and objectArgs is null.
     */
    public final byte[] runKeyedBytesCommand(int command, String key, String[] inputStrings, int flags) {
        String[] keys = new String[]{key};
        Object[] inputs = new Object[]{inputStrings};
        return (byte[]) doCommandNative(300, new int[]{command, flags}, keys, null, inputs);
    }

    /**
     * Moves firstParam to the front, so arguments (2, 3, 1) send {1, 2, 3}; the byte arrays go in
     * as objectArgs in the order buffer, first.
     */
    public final byte[] runBufferCommand(int secondParam, int thirdParam, int firstParam, byte[] buffer, byte[] first, String key) {
        int cmdId = SecurityCommandIds.bufferCommand;
        int[] param = new int[]{firstParam, secondParam, thirdParam};
        String[] keys = new String[]{key};
        byte[][] buffers = new byte[][]{buffer, first};
        return (byte[]) doCommandNative(cmdId, param, keys, buffers, null);
    }
    /**
     * Both strings go into stringArgs under command 301.
     */
    public final String runStringCommand(String first, String second, int param) {
        String[] inputs = new String[]{first, second};
        return (String) doCommandNative(301, new int[]{param}, inputs, null, null);
    }
    /**
     * A result that is not a byte[] makes the cast throw ClassCastException.
     */
    public final byte[] transformBytes(int operation, int type, byte[] buffer, byte[] second) {
        return (byte[]) doCommandNative(700, new int[]{operation, type}, null, new byte[][]{buffer, second}, null);
    }
}
