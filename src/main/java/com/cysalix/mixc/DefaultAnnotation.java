package com.cysalix.mixc;

import java.lang.annotation.Annotation;

/**
 * Implements the {@link MarkerAnnotation} annotation.
 */
public final class DefaultAnnotation implements MarkerAnnotation {
    /**
     * One shared instance is enough, because equals accepts any MarkerAnnotation.
     */
    public static final MarkerAnnotation INSTANCE = new DefaultAnnotation();

    /**
     * Verify whether the annotations array contains: MarkerAnnotation. If it does
     * not this returns a new array with the {@link MarkerAnnotation} first, followed by
     * the original elements.
     *
     * @param annotations The method parameter annotations.
     * @return the original array, or a new array with a single {@link MarkerAnnotation}
     * element inserted at the start.
     */
    public static Annotation[] ensureMarker(Annotation[] annotations) {
        // An array that already holds the marker is returned as is. Otherwise [A, B] becomes
        // [INSTANCE, A, B], of length 3.
        if (GenericTypes.isAnnotationPresent(annotations, MarkerAnnotation.class)) {
            return annotations; /** No need for the marker. */
        } else {
            /** Need to create a new array with the marker. */
            Annotation[] annotationsWithMarker = new Annotation[annotations.length + 1];
            annotationsWithMarker[0] = INSTANCE;
            System.arraycopy(annotations, 0, annotationsWithMarker, 1, annotations.length);
            return annotationsWithMarker;
        }
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return MarkerAnnotation.class;
    }

    @Override
    public String toString() {
        return "@" + MarkerAnnotation.class.getName() + "()";
    }

    @Override
    public int hashCode() {
        return 0; /** This is specified by {Annotation#hashCode()} for an annotation without members. */
    }

    @Override
    public boolean equals(Object o) {
        // Any MarkerAnnotation implementation counts as equal, which matches the constant hashCode
        // of 0.
        return o instanceof MarkerAnnotation;
    }
}
