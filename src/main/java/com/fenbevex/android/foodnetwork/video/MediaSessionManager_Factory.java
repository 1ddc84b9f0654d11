/*
 * Supplies MediaSessionManager objects for Dagger. The manager needs no dependencies, so create
 * returns one shared factory, while each get, createInstance or newInstance call builds a new
 * manager.
 */
package com.fenbevex.android.foodnetwork.video;

import dagger.internal.Factory;

/**
 * Factory class for MediaSessionManager.
 */
public final class MediaSessionManager_Factory implements Factory {

    private static final MediaSessionManager_Factory INSTANCE = new MediaSessionManager_Factory();

    @Override
    public Object get() {
        return createInstance();
    }

    public MediaSessionManager createInstance() {
        return newInstance();
    }

    public static MediaSessionManager newInstance() {
        return new MediaSessionManager();
    }

    public static MediaSessionManager_Factory create() {
        return INSTANCE;
    }
}
