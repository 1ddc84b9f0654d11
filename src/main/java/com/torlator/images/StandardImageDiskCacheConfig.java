package com.torlator.images;

/**
 * Default image disk cache: 20 MB in the "images" folder of the app's external cache when there
 * is one, entries kept for a day.
 */
public class StandardImageDiskCacheConfig implements ImageDiskCacheConfigI {

    @Override
    public long getMaxCacheSize() {
        return 20L * 1024L * 1024L;
    }

    @Override
    public int getCacheVersion() {
        return 1;
    }

    @Override
    public int getCacheIndexCount() {
        return 2;
    }

    @Override
    public String getRootDir() {
        return "images";
    }

    @Override
    public boolean useExternalStorage() {
        return true;
    }

    @Override
    public long getDefaultCacheLifetimeMs() {
        return 24L * 60L * 60L * 1000L;
    }
}
