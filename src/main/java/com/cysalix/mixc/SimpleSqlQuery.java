/*
 * Holds a SQL string and an optional array of arguments, exposed through PageDataSource2 as the
 * title and the count. addListener binds each argument to the given PageItemCallback in order,
 * choosing the bind method from the argument's runtime type.
 */
package com.cysalix.mixc;

/**
 * Simple wrapper for sql query with optional bind arguments
 */
final public class SimpleSqlQuery implements PageDataSource2 {
    final public String sql;
    @Nullable3
    final public Object[] bindArgs;

    /**
     * Creates the SimpleSqlQuery with given query
     * @param query the query
     */
    public SimpleSqlQuery(String query) {
        this(query, null);
    }

    /**
     * Creates the SimpleSqlQuery with given query and bindArgs
     * @param query the query
     * @param bindArgs bind arguments
     */
    public SimpleSqlQuery(String query, @Nullable3 Object[] bindArgs) {
        this.sql = query;
        this.bindArgs = bindArgs;
    }

    /**
     * Floats and doubles go to bindDouble. Integral types and booleans go to bindLong, with true
     * as 1 and false as 0. Byte arrays become blobs and null becomes bindNull. Any other type,
     * such as a Character, throws IllegalArgumentException.
     */
    public static void bindValue(PageItemCallback pageItemCallback, int position, Object arg) {
        if (arg == null) {
            pageItemCallback.bindNull(position);
        } else if (arg instanceof byte[]) {
            pageItemCallback.bindBlob(position, (byte[]) arg);
        } else if (arg instanceof Float) {
            pageItemCallback.bindDouble(position, (Float) arg);
        } else if (arg instanceof Double) {
            pageItemCallback.bindDouble(position, (Double) arg);
        } else if (arg instanceof Long) {
            pageItemCallback.bindLong(position, (Long) arg);
        } else if (arg instanceof Integer) {
            pageItemCallback.bindLong(position, (Integer) arg);
        } else if (arg instanceof Short) {
            pageItemCallback.bindLong(position, (Short) arg);
        } else if (arg instanceof Byte) {
            pageItemCallback.bindLong(position, (Byte) arg);
        } else if (arg instanceof String) {
            pageItemCallback.bindString(position, (String) arg);
        } else if (arg instanceof Boolean) {
            pageItemCallback.bindLong(position, (Boolean) arg ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    public static void bindAll(PageItemCallback pageItemCallback, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        final int size = bindArgs.length;
        for (int i = 0; i < size; i++) {
            Object arg = bindArgs[i];
            // Positions are 1-based. The argument at index 0 binds at position 1, so two arguments
            // bind at 1 and 2. A null array binds nothing.
            bindValue(pageItemCallback, i + 1, arg);
        }
    }

    @Override
    public int getCount() {
        // A query without arguments reports a count of 0.
        return bindArgs == null ? 0 : bindArgs.length;
    }

    @Override
    public String getTitle() {
        return sql;
    }

    @Override
    public void addListener(PageItemCallback pageItemCallback) {
        bindAll(pageItemCallback, bindArgs);
    }
}
