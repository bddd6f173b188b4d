/*
 * Keeps one process-wide Room database, stored in commentv2.db, that holds the comment cache
 * table. It is built on first use through double-checked locking on a volatile field. Main-thread
 * queries are allowed, and a version change drops and rebuilds the table instead of migrating it,
 * so cached rows are lost.
 */
package com.melretec.comment.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cysalix.lib.BaseLibApplication;
import androidx.room.Database;
import com.melretec.comment.database.dao2.CommentCacheModelDao;
import com.melretec.comment.model.CommentCacheModel;

@Database(
        version = 1,
        entities = CommentCacheModel.class,
        exportSchema = false)
public abstract class CommentDBStore extends RoomDatabase {
    private static volatile CommentDBStore sDBStore = null;

    public static CommentDBStore newInstance() {
        if (sDBStore == null) {
            synchronized (CommentDBStore.class) {
                if (sDBStore == null) {
                    sDBStore = create();
                }
            }
        }
        return sDBStore;
    }

    private static CommentDBStore create() {
        return Room.databaseBuilder(BaseLibApplication.getInstance(), CommentDBStore.class, "commentv2.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract CommentCacheModelDao getCommentCacheModelDao();
}
