/*
 * Pools Bitmaps for reuse by exact width, height and Config. put builds its key from the bitmap's
 * own dimensions and config, and get builds one from the requested values. Both then store into or
 * look up in bitmapMap, so a lookup can only match on all three values. Keys are BitmapKey objects
 * taken from keyPool and refilled with init rather than built afresh. A key hands itself back to
 * that pool when its onUpdate callback fires. Descriptions and byte sizes come from static
 * helpers, not from pool state.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

/**
 * 按宽、高和 Config 匹配复用 {@link Bitmap} 的策略
 */
public class BitmapAttributeStrategy implements BitmapPoolStrategy {
    public final BitmapKeyPool keyPool = new BitmapKeyPool();
    public final GroupedLinkedMap<BitmapKey, Bitmap> bitmapMap = new GroupedLinkedMap<>();

    public static String buildKeyFor(Bitmap bitmap) {
        return buildKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Formats the shared description text, e.g. 100, 200, ARGB_8888 gives "[100x200], ARGB_8888";
     * BitmapKey.toString uses the same text.
     */
    public static String buildKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public String describeBitmap(Bitmap bitmap) {
        return buildKeyFor(bitmap);
    }

    @Override
    public String describeSize(int width, int height, Bitmap.Config config) {
        return buildKey(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        BitmapKey key = keyPool.getKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        bitmapMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        BitmapKey key = keyPool.getKey(width, height, config);
        return bitmapMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return bitmapMap.removeLast();
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapUtils2.getBitmapByteSize(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + bitmapMap;
    }

    /**
     * 用于标识{@link Bitmap} 的 key
     */
    @TestVisible
    public static class BitmapKey implements RegionCallback {
        public final BitmapKeyPool pool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public BitmapKey(BitmapKeyPool pool) {
            this.pool = pool;
        }

        @Override
        public void onUpdate() {
            pool.release(this);
        }

        /**
         * Called after each obtain; it overwrites all three fields, so no value from the key's
         * earlier use remains.
         */
        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof BitmapKey) {
                BitmapKey other = (BitmapKey) o;
                // Config is an enum, so comparing by reference is exact.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 100 x 200 with a null config gives 31*100+200 = 3300, then 31*3300+0 =
            // 102300.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return buildKey(width, height, config);
        }
    }

    /**
     * 用于复用{@link BitmapKey} 的 Pool
     */
    @TestVisible
    public static class BitmapKeyPool extends KeyPool<BitmapKey> {

        // 创建新的key
        @Override
        public BitmapKey create() {
            return new BitmapKey(this);
        }

        public BitmapKey getKey(int width, int height, Bitmap.Config config) {
            BitmapKey key = obtain();
            key.init(width, height, config);
            return key;
        }
    }
}
