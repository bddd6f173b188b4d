/*
 * Supplies the open and close steps to the ContentResolverLoader base, with ParcelFileDescriptor
 * as the data type: the content URI is opened read-only through the resolver and its descriptor is
 * closed when done.
 */
package com.cysalix.mixc;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a {@link ParcelFileDescriptor} for a content URI.
 */
public class ParcelFileDescriptorLoader extends ContentResolverLoader<ParcelFileDescriptor> {

    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @NeverNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(ParcelFileDescriptor from) throws IOException {
        // Closing the descriptor releases the underlying file handle.
        from.close();
    }

    @Override
    public ParcelFileDescriptor openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opens in mode r and unwraps the ParcelFileDescriptor. A null result from the resolver is
        // turned into a FileNotFoundException naming the URI, so callers handle a single failure
        // type.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }

}
