/*
 * Subclasses supply the query text and how one entity is bound into the statement. handle and
 * handleMultiple acquire one statement, bind each entity into it, and add up the int that each z
 * call returns. The statement is released in a finally block, so it goes back even when binding or
 * z throws.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class BulkUpdateStatement<T> extends ki6 {
    public BulkUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public abstract void bind(x47 statement, T entity);

    public final int handle(T entity) {
        final x47 stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.z();
        } finally {
            release(stmt);
        }
    }

    /**
     * With an empty iterable or array, the statement is still acquired and released, and the
     * method returns 0.
     */
    public final int handleMultiple(Iterable<? extends T> entities) {
        int total = 0;
        final x47 stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                total += stmt.z();
            }
        } finally {
            release(stmt);
        }
        return total;
    }

    public final int handleMultiple(T[] entities) {
        int total = 0;
        final x47 stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                total += stmt.z();
            }
        } finally {
            release(stmt);
        }
        return total;
    }
}
