/*
 * Stores scanned URL strings, with single and batch inserts that replace on conflict. A lookup
 * returns at most one row for an exact URL.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;
import com.melretec.basecommonlib.model.ScanUrlModel;

import java.util.List;

@Dao
public interface ScanUrlModelDao {

    @Insert(onConflict = 1)
    Long insert(ScanUrlModel bean);

    @Insert(onConflict = 1)
    List<Long> insertList(List<ScanUrlModel> list);
    @Query("SELECT * FROM ScanUrlModel WHERE url = :url LIMIT 1")
    ScanUrlModel getBeanByUrl(String url);

}
