/*
 * Wraps a SnappyDB handle with prefixed keys and Rx results, and closes the store three seconds
 * after the last transaction.
 */
package com.fenbevex.android.foodnetwork.database;

import android.util.Log;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Single process-wide instance: getInstance swaps db on the existing object, so every holder sees
 * the latest store, and sets the prefix for the calling thread, whose transaction reads and writes
 * under it. Reads, writes, destroy and close scheduling lock on db.
 */
@SuppressWarnings("ALL")
public class DatabaseWrapper {
    private static DatabaseWrapper instance;
    private static final String TAG = "DatabaseWrapper";
    /**
     * Per-thread, so two threads opening with different keys each keep their own prefix for
     * prefixKey.
     */
    private final ThreadLocal<String> prefix = new ThreadLocal<>();
    private DB db;
    /**
     * Pending delayed close; it is replaced on each scheduleClose so only the most recent timer
     * can fire.
     */
    private Subscription closeSubscription;

    private DatabaseWrapper(String prefix, DB db) {
        this.configure(prefix, db);
    }

    private synchronized void configure(String newPrefix, DB db) {
        this.db = db;
        this.prefix.set(newPrefix);
    }

    public static synchronized DatabaseWrapper getInstance(String prefix, DB db) {
        if (instance == null) {
            instance = new DatabaseWrapper(prefix, db);
        } else {
            instance.configure(prefix, db);
        }

        return instance;
    }

    private String prefixKey(String key) {
        // Example: prefix Recipe and key x give Recipe:x.
        return prefix.get() + ":" + key;
    }

    <T extends Serializable> Observable<T> get(String key, Class<T> type) {

        T item = null;

        //try to load
        synchronized (db) {

            try {
                item = db.get(prefixKey(key), type);
                Log.d(TAG, "Item successfully queried from cache");
            } catch (SnappydbException ex) {
                // A SnappydbException is treated as a miss: the Observable emits null rather than
                // an error, so callers must handle a null item.
                Log.d(TAG , "No item found.");
            }
        }

        return Observable.just(item);

    }

    <T extends ContentItem> Observable<DatabaseWrapper> put(String key, T item) {
        synchronized (db) {
            try {
                db.put(prefixKey(key), item);
                Log.d(TAG , "Successfully saved item");
                // Emits this wrapper so the proxy can pair it with the saved item in a
                // TransactionItem.
                return Observable.just(this);

            } catch (SnappydbException ex) {
                ex.printStackTrace();
                // A failure surfaces as onError carrying a CacheException.
                return Observable.error(new CacheException("Failed to save item to database."));
            }
        }
    }

    <T> Observable<T> scheduleClose(final T item) {
        synchronized (db) {
            if (closeSubscription != null) {
                //cancel last one
                closeSubscription.unsubscribe();
            }

            //start close delay
            closeSubscription = Observable.just((Object) null)
                    .delay(3, TimeUnit.SECONDS)//if nothing comes in no later than three seconds, close database

                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            closeDatabase(o);
                        }
                    });
        }

        // The item passes through unchanged; scheduling the close does not wait for it.
        return Observable.just(item);
    }

    private void closeDatabase(Object o) {
        synchronized (db) {
            try {
                if (db.isOpen()) {
                    db.close();
                }
                Log.d(TAG , "Database successfully closed.");
            } catch (SnappydbException ex) {
                // A failed close is logged and the store stays open; openDatabase keeps reusing it
                // while isOpen is true.
                Log.e(TAG, "Failed to close database. Ignoring, we only want to close database if it isn't being used. Will close later.");


            }
        }
    }

    public void destroy() {
        synchronized (db) {

            try {
                db.destroy();
                Log.d(TAG , "Database destroyed.");
            } catch (SnappydbException e) {

                e.printStackTrace();

                Log.e(TAG , "Failed to destroy database.");
            }
        }
    }

    class CacheException extends Throwable {
        CacheException(String msg) {
            super(msg);
        }
    }
}
