package com.cysalix.mixc;

import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

/**
 * Mutable holder of two objects. equals() compares the contained objects with those of a
 * {@link Pair}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {

    @Nullable
    public T first;
    @Nullable
    public T second;

    /**
     * Null-safe comparison: two nulls count as equal.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /** Sets both objects.
     *
     * @param first the first object in the Pair
     * @param second the second object in the pair
     */
    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective {@link Object#equals(Object)} methods.
     *
     * @param o the other object to compare this instance with.
     */
    @Override
    public boolean equals(Object o) {
        // Only a Pair can be equal to this object. Another MutablePair with the same contents is
        // not equal.
        if (!(o instanceof Pair<?>)) {
            return false;
        }
        Pair<?> p = (Pair<?>) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // Null elements count as 0, and swapping first and second gives the same hash. The fields
        // can change through set, so do not change an instance while it is a hash key.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }

    /**
     * Returns a {@link String} representation of this pair.
     *
     * @return a {@link String} representation of this pair.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(first).append(" ").append(second).append("}");
        return sb.toString();
    }
}
