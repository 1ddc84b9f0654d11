/*
 * Turns cache reads and writes into RxJava 1 chains over one SnappyDB store named foodnetwork.
 * Every request goes through transact: the key becomes the wrapper's prefix while the store is
 * opened or reused, the TransactionListener reads or writes through the DatabaseWrapper, and the
 * resulting item passes through scheduleClose, which restarts the delayed close. For reads and
 * writes the prefix is a class's simple name, so stored keys take the form Name:key. openDb is the
 * shared state here, and openDatabase guards it with the instance lock.
 */
package com.fenbevex.android.foodnetwork.database;

import android.content.Context;
import android.util.Log;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import rx.Observable;
import rx.functions.Func1;

public class DatabaseProxy {

    private static final String TAG = DatabaseProxy.class.getSimpleName();
    private final Context context;
    /**
     * Last opened store, reused while isOpen is true; after the wrapper's delayed close, the next
     * request opens it again.
     */
    private DB openDb;

    DatabaseProxy(Context context) {
        this.context = context;
    }

    /**
     * Each call reopens the "foodnetwork" store and reconfigures the single shared
     * DatabaseWrapper. This key becomes the prefix for every later read and write on the calling
     * thread, until its next open.
     */
    private synchronized DatabaseWrapper openDatabase(final String key) {
        DB db = null;

        try {

            db = openDb != null && openDb.isOpen() ? openDb : DBFactory.open(context, "foodnetwork");//open snappy db
            openDb = db;

            Log.d(TAG, "Database successfully opened.");

        } catch (SnappydbException e) {

            e.printStackTrace();
            // The checked SnappyDB failure is rethrown unchecked; thrown inside the flatMap in
            // transact, it reaches the subscriber as onError.
            throw new RuntimeException(e);
        }

        assert db != null;
        return DatabaseWrapper.getInstance(key, db);
    }

    private Observable openDatabaseObservable(final String key) {
        // just evaluates openDatabase right away, so the store opens when the flatMap receives the
        // key, on whatever thread the chain was subscribed on.
        return Observable.just(openDatabase(key));
    }

    private synchronized Func1<String, Observable<DatabaseWrapper>> openDatabaseFunc() {
        return new Func1<String, Observable<DatabaseWrapper>>() {
            @Override
            public Observable<DatabaseWrapper> call(String s) {
                return openDatabaseObservable(s);
            }
        };
    }

    private static Observable runTransaction(TransactionItem transactionItem) {
        //schedule close
        return transactionItem.getDatabase().scheduleClose(transactionItem.getItem());
    }

    private synchronized <T extends ContentItem> Func1<TransactionItem<T>, Observable<T>> transactionFunc() {
        return new Func1<TransactionItem<T>, Observable<T>>() {
            @Override
            public Observable<T> call(TransactionItem<T> transactionItem) {
                return runTransaction(transactionItem);
            }
        };
    }

    <T extends ContentItem> Observable<T> transact(String key, TransactionListener listener) {
        // Order matters: opening sets the prefix on this thread before the listener builds keys.
        // All three steps run synchronously on one thread, so the ThreadLocal prefix is still in
        // place when get or put runs. If the listener emits nothing, no close is scheduled.
        return Observable.just(key)
            .flatMap(openDatabaseFunc())//open
            .<TransactionItem<T>>flatMap(listener::transact)
            .flatMap(transactionFunc());
    }

    //saves item and returns it
    private <T extends ContentItem> Observable<TransactionItem<T>> saveItem(DatabaseWrapper db, final T item, final String cacheKey) {

        return db.put(cacheKey, item).map(new Func1<DatabaseWrapper, TransactionItem<T>>() {

            @Override
            public TransactionItem<T> call(DatabaseWrapper databaseWrapper) {
                return toTransactionItem(item, databaseWrapper);
            }
        });
    }

    private static TransactionItem toTransactionItem(ContentItem item, DatabaseWrapper databaseWrapper) {
        return new TransactionItem<>(databaseWrapper, item);
    }

    <T extends ContentItem> Observable<T> getItem(final T contentItem, final boolean useClassName) {

        return transact(contentItem.getClass().getSimpleName(), new TransactionListener() {
            @Override
            public <U extends ContentItem> Observable<TransactionItem<U>> transact(DatabaseWrapper db) {

                // Key choice, e.g. an item of class Recipe with self link x: prefix Recipe, stored
                // key Recipe:x. With useClassName set, the key is Recipe:Recipe, which each later
                // such save of any Recipe replaces.
                return saveItem(db, (U) contentItem, useClassName ? contentItem.getClass().getSimpleName() : contentItem.getLinks().getLink().getSelf());
            }
        });
    }

    <T extends ContentItem> Observable<T> getItemByType(final T contentItem, final Class<T> type) {

        // DatabaseManager passes a null item, so prefix and key both come from type: Recipe.class
        // reads Recipe:Recipe, the same entry getItem writes with useClassName set.
        return transact(contentItem != null ? contentItem.getClass().getSimpleName() : type.getSimpleName(), new TransactionListener() {
            @Override
            public <U extends ContentItem> Observable<TransactionItem<U>> transact(DatabaseWrapper db) {

                return db.get(contentItem != null ? contentItem.getLinks().getLink().getSelf() : type.getSimpleName(), type).map(new Func1<T, TransactionItem<U>>() {

                    @Override
                    public TransactionItem<U> call(T item) {
                        return toTransactionItem(db, item);
                    }
                });
            }

            private TransactionItem toTransactionItem(DatabaseWrapper db, ContentItem item) {
                return new TransactionItem<>(db, item);
            }
        });
    }

    <T extends ContentItem> Observable<T> getItemByKey(final String key, final Class<T> type) {

        // Reads TypeName:key, which matches what getItem stored without useClassName when key is
        // that item's self link.
        return transact(type.getSimpleName(), new TransactionListener() {
            @Override
            public <U extends ContentItem> Observable<TransactionItem<U>> transact(DatabaseWrapper db) {

                return db.get(key, type).map(new Func1<T, TransactionItem<U>>() {
                    @Override
                    public TransactionItem<U> call(T item) {
                        return toTransactionItem(db, item);
                    }
                });
            }

            private TransactionItem toTransactionItem(DatabaseWrapper db, ContentItem item) {
                return new TransactionItem<>(db, item);
            }
        });
    }

    public void destroy() {

        // An empty key sets an empty prefix. The listener emits nothing, so transactionFunc never
        // runs and no close is scheduled after the store is destroyed; subscribe starts the chain
        // at once on the calling thread.
        transact("", new TransactionListener() {
            @Override
            public <U extends ContentItem> Observable<TransactionItem<U>> transact(DatabaseWrapper db) {

                db.destroy();

                //noinspection unchecked
                return Observable.empty();
            }
        }).subscribe();
    }

}
