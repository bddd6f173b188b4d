/*
 * Checks two DAO helpers on the database. ScanUrlModelDaoHelper answers existUrl only for a URL it
 * stored. ModuleModelDaoHelper returns a stored row's name by id and code and lists the rows for
 * an id. Each helper comes from newInstance, and rows are written before they are read back.
 */
package com.melretec.basecommonlib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.database.helper.ScanUrlModelDaoHelper;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ScanUrlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * commonv2.db opens through Room and its helpers store rows and read them back.
 */
@RunWith(RobolectricTestRunner.class)
public class DBStoreTest {

    @Test
    public void helpersStoreAndReadBackRows() {
        ScanUrlModelDaoHelper scanUrls = ScanUrlModelDaoHelper.newInstance();
        scanUrls.insertOrUpdate(new ScanUrlModel("https://m.example/coupon?id=7"));
        assertTrue(scanUrls.existUrl("https://m.example/coupon?id=7"));
        // A URL on the same host with another path must not match, so the lookup is not by host
        // alone.
        assertFalse(scanUrls.existUrl("https://m.example/other"));

        ModuleModelDaoHelper modules = ModuleModelDaoHelper.newInstance();
        modules.insertList(Collections.singletonList(new ModuleModel(2, "F3", "三楼")));
        // getTypeName finds the name by both the id 2 and the code F3 given at insert.
        assertEquals("三楼", modules.getTypeName(2, "F3"));
        // with isNeedAll the selected "all floors" entry comes first
        List<ModuleModel> floors = modules.getModuleListById(2, true);
        // Two entries: the one inserted row plus the prepended entry.
        assertEquals(2, floors.size());
        assertTrue(floors.get(0).isSelect());
        assertEquals("F3", floors.get(1).getCode());
    }
}
