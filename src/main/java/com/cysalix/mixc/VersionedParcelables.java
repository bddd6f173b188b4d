/*
 * Converts VersionedParcelable objects to and from Parcelable form, Bundles and byte streams.
 * Single objects and lists are stored in a nested Bundle under the caller's key, with the payload
 * inside it under the constant KEY. ParcelImpl wraps each object on the way in, and fromParcelable
 * unwraps it on the way out. The stream methods hand the object to the versionedparcelable reader
 * or writer.
 */
package com.cysalix.mixc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VersionedParcelables {
    /**
     * The fixed inner key used for both single values and lists inside the nested Bundle.
     */
    public static final String KEY = "a";

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static <T extends VersionedParcelable> T readFromStream(InputStream stream) {
        androidx.versionedparcelable.a reader = new androidx.versionedparcelable.a(stream, null);
        T object = reader.g0();
        return object;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static <T extends VersionedParcelable> T fromParcelable(Parcelable parcelable) {
        // Only ParcelImpl wrappers are accepted; any other Parcelable, or null, throws
        // IllegalArgumentException.
        if (parcelable instanceof ParcelImpl) {
            return ((ParcelImpl) parcelable).a();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    @Nullable3
    public static <T extends VersionedParcelable> T readFromBundle(@NonNull2 Bundle bundle, @NonNull2 String str) {
        try {
            // The outer key holds a nested Bundle rather than the object itself, matching what
            // putInBundle writes.
            Bundle bundle2 = (Bundle) bundle.getParcelable(str);
            if (bundle2 == null) {
                return null;
            }
            // The class loader is set so the nested Bundle can unparcel ParcelImpl entries.
            bundle2.setClassLoader(VersionedParcelables.class.getClassLoader());
            Parcelable pacelable = bundle2.getParcelable(KEY);
            return fromParcelable(pacelable);
        } catch (RuntimeException e) {
            // Any runtime failure, such as a wrong type under the key or a non-ParcelImpl payload,
            // yields null instead of an exception.
            return null;
        }
    }

    @Nullable3
    public static <T extends VersionedParcelable> List<T> readListFromBundle(Bundle bundle, String str) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // A missing key leaves bundle2 null, and the dereference below throws; the catch then
            // turns that into a null result rather than an empty list.
            Bundle bundle2 = (Bundle) bundle.getParcelable(str);
            bundle2.setClassLoader(VersionedParcelables.class.getClassLoader());
            ArrayList<Parcelable> pacelableList = bundle2.getParcelableArrayList(KEY);
            for (Parcelable pacelable : pacelableList) {
                T versionedParcelable = fromParcelable(pacelable);
                list.add(versionedParcelable);
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void putInBundle(@NonNull2 Bundle bundle, @NonNull2 String str, @Nullable3 VersionedParcelable versionedParcelable) {
        // A null value writes nothing, leaving any existing entry under str in place.
        if (versionedParcelable == null) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable(KEY, toParcelable(versionedParcelable));
        bundle.putParcelable(str, bundle2);
    }

    /**
     * An empty list still stores a nested Bundle with an empty array, which readListFromBundle
     * reads back as an empty list.
     */
    public static void putListInBundle(@NonNull2 Bundle bundle, @NonNull2 String str, @NonNull2 List<? extends VersionedParcelable> list) {
        Bundle bundle2 = new Bundle();
        ArrayList<Parcelable> arrayList = new ArrayList<>();
        for (VersionedParcelable versionedParcelable : list) {
            arrayList.add(toParcelable(versionedParcelable));
        }
        bundle2.putParcelableArrayList(KEY, arrayList);
        bundle.putParcelable(str, bundle2);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static void writeToStream(VersionedParcelable versionedParcelable, OutputStream outputStream) {
        androidx.versionedparcelable.a writer = new androidx.versionedparcelable.a(null, outputStream);
        writer.l1(versionedParcelable);
        writer.a();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static Parcelable toParcelable(VersionedParcelable versionedParcelable) {
        return new ParcelImpl(versionedParcelable);
    }
}
