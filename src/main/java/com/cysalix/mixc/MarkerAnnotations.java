/*
 * Groups empty marker annotation types that have no members. None of them declares @Retention, so
 * each gets Java's default class-file retention and cannot be read by reflection at runtime.
 */
package com.cysalix.mixc;

public class MarkerAnnotations {

    public @interface AllowNullMarker {

    }

    public @interface NonNullMarker {

    }

    public @interface ThreadSafeMarker {

    }

    public @interface MainThreadMarker {

    }

    public @interface ExperimentalMarker {

    }

    public @interface DeprecatedMarker {

    }

    public @interface ColorResMarker {

    }

    public @interface ColorIntMarker {

    }

    public @interface RangeMarker {

    }

    public @interface ExperimentalFeatureMarker {

    }

    public @interface LayoutResMarker {

    }

    public @interface AnimatorMarker {

    }

    public @interface StringResMarker {

    }

    public @interface DimensionMarker {

    }

    public @interface ViewIdMarker {

    }

}
