/*
 * Abstract presenter that runs a search against a content path with a query and optional filters,
 * then lets a subclass map the returned `Collection` into view items. `searchWithFilters` stores
 * the query and filters and only then calls the parent's `loadContent(path)`. `createObservable`,
 * the parent's hook, builds the request from `mPath`, `mQuery` and the encoded filters. It reports
 * each emitted collection to event tracking and passes the stream through `mapResults`. The query
 * and filters are `@State` fields, so they are written to and read from a `Bundle` with the
 * presenter's saved state. The three collaborator fields are filled by a Dagger members injector.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.util.FilterUtils;

import icepick.State;

import java.util.ArrayList;

import rx.Observable;

@ProvideEmptyConstructor
public abstract class BaseSearchPresenter<VIEW extends ContentView, T extends ContentItem> extends ContentPresenter<VIEW, T> {

    /**
     * Starts as an empty string, so a request built before any search sends an empty query rather
     * than null.
     */
    @State
    protected String mQuery = "";

    /**
     * Stays null until `searchWithFilters` sets it, and `search` always passes null, so
     * `FilterUtils` must accept a null list.
     */
    @State
    ArrayList<FilterPresentation> mFilters;

    FilterUtils filterUtils;
    AnalyticsManager analyticsManager;
    EventTrackingManager eventTrackingManager;

    /**
     * Reads `mPath`, `mQuery` and `mFilters` when called, so they must already hold the values for
     * this search. `searchWithFilters` sets the query and filters before it starts loading.
     */
    protected Observable<Collection> loadContentObservable() {
        return apiManager.proxyForPath(mPath)
                .fetchCollectionFiltered(mPath, mQuery, filterUtils.getFiltersParamEncoded(mFilters))
                .doOnNext(collection -> BaseSearchPresenter.this.trackSearch(collection));
    }

    /**
     * Tracks the action the builder describes.
     */
    protected void sendAnalytics(ActionData.Builder builder) {
        analyticsManager.trackAction(builder.build());
    }

    /**
     * Tracks the search query and its filters.
     */
    private void trackSearch(Collection collection) {
        eventTrackingManager
                .trackSearch(mQuery, mFilters);
    }

    public void search(String path, String query) {
        // A plain search is a filtered search with no filters, so it also clears any filters from
        // an earlier search.
        searchWithFilters(path, query, null);
    }

    /**
     * Loads content from endpoint
     */
    public void searchWithFilters(String path, String query, ArrayList<FilterPresentation> filters) {
        mQuery = query;
        mFilters = filters;
        // The fields are assigned first because the request built for this load reads them.
        super.loadContent(path);
    }

    @Override
    public Observable<T> createObservable() {
        // Subclasses only decide how a `Collection` becomes items of type `T`; fetching and
        // tracking stay in `loadContentObservable`.
        return mapResults(loadContentObservable());
    }

    /**
     * Maps collection received from the API to the appropriate view model presentation.
     */
    protected abstract Observable<T> mapResults(Observable<Collection> collectionObservable);
}
