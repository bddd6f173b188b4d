/*
 * Holds a named set of byte-array fingerprints together with one canonical byte encoding, built
 * either from a name and list or from bytes alone. create and serialize sort the fingerprints
 * first, then write the name, the count and length-prefixed entries, so the same set in any order
 * encodes to the same bytes. The bytes-only constructor defers decoding: each getter calls
 * ensureParsed, which fills name and fingerprints from the bytes on first use. equals and hashCode
 * look only at the bytes.
 */
package com.cysalix.mixc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FingerprintBundle {
    // Orders byte arrays element by element, then by length
    public static int compareBytes(byte[] byteArray, byte[] byteArray2) {
        // Bytes compare as signed values, so a byte with its high bit set sorts before 0; null
        // sorts before any array, and a shorter prefix sorts first, e.g. {1,2} against {1,2,3}
        // gives 2 - 3 = -1.
        if (byteArray == byteArray2) {
            return 0;
        }
        if (byteArray == null) {
            return -1;
        }
        if (byteArray2 == null) {
            return 1;
        }
        for (int i = 0; (i < byteArray.length && i < byteArray2.length); i++) {
            if (byteArray[i] != byteArray2[i]) {
                // The difference of two signed bytes lies in -255..255, so it cannot overflow an
                // int.
                return byteArray[i] - byteArray2[i];
            }
        }
        if (byteArray.length != byteArray2.length) {
            return byteArray.length - byteArray2.length;
        }
        return 0;
    }

    /**
     * serialize sorts the list in place before the constructor copies it, because arguments
     * evaluate left to right, so the stored copies follow the encoded order.
     */
    @NonNull
    public static FingerprintBundle create(String name, List<byte[]> fingerprints) throws IOException {
        return new FingerprintBundle(FingerprintBundle.serialize(name, fingerprints), name, fingerprints);
    }

    // Sorts the fingerprints, then writes the name, the count and each length-prefixed fingerprint
    @NonNull
    public static byte[] serialize(@NonNull String name, @NonNull List<byte[]> fingerprints) throws IOException {

        // Sorting mutates the caller's list; without it the same fingerprints in another order
        // would give different bytes and unequal bundles.
        Collections.sort(fingerprints, (left, right) -> FingerprintBundle.compareBytes(left, right));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

        // writeUTF writes a two-byte length and then modified UTF-8, and throws
        // UTFDataFormatException if the encoded name exceeds 65535 bytes.
        dataOutputStream.writeUTF(name);
        dataOutputStream.writeInt(fingerprints.size());

        // Example: name "ab" with fingerprints {1} and {2,3} takes 4 bytes for the name, 4 for the
        // count, then 4+1 and 4+2, so 19 bytes in all.
        for (byte[] fp : fingerprints) {
            dataOutputStream.writeInt(fp.length);
            dataOutputStream.write(fp);
        }

        dataOutputStream.flush();

        return byteArrayOutputStream.toByteArray();
    }

    @NonNull
    public static FingerprintBundle fromBytes(@NonNull byte[] bytes) {
        return new FingerprintBundle(bytes);
    }

    /**
     * The bytes are the source of truth for equals and hashCode; name and fingerprints stay null
     * until ensureParsed runs when only bytes were given.
     */
    @NonNull
    public final byte[] bytes;
    @Nullable
    public String name;
    @Nullable
    public List<byte[]> fingerprints;

    public FingerprintBundle(@NonNull byte[] bytes) {
        this.bytes = bytes;
    }

    public FingerprintBundle(
            @NonNull byte[] bytes, @NonNull String name, @NonNull List<byte[]> fingerprints) {
        this.bytes = bytes;
        this.name = name;
        // Each fingerprint is copied, so later changes to the caller's arrays do not alter this
        // bundle's parsed view; the bytes array itself is stored as passed.
        this.fingerprints = new ArrayList<>(fingerprints.size());
        for (byte[] fpt : fingerprints) {
            this.fingerprints.add(Arrays.copyOf(fpt, fpt.length));
        }
    }

    @NonNull
    public String getName() throws IOException {
        ensureParsed();
        if (name == null) {
            throw new IllegalStateException();
        }
        return name;
    }

    @NonNull
    //提供深拷贝，以免原数组被修改
    public byte[] getBytes() {
        return Arrays.copyOf(bytes, bytes.length);
    }

    /**
     * A pos outside 0 to count-1 fails in List.get with IndexOutOfBoundsException.
     */
    @NonNull
    public byte[] getFingerprint(int pos) throws IOException {
        ensureParsed();
        if (fingerprints == null) {
            throw new IllegalStateException();
        }
        //提供深拷贝，以免原数组被修改
        return Arrays.copyOf(fingerprints.get(pos), fingerprints.get(pos).length);
    }

    public int getFingerprintCount() throws IOException {
        ensureParsed();
        if (fingerprints == null) {
            throw new IllegalStateException();
        }
        return fingerprints.size();
    }

    /**
     * A non-null name serves as the parsed flag, so later calls return at once without rereading
     * the bytes.
     */
    public final void ensureParsed() throws IOException {
        if (name != null) {
            return;
        }
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes));
        // Missing data in readUTF or readInt raises EOFException, an IOException.
        name = input.readUTF();
        int count = input.readInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
        // of 0 yields an empty list.
        fingerprints = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int length = input.readInt();
            // A negative length throws NegativeArraySizeException here.
            byte[] fp = new byte[length];
            // Truncated data returns fewer bytes than asked, or -1, which becomes an
            // IllegalStateException; a zero-length fingerprint reads 0 and passes.
            int bytesRead = input.read(fp);
            if (bytesRead != length) {
                throw new IllegalStateException("Could not read fingerprint");
            }
            fingerprints.add(fp);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || FingerprintBundle.class != other.getClass()) {
            return false;
        }
        FingerprintBundle that = (FingerprintBundle) other;
        // Parsed fields play no part, so a bytes-only bundle equals a created one with the same
        // encoding.
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
