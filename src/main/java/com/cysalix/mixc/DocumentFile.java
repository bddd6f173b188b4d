/*
 * Abstract handle on a file or directory that may be backed by a plain File, a single document URI
 * or a document tree URI, with subclasses supplying every file operation. The static factories
 * choose the subclass: fromFile builds a FileDocumentFile, fromSingleUri a DocumentFileApi19, and
 * fromTreeUri a TreeDocumentFile rooted at the tree's document. Each instance keeps the parent
 * passed at construction, which getParentFile returns. findFile searches listFiles by display
 * name.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

public abstract class DocumentFile {
    public static final String TAG = "DocumentFile";
    @Nullable3
    public final DocumentFile parent;

    public abstract boolean canRead();

    public abstract boolean canWrite();

    @Nullable3
    public abstract DocumentFile createDirectory(@NonNull2 String displayName);

    @Nullable3
    public abstract DocumentFile createFile(@NonNull2 String mimeType, @NonNull2 String displayName);

    public abstract boolean delete();

    public abstract boolean exists();

    @Nullable3
    public abstract String getName();

    @Nullable3
    public abstract String getType();

    @NonNull2
    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract boolean isVirtual();

    public abstract long lastModified();

    public abstract long length();

    @NonNull2
    public abstract DocumentFile[] listFiles();

    public abstract boolean renameTo(@NonNull2 String displayName);

    public DocumentFile(@Nullable3 DocumentFile parent) {
        this.parent = parent;
    }

    @Nullable3
    public static DocumentFile fromTreeUri(@NonNull2 Context context, @NonNull2 Uri treeUri) {
        // The tree URI is turned into a document URI for the tree's root document id before
        // wrapping, and the result has no parent.
        return new TreeDocumentFile(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
    }

    @Nullable3
    public DocumentFile getParentFile() {
        return this.parent;
    }

    @Nullable3
    public DocumentFile findFile(@NonNull2 String displayName) {
        // A linear scan that returns the first exact, case-sensitive match; because equals is
        // called on displayName, children whose getName returns null never match.
        for (DocumentFile doc : listFiles()) {
            if (displayName.equals(doc.getName())) {
                return doc;
            }
        }
        return null;
    }

    public static boolean isDocumentUri(@NonNull2 Context context, @Nullable3 Uri uri) {
        return DocumentsContract.isDocumentUri(context, uri);
    }

    @NonNull2
    public static DocumentFile fromFile(@NonNull2 File file) {
        return new FileDocumentFile(null, file);
    }

    @Nullable3
    public static DocumentFile fromSingleUri(@NonNull2 Context context, @NonNull2 Uri singleUri) {
        return new DocumentFileApi19(null, context, singleUri);
    }
}
