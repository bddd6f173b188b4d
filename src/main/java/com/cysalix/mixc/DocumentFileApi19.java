/*
 * Wraps one document Uri as a DocumentFile for KitKat-level storage access. Attribute queries such
 * as type, size, permissions and existence go to DocumentFileUtils with the stored context and
 * Uri. delete goes straight to DocumentsContract. Creating, listing or renaming children throws
 * UnsupportedOperationException. No metadata is cached here, so every query goes through
 * DocumentFileUtils again.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

@ApiLevel(Build.VERSION_CODES.KITKAT)
public class DocumentFileApi19 extends DocumentFile {

    /**
     * Public and mutable; reassigning it changes which document every later call addresses.
     */
    public Uri uri;
    public Context context;

    /**
     * parent may be null; the context is kept so each call can reach the content resolver.
     */
    public DocumentFileApi19(@Nullable DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean isDirectory() {
        return DocumentFileUtils.isDirectory(context, uri);
    }

    @Override
    public boolean isFile() {
        return DocumentFileUtils.isFile(context, uri);
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        // The child and rename operations throw, so callers must not treat this object as a
        // navigable directory even when isDirectory returns true.
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean delete() {
        // Any exception thrown by the resolver is caught and reported as false, so callers see
        // only a success flag.
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canWrite() {
        return DocumentFileUtils.canWrite(context, uri);
    }

    @Override
    public DocumentFile[] listFiles() {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public String getName() {
        return DocumentFileUtils.getName(context, uri);
    }

    @Nullable
    @Override
    public String getType() {
        return DocumentFileUtils.getType(context, uri);
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean exists() {
        return DocumentFileUtils.exists(context, uri);
    }

    @Override
    public boolean isVirtual() {
        return DocumentFileUtils.isVirtual(context, uri);
    }

    @Override
    public boolean canRead() {
        return DocumentFileUtils.canRead(context, uri);
    }

    @Override
    public long lastModified() {
        return DocumentFileUtils.lastModified(context, uri);
    }

    @Override
    public long length() {
        return DocumentFileUtils.length(context, uri);
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
