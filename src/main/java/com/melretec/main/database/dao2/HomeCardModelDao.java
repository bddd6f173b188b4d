/*
 * Declares the queries on the HomeCardModel table, which keeps one row per mall: a replacing
 * insert, a full wipe, and lookups and deletes filtered by mall alone or by mall and homeType.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.database.bean.HomeCardModelDB;

@Dao
public interface HomeCardModelDao {



    // 插入
    @Insert(onConflict = 1)
    Long insert(HomeCardModelDB location);

    // 删除全部
    @Query("DELETE FROM HomeCardModel")
    void deleteALL();

    @Query("SELECT * FROM HomeCardModel WHERE mallNo = :mallNo")
    HomeCardModelDB getBeanByMall(String mallNo);

    /**
     * Matches only if the mall's single row also carries this homeType; otherwise it returns null.
     */
    @Query("SELECT * FROM HomeCardModel WHERE mallNo = :mallNo AND homeType = :type")
    HomeCardModelDB getBeanByMallAndType(String mallNo, String type);

    @Query("DELETE  FROM HomeCardModel WHERE  mallNo = :mallNo")
    void deleteByMall(String mallNo);

    @Query("DELETE  FROM HomeCardModel WHERE  mallNo = :mallNo AND homeType = :type")
    void deleteByMallAndType(String mallNo, String type);

}
