package com.torlator.images;

/**
 * Settings of the image disk cache. Each entry has {@link #getCacheIndexCount()} values: 0 holds
 * the image bytes, 1 the expiry time in milliseconds.
 */
public interface ImageDiskCacheConfigI {

    long getMaxCacheSize();

    int getCacheVersion();

    int getCacheIndexCount();

    String getRootDir();

    boolean useExternalStorage();

    long getDefaultCacheLifetimeMs();
}
