/*
 * RC4 stream cipher. createState runs the key schedule over a 256-entry permutation, and crypt
 * XORs data with the keystream while advancing the state's i and j. XOR with the same keystream
 * undoes itself, so one routine both encrypts and decrypts. decrypt builds a fresh state from its
 * fixed key string on each call, so every call starts the keystream from the beginning.
 */
package com.cysalix.mixc;

public class Rc4Cipher {

    public static byte[] decrypt(byte[] data) {
        Rc4State createState;
        if (data == null || (createState = createState("RC4_KEY_PLACEHOLDER")) == null) {
            return null;
        }
        return crypt(data, createState);
    }

    /**
     * Changes data in place and returns the same array, or null if either argument is null. i and
     * j are written back, so two 8-byte calls on one state produce the same bytes as a single
     * 16-byte call.
     */
    public static byte[] crypt(byte[] data, Rc4State rc4State) {
        if (data == null || rc4State == null) {
            return null;
        }
        int i = rc4State.i;
        int j = rc4State.j;
        for (int index = 0; index < data.length; index++) {
            i = (i + 1) % 256;
            int swapped = rc4State.sBox[i];
            j = (j + swapped) % 256;
            int[] sBox = rc4State.sBox;
            sBox[i] = sBox[j];
            sBox[j] = swapped;
            data[index] = (byte) (data[index] ^ ((byte) rc4State.sBox[(sBox[i] + swapped) % 256]));
        }
        rc4State.i = i;
        rc4State.j = j;
        return data;
    }

    public static Rc4State createState(String key) {
        if (key == null) {
            return null;
        }
        Rc4State rc4State = new Rc4State();
        for (int i = 0; i < 256; i++) {
            rc4State.sBox[i] = i;
        }
        rc4State.i = 0;
        rc4State.j = 0;
        int j = 0;
        int keyIndex = 0;
        for (int i = 0; i < 256; i++) {
            try {
                // Key characters are reused cyclically and each sum is reduced mod 256. If
                // indexing the key throws, null is returned instead of a partly scheduled state.
                int swapIndex = (key.charAt(keyIndex) + rc4State.sBox[i] + j) % 256;
                int swapped = rc4State.sBox[i];
                int[] sBox = rc4State.sBox;
                sBox[i] = sBox[swapIndex];
                sBox[swapIndex] = swapped;
                keyIndex++;
                j = swapIndex;
                keyIndex %= key.length();
            } catch (Exception e) {
                return null;
            }
        }
        return rc4State;
    }

    public static class Rc4State {
        public int[] sBox;
        public int i = 0;
        public int j = 0;

        public Rc4State() {
            this.sBox = new int[256];
        }
    }
}
