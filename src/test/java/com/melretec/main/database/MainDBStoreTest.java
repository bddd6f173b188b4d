/*
 * Checks that the main Room database opens under the file name mainv2.db, and that the card helper
 * returns a row it inserted when asked by that row's code.
 */
package com.melretec.main.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melretec.main.database.helper.CardModelDaoHelper;
import com.melretec.main.model.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * mainv2.db opens through Room and the card helper stores a row and reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDBStoreTest {

    @Test
    public void cardHelperStoresAndReadsBackRow() {
        MainDBStore store = MainDBStore.newInstance();
        assertNotNull(store);
        // getDatabaseName() from the Room open helper reports the database file name, so this
        // fails if the database is renamed.
        assertEquals("mainv2.db", store.getOpenHelper().getDatabaseName());

        CardModel card = new CardModel();
        card.code = "V2";
        card.name = "金卡";
        CardModelDaoHelper helper = CardModelDaoHelper.newInstance();
        helper.insertList(Collections.singletonList(card));

        assertEquals("金卡", helper.getCardModel("V2").name);
        // A code that was never inserted yields null rather than an exception, so callers must
        // check for null.
        assertNull(helper.getCardModel("V9"));
    }
}
