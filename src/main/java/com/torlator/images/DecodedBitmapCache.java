package com.torlator.images;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the most recently decoded bitmaps in memory (a count of entries), so images shown again
 * need not be decoded again. A size of 0 keeps none.
 */
public class DecodedBitmapCache {

    private final LruCache<CacheKey, Bitmap> mCache;

    private DecodedBitmapCache(int size) {
        mCache = size > 0 ? new LruCache<CacheKey, Bitmap>(size) : null;
    }

    public static DecodedBitmapCache initialize(int size) {
        return new DecodedBitmapCache(size);
    }

    public Bitmap get(CacheKey key) {
        if (mCache == null || key == null) {
            return null;
        }
        Bitmap b = mCache.get(key);
        if (b != null && b.isRecycled()) {
            mCache.remove(key);
            return null;
        }
        return b;
    }

    public void put(CacheKey key, Bitmap bitmap) {
        if (mCache != null && key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    public void clear() {
        if (mCache != null) {
            mCache.evictAll();
        }
    }
}
