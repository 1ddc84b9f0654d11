/*
 * Loads one content item for a view by path. loadContent stores the path and calls start,
 * createObservable from the subclass supplies the item, and if that fails the presenter looks the
 * path up in the database cache before passing the error on. onCreate hands a the loading method,
 * ContentView::displayItem and onLoadError. onLoadError prints the stack trace and calls
 * hideLoading only when handleError returns false. mPath survives recreation through Icepick's
 * @State handling.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

import icepick.State;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@ProvideEmptyConstructor
public abstract class ContentPresenter<VIEW extends ContentView, T extends ContentItemModel> extends BasePresenter<VIEW> {
    private static final String TAG = "ContentPresenter";

    @State public String mPath;
    protected DatabaseManager databaseManager;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        a(12, this::loadContentObservable, ContentView::displayItem, this::onLoadError);
    }

    private Observable<T> loadContentObservable() {
        return createObservable()
                // on failure fall back to the cached item
                .onErrorResumeNext(e -> loadCachedItem(e))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable loadCachedItem(Throwable e) {
        return this.databaseManager.getByKey(mPath, ContentItem.class)
                .flatMap(item -> resolveCachedItem(e, item));
    }

    private static Observable resolveCachedItem(Throwable e, ContentItem item) {
        // A missing cache entry rethrows the original error rather than a lookup error, so
        // handlers still see why createObservable failed; for example, if createObservable fails
        // with e and getByKey emits null, the result is Observable.error(e).
        return item == null ? Observable.error(e) : Observable.just(item);
    }

    private void onLoadError(ContentView view, Throwable e) {
        e.printStackTrace();
        // handleError returns true by default, so hideLoading runs only in subclasses that
        // override it to return false for this error.
        if (!handleError((VIEW) view, e)) {
            view.hideLoading();
        }
    }

    protected abstract Observable<T> createObservable();

    public void loadContent(String path) {
        // mPath must be set before start, because loadCachedItem reads it when createObservable
        // fails.
        mPath = path;
        start(12);
    }

    protected boolean handleError(VIEW view, Throwable e) {
        return true;
    }
}
