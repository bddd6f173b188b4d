/*
 * Collects integer floor IDs and two string keys as compile-time constants in a companion object,
 * so other code reads them as FloorConstants.NAME without creating an instance. Each ID constant's
 * name repeats its own value, and the IDs appear in two groups separated by the string keys.
 */
package com.cysalix.mixc

class FloorConstants {
    /**
     * Const vals are inlined into callers at compile time, so a changed value only takes effect
     * once those callers are recompiled.
     */
    companion object {
        // 楼层ID常量
        const val FLOOR_ID_111003 = 111003
        const val FLOOR_ID_1300000 = 1300000
        const val FLOOR_ID_1300001 = 1300001
        const val FLOOR_ID_1300002 = 1300002
        const val FLOOR_ID_1300007 = 1300007
        const val FLOOR_ID_1300004 = 1300004
        const val FLOOR_ID_1300005 = 1300005
        const val FLOOR_ID_1300006 = 1300006
        /**
         * Values form blocks of nearby numbers, for example 140000 to 140001 and 141000 to 141002.
         */
        const val FLOOR_ID_140000 = 140000
        const val FLOOR_ID_140001 = 140001
        const val FLOOR_ID_141000 = 141000
        const val FLOOR_ID_141001 = 141001
        const val FLOOR_ID_141002 = 141002
        const val FLOOR_ID_160000 = 160000
        const val FLOOR_ID_160001 = 160001
        const val FLOOR_ID_160003 = 160003
        const val FLOOR_ID_170000 = 170000
        const val FLOOR_ID_170001 = 170001
        const val FLOOR_ID_180000 = 180000
        const val FLOOR_ID_170001_ALT = 170001
        const val FLOOR_ID_190000 = 190000
        const val FLOOR_ID_190001 = 190001
        const val FLOOR_ID_190003 = 190003

        // 其他常量
        const val CARD_TYPE_KEY = "cardType"
        /**
         * Renaming either key string stops matches with data written under the old text.
         */
        const val CARD_ITEM_KEY = "cardItem"
        const val FLOOR_ID_50000 = 50000
        const val FLOOR_ID_50001 = 50001
        const val FLOOR_ID_100000 = 100000
        const val FLOOR_ID_100001 = 100001
        const val FLOOR_ID_100002 = 100002
        const val FLOOR_ID_100003 = 100003
        const val FLOOR_ID_100004 = 100004
        const val FLOOR_ID_100005 = 100005
        const val FLOOR_ID_100006 = 100006
        const val FLOOR_ID_101000 = 101000
        const val FLOOR_ID_101001 = 101001
        const val FLOOR_ID_101002 = 101002
        const val FLOOR_ID_101003 = 101003
        const val FLOOR_ID_110000 = 110000
        const val FLOOR_ID_110001 = 110001
        const val FLOOR_ID_110002 = 110002
        const val FLOOR_ID_110003 = 110003
        const val FLOOR_ID_110004 = 110004
        const val FLOOR_ID_110005 = 110005
        const val FLOOR_ID_110006 = 110006
        const val FLOOR_ID_111000 = 111000
        const val FLOOR_ID_111001 = 111001
        /**
         * The 111000 block continues with FLOOR_ID_111003, declared at the top of the object.
         */
        const val FLOOR_ID_111002 = 111002
    }
}
