package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for media3's UnstableApi marker. */
@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
