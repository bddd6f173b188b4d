/*
 * Pages rows from a Room query for the paging library by wrapping that query in a COUNT query and
 * a LIMIT/OFFSET query. An invalidation observer on the given tables invalidates this source when
 * they change; registerObserver attaches it at most once and runs at construction when requested,
 * and again before counting and initial loading. loadInitialPage counts rows and reads the first
 * page inside one transaction, while loadRangePage reads later pages, in a transaction only when
 * useTransaction is set. Subclasses turn each Cursor into items through convertRows.
 */
package com.cysalix.mixc;

import android.database.Cursor;

import androidx.annotation.RestrictTo;
import androidx.paging.PositionalDataSource;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class RoomPositionalDataSource<T> extends PositionalDataSource<T> {
    public final androidx.room.e.c_2 invalidationObserver;
    /**
     * Guards registerObserver so the observer reaches the tracker at most once, even with
     * concurrent callers.
     */
    public final AtomicBoolean observerRegistered = new AtomicBoolean(false);
    public final RoomDatabase database;
    /**
     * When true, loadItems reads each range page inside its own database transaction.
     */
    public final boolean useTransaction;
    public final String countSql;
    public final String selectSql;
    /**
     * The base query; every count and page query is built from it afresh on each call.
     */
    public final z86 query;


    public RoomPositionalDataSource(@yx4 RoomDatabase db,
                                    @yx4 PageDataSource2 query,
                                    boolean useTransaction,
                                    @yx4 String... tables) {
        this(db, z86.f(query), useTransaction, tables);
    }


    public RoomPositionalDataSource(@yx4 RoomDatabase db,
                                    @yx4 PageDataSource2 query,
                                    boolean useTransaction,
                                    boolean inTransaction,
                                    @yx4 String... tables) {
        this(db, z86.f(query), useTransaction, inTransaction, tables);
    }


    public RoomPositionalDataSource(@yx4 RoomDatabase db,
                                    @yx4 z86 query,
                                    boolean useTransaction,
                                    @yx4 String... tables) {
        // Defaults inTransaction to true, so this form registers the observer during construction.
        this(db, query, useTransaction, true, tables);
    }



    public RoomPositionalDataSource(@yx4 RoomDatabase db,
                                    @yx4 z86 query,
                                    boolean useTransaction,
                                    boolean inTransaction,
                                    @yx4 String... tables) {
        this.database = db;
        this.query = query;
        this.useTransaction = useTransaction;

        // Both strings wrap the query's text as a subquery, keeping its own filtering and
        // ordering; e.g. "SELECT * FROM t" becomes "SELECT COUNT(*) FROM ( SELECT * FROM t )".
        countSql = "SELECT COUNT(*) FROM ( " + query.b() + " )";
        selectSql = "SELECT * FROM ( " + query.b() + " ) LIMIT ? OFFSET ?";

        // Any reported change to the watched tables invalidates this data source, after which a
        // fresh one must be created to read new data.
        invalidationObserver = new androidx.room.e.c_2(tables) {
            @Override
            public void b(@yx4 Set<String> tables) {
                RoomPositionalDataSource.this.invalidate();
            }
        };
        // registers the observer right away unless the caller asked to defer it
        if (inTransaction) {
            registerObserver();
        }
    }


    /**
     * Registers the observer before reading the inherited invalid flag, so table changes can mark
     * this source invalid.
     */
    public boolean checkInvalid() {
        registerObserver();
        database.getInvalidationTracker().l();
        return super.isInvalid();
    }

    public final void registerObserver() {
        // compareAndSet flips false to true for exactly one caller; every later call skips
        // registration.
        if (observerRegistered.compareAndSet(false, true)) {
            database.getInvalidationTracker().b(invalidationObserver);
        }
    }

    /**
     * Subclasses map the cursor's rows into items; each caller shown here closes the cursor
     * afterwards.
     */
    @yx4
    public abstract List<T> convertRows(@yx4 Cursor cursor);

    /**
     * Registers the observer first so changes after the count are caught; an empty result set
     * returns 0.
     */
    public int countItems() {
        registerObserver();
        final z86 sqLiteQuery = z86.d(countSql, query.a());
        sqLiteQuery.e(query);
        final Cursor cursor = database.query(sqLiteQuery);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            // The cursor and query are released in finally even when the read throws.
            cursor.close();
            sqLiteQuery.m();
        }
    }

    @yx4
    public List<T> loadItems(int startPosition, int loadCount) {
        final z86 sqLiteQuery = buildLimitQuery(startPosition, loadCount);
        // With useTransaction the read and convertRows run in one transaction, ended in finally
        // whether or not it was marked successful.
        if (useTransaction) {
            database.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = database.query(sqLiteQuery);
                final List<T> rows = convertRows(cursor);
                // Marked successful only after conversion completes; if convertRows throws,
                // endTransaction runs without it and the transaction rolls back.
                database.setTransactionSuccessful();
                return rows;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
                sqLiteQuery.m();
            }
        } else {
            Cursor cursor = database.query(sqLiteQuery);
            try {
                return convertRows(cursor);
            } finally {
                cursor.close();
                sqLiteQuery.m();
            }
        }
    }

    public final z86 buildLimitQuery(int startPosition, int loadCount) {
        final z86 sqLiteQuery = z86.d(selectSql, query.a() + 2);
        sqLiteQuery.e(query);
        // LIMIT takes loadCount and OFFSET takes startPosition, so startPosition 40 with loadCount
        // 20 reads rows 40 to 59 of the wrapped query.
        sqLiteQuery.i1(sqLiteQuery.a() - 1, loadCount);
        sqLiteQuery.i1(sqLiteQuery.a(), startPosition);
        return sqLiteQuery;
    }

    public void loadInitialPage(@yx4 LoadInitialParams params,
                                @yx4 LoadInitialCallback<T> callback) {
        registerObserver();
        List<T> initialLoad = Collections.emptyList();
        int totalCount = 0;
        int position = 0;

        // Count and first page share one transaction so the total and the rows reflect the same
        // database state.
        database.beginTransaction();
        Cursor cursor = null;
        z86 sqLiteQuery = null;
        try {
            totalCount = countItems();
            // With zero rows the callback gets an empty list at position 0 with total 0.
            if (totalCount != 0) {
                position = computeInitialLoadPosition(params, totalCount);
                // The size is capped by the rows left after position, so position 40 of 45 rows
                // loads at most 5.
                int loadSize = computeInitialLoadSize(params, position, totalCount);
                sqLiteQuery = buildLimitQuery(position, loadSize);
                cursor = database.query(sqLiteQuery);
                initialLoad = convertRows(cursor);
                database.setTransactionSuccessful();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.endTransaction();
            // sqLiteQuery stays null when totalCount is 0, hence the check before releasing it.
            if (sqLiteQuery != null) {
                sqLiteQuery.m();
            }
        }
        // The callback runs only after the transaction has ended.
        callback.onResult(initialLoad, position, totalCount);
    }

    public void loadRangePage(@yx4 LoadRangeParams params,
                              @yx4 LoadRangeCallback<T> callback) {
        // Later pages go through loadItems, which does not register the observer itself and relies
        // on the registration done by the initial load or count.
        callback.onResult(loadItems(params.startPosition, params.loadSize));
    }
}
