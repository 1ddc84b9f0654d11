package com.fenbevex.android.foodnetwork.database;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Public entry point to the cache. Every method wraps the proxy call in a deferred Observable.
 */
public class DatabaseManager {

    private static final String TAG = "DatabaseManager";
    private final DatabaseProxy proxy;

    /**
     * Creates a database manager.
     *
     * @param proxy an initialized {@link DatabaseProxy}
     */
    public DatabaseManager(DatabaseProxy proxy) {
        this.proxy = proxy;
    }

    private Observable loadItem(ContentItem contentItem, boolean useClassName) {
        return proxy.getItem(contentItem, useClassName);
    }

    /**
     * Saves the supplied item to the cache and returns it as an {@link Observable}
     *
     * @param contentItem the item to save to the cache
     * @param useClassName by default we use links as keys to cache data. If this is set true, the class's name is used instead. This will result in the item in question being overwritten each time a different item of the same class is saved this way.
     * @param <T>         The type of ContentItem
     * @return the saved item
     */
    public synchronized <T extends ContentItem> Observable<T> getItem(final T contentItem, final boolean useClassName) {

        // Because of the defer, nothing is written until someone subscribes. The synchronized
        // keyword guards only the building of the Observable, not the write itself.
        return Observable.defer((Func0) new Func0<Observable>() {

            @Override
            public Observable call() {

                return loadItem(contentItem, useClassName);

            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable loadByClass(Class type) {
        return proxy.getItemByType((ContentItem) null, type);
    }

    /**
     * Returns the cached item of the supplied type as an {@link Observable}
     *
     * @param type the item type to get from the cache
     * @return the item, or null if item is not in the cache
     */
    public synchronized <T extends ContentItem> Observable<T> getByClass(final Class<T> type) {

        // With only a type, both prefix and key are the class's simple name. For a class Foo this
        // reads "Foo:Foo", the entry getItem(item, true) writes for a Foo.
        return Observable.defer((Func0) new Func0<Observable>() {

            @Override
            public Observable call() {

                return loadByClass(type);

            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable loadByKey(String key, Class type) {
        return proxy.getItemByKey(key, type);
    }

    /**
     * Returns the cached item stored under the supplied key as an {@link Observable}
     *
     * @param key the key of the item to get from the cache
     * @return the item, or null if item is not in the cache
     */
    public synchronized <T extends ContentItem> Observable<T> getByKey(final String key, final Class<T> type) {

        // The prefix is type's simple name, so key "x" with type Foo reads "Foo:x". It only
        // matches items saved through an instance of exactly Foo.
        return Observable.defer((Func0) new Func0<Observable>() {

            @Override
            public Observable call() {

                return loadByKey(key, type);

            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Destroys the underlying store as a whole, not just the entries under one prefix.
     */
    public synchronized void destroy() {
        proxy.destroy();
    }
}
