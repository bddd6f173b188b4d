package com.cysalix.mixc;

import java.io.File;

/**
 * Wraps a {@link File} in a {@link FileResource} without decoding it.
 */
public class FileDecoder implements Converter2<File, File> {
    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull DataLoadOptions options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull DataLoadOptions options) {
        return true;
    }
}
