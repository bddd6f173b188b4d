/*
 * Writes a data item to a file using options and reports success.
 */
package com.cysalix.mixc;

import java.io.File;

public interface ResourceEncoder<T> {

    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
