package com.torlator.images;

import java.io.Serializable;
import java.util.Locale;

/**
 * The key of one image in the caches. Disk-cache keys may only hold [a-z0-9_-] and at most 64
 * characters, so {@link #asLruKey()} maps every other character to '_' and cuts the key.
 */
public class CacheKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final int MAX_LRU_KEY_LENGTH = 64;

    private final String mKey;

    public CacheKey(String key) {
        mKey = key;
    }

    public String asLruKey() {
        String lru = mKey.toLowerCase(Locale.US).replaceAll("[^a-z0-9_-]", "_");
        return lru.length() > MAX_LRU_KEY_LENGTH ? lru.substring(0, MAX_LRU_KEY_LENGTH) : lru;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && mKey.equals(((CacheKey) o).mKey);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode();
    }

    @Override
    public String toString() {
        return mKey;
    }
}
