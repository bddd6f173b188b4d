/*
 * Keeps an ordered list pairing classes with t56 values under one lock. b returns the first entry
 * whose class equals the requested class or is a supertype of it, so list order sets precedence.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

public class u56 {
    public final List<a<?>> a = new ArrayList<>();

    public synchronized <Z> void a(@yx4 Class<Z> dataClass, @yx4 t56<Z> encoder) {
        a.add(new a<>(dataClass, encoder));
    }

    @d45
    @SuppressWarnings("unchecked")
    public synchronized <Z> t56<Z> b(@yx4 Class<Z> dataClass) {
        for (a<?> entry : a) {
            if (entry.a(dataClass)) {
                // An entry for a supertype matches too, so one registered for Object would serve
                // every class.
                return (t56<Z>) entry.b;
            }
        }

        return null;
    }

    public synchronized <Z> void c(@yx4 Class<Z> dataClass, @yx4 t56<Z> encoder) {
        // Inserting at the front lets this entry win over every earlier one, whereas a appends and
        // loses to them.
        a.add(0, new a<>(dataClass, encoder));
    }

    public static final class a<T> {
        public final Class<T> a;
        public final t56<T> b;

        public a(@yx4 Class<T> dataClass, @yx4 t56<T> encoder) {
            this.a = dataClass;
            this.b = encoder;
        }

        public boolean a(@yx4 Class<?> dataClass) {
            return this.a.isAssignableFrom(dataClass);
        }
    }
}
