/*
 * Database interface that extends Closeable, so implementations are released through close. It
 * covers SQL execution with and without bind arguments, and queries through either a
 * PageDataSource2 object or raw SQL. It also covers insert and update with a conflict algorithm,
 * transactions with or without a listener, and settings such as version, page size, locale,
 * foreign keys and write-ahead logging. Several methods carry RequiresApi2 with api 16, which
 * marks the minimum platform level they need.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

public interface SupportSQLiteDatabase extends Closeable {
    /**
     * 执行SQL
     */
    void execSQL(@NonNull2 String sql, @SuppressLint("ArrayReturn") @Nullable3 Object[] bindArgs);

    /**
     * The query is described by a PageDataSource2 object, not raw SQL. An overload further down
     * also takes a CancellationSignal.
     */
    Cursor query(PageDataSource2 query);

    String getPath();

    /**
     * 带参数更新数据库
     */
    int updateWithArgs(String table, int conflictAlgorithm, ContentValues values, String whereClause,
                       Object[] whereArgs);

    /**
     * 开始事务
     */
    void beginTransaction();

    /**
     * 是否open
     */
    boolean isOpen();

    /**
     * This form takes a table, a where clause and arguments but no ContentValues or conflict
     * algorithm, unlike updateWithArgs.
     */
    int update(String table, String whereClause, Object[] whereArgs);

    /**
     * 最大SQL缓存大小
     */
    void setMaxSqlCacheSize(int cacheSize);

    boolean inTransaction();

    /**
     * 是否被锁
     *
     * @return 是否被锁
     */
    boolean isDatabaseLocked();

    /**
     * 设置提交事务标识
     */
    void setTransactionSuccessful();

    /**
     * 开始带监听器的非排他事务
     */
    void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener transactionListener);

    /**
     * 结束事务
     */
    void endTransaction();

    /**
     * The SQL is prepared into a SyncJob, which the caller can then run.
     */
    SyncJob compileStatement(String sql);

    /**
     * SQL语句
     */
    void execSqlStatement(String sql) throws SQLException;

    /**
     * 获取最后的插入id
     */
    long getLastInsertRowId();

    /**
     * 获取当前版本
     */
    int getVersion();

    /**
     * 是否需要升级
     */
    boolean needsUpgrade(int newVersion);

    /**
     * 获取页尺寸
     */
    long getPageSize();

    /**
     * 是否支持提前写日志
     */
    boolean enableWriteAheadLogging();

    /**
     * 最大限制尺寸
     */
    void setMaximumSize(long numBytes);

    /**
     * 页尺寸限制
     */
    long setPageSize(long numBytes);

    /**
     * 运行query
     */
   @RequiresApi2(api = 16)
   Cursor query(PageDataSource2 query, CancellationSignal cancellationSignal);

    /**
     * 执行SQL
     */
    void executeSql(String sql, Object[] args) throws SQLException;

    /**
     * 存在活跃的事务
     */
    boolean hasActiveTransaction();

    /**
     * 开始带监听器的事务
     */
    void beginTransactionWithListener(SQLiteTransactionListener transactionListener);

    /**
     * 设置地址
     */
    void setLocale(Locale locale);

    /**
     * 集成约束启动
     */
    @RequiresApi2(api = 16)
    void setForeignKeyConstraintsEnabled(boolean enable);

    /**
     * Unlike enableWriteAheadLogging, which returns a boolean, this returns nothing and requires
     * api 16.
     */
    @RequiresApi2(api = 16)
    void disableWriteAheadLogging();


    boolean yieldIfContendedSafely(long sleepAfterYieldDelay);

    /**
     * 判断数据库是否是只读的
     */
    boolean isReadOnly();

    /**
     * 获取数据库的完整性
     */
    boolean isDatabaseIntegrityOk();

    /**
     * 获取附加数据库
     */
    List<Pair<String, String>> getAttachedDbs();

    /**
     * 判断当前线程是否已经锁定
     */
    boolean isDbLockedByCurrentThread();

    /**
     * 设置数据库版本号
     */
    void setVersion(int version);

    /**
     * 判断是否开启写入预日志功能
     */
    @RequiresApi2(api = 16)
    boolean isWriteAheadLoggingEnabled();


    /**
     * Argument-free form of rawQuery, for SQL with no placeholders.
     */
    Cursor rawQueryNoArgs(String sql);

    Cursor rawQuery(String sql, Object[] selectionArgs);

    /**
     * Returns a long. Like execSqlStatement and executeSql, it declares the platform SQLException
     * in its throws clause.
     */
    long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException;

    void releaseConnection();

}
