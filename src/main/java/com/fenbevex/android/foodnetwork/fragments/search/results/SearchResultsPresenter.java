/*
 * Loads paged search results through the base search presenter, hands them to
 * SearchResultsFragment and keeps a list of searches in SearchRepository. loadNextPage stores the
 * path and starts the restartable registered in onCreate. That observable runs
 * loadContentObservable through the transformer, tracks analytics for each page and delivers on
 * the main thread to onResultsLoaded or onLoadError. mIsLoading is shared by these callbacks and
 * onReset, so only one page request runs at a time, and it and mNextPagePath are kept across
 * recreation as saved state. loadSearchHistory reads the stored searches; saveSearches writes
 * them, and replaceSearches clears them first.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import android.os.Bundle;
import android.util.Log;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.db.SearchEntity;
import com.fenbevex.android.foodnetwork.activities.search.db.SearchRepository;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultsPresenter extends BaseSearchPresenter<SearchResultsFragment, SearchResultsPresentation> {

    private static final String TAG = SearchResultsPresenter.class.getSimpleName();

    /**
     * Identifies the one restartable this presenter registers; onCreate, loadNextPage and onReset
     * must all use this same id.
     */
    private static final int SEARCH_RESULT_REQUEST_CODE = 15;

    /**
     * These three fields are filled by SearchResultsPresenter_MembersInjector, and the methods
     * below dereference them without null checks.
     */
    SearchResultsTransformer transformer;

    AnalyticsManager analyticsManager;

    SearchRepository searchRepository;

    @State
    String mNextPagePath;

    /**
     * True from a page request until its result, its error or onReset; while it is set,
     * loadNextPage ignores every call.
     */
    @State
    boolean mIsLoading = false;

    /**
     * Registers the restartable that loads the search results.
     *
     * @param savedState persisted state
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registering here gives start in loadNextPage a factory to run; both callbacks receive
        // the attached SearchResultsFragment.
        restartableLatestCache(SEARCH_RESULT_REQUEST_CODE,
                this::createResultsObservable,
                this::onResultsLoaded,
                this::onLoadError);
    }

    private Observable<SearchResultsPresentation> createResultsObservable() {
        return createObservable().observeOn(AndroidSchedulers.mainThread());
    }

    private void onResultsLoaded(SearchResultsFragment view, SearchResultsPresentation presentation) {
        // The flag is cleared before the view updates, so the next loadNextPage call can start a
        // request.
        mIsLoading = false;
        view.showPaginationInfo(presentation);
    }

    private void onLoadError(SearchResultsFragment view, Throwable e) {
        // The error path also clears the flag, so a failed page can be requested again.
        mIsLoading = false;
        e.printStackTrace();
        view.onLoadMore();
    }

    void loadNextPage(String nextPagePath) {
        if (!mIsLoading) {
            // Blank covers null, empty and whitespace-only text; for example "  " takes the else
            // branch and clears the list instead of starting a request.
            if (StringUtils.isNotBlank(nextPagePath)) {
                mIsLoading = true;
                mNextPagePath = nextPagePath;
                // The flag is set before start, so a second call made before this page returns is
                // dropped.
                start(SEARCH_RESULT_REQUEST_CODE);
            } else {
                mIsLoading = false;
                withView(SearchResultsPresenter::clearResults);
            }
        }
    }

    private static void clearResults(SearchResultsFragment fragment) {
        // showPaginationInfo accepts null. This is how a path that fails the check in loadNextPage
        // clears the list.
        fragment.showPaginationInfo(null);
    }

    public void onReset() {
        // Stopping the request means its callbacks, which would clear the flag, may never run, so
        // the flag is reset here.
        stop(SEARCH_RESULT_REQUEST_CODE);
        mIsLoading = false;
    }

    @Override
    protected Observable<SearchResultsPresentation> mapResults(Observable<Collection> getObservable) {
        return transformResults(getObservable);
    }

    private Observable<SearchResultsPresentation> transformResults(Observable<Collection> getObservable) {
        return getObservable
                .map(collection -> toPresentation(collection))
                .doOnNext(this::trackSearchAnalytics);
    }

    private SearchResultsPresentation toPresentation(Collection collection) {
        return transformer.transform(collection);
    }

    /**
     * Maps the collection observable to the results presentation.
     *
     * @return the {@link Observable}
     */
    public Observable<SearchResultsPresentation> createObservable() {
        // Unlike mapResults, this method fetches from loadContentObservable itself and does not
        // switch threads; createResultsObservable adds observeOn.
        Observable<SearchResultsPresentation> observable = transformResults(loadContentObservable());
        return observable;
    }


    private void trackSearchAnalytics(SearchResultsPresentation searchResultsPresentation) {
        // Every page sends "Any Search" with mQuery from the base class; a page with no results
        // also sends "No Results Message" with manualSearch set to 1.
        analyticsManager.trackAction(new ActionData.Builder("Any Search")
                .setCategory("Search")
                .putData("searchKeywords", mQuery)
                .build());

        if (!searchResultsPresentation.getHasResults()) {
            analyticsManager.trackAction(new ActionData.Builder("No Results Message")
                    .setCategory("Search")
                    .putData("noSearchResults", mQuery)
                    .putData("manualSearch", Integer.valueOf(1))
                    .build());
        }
    }

    protected void loadSearchHistory() {
        // Reads on the io scheduler and delivers on the main thread; showHistory passes the list
        // on through withView, so the list goes only to an attached fragment.
        searchRepository.getCachedData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistory, SearchResultsPresenter::logError);
    }

    private void showHistory(List<RecipeCollectionItemPresentation> searches) {
        withView(fragment -> {
            deliverHistory(searches, fragment);
        });
    }

    private static void deliverHistory(List<RecipeCollectionItemPresentation> searches, SearchResultsFragment fragment) {
        fragment.showSearchHistory(searches);
    }

    private static void logError(Throwable e) {
        Log.e(TAG, " ", e);
    }

    protected void saveSearches(SearchResultsPresentation searchResultsPresentation) {
        ArrayList<RecipeCollectionItemPresentation> trendingSearches = searchResultsPresentation.getItems();
        // toBlocking().single() builds the entity list on the calling thread. toList emits exactly
        // one list even when there are no items, so single does not fail on an empty page.
        List<SearchEntity> searches = Observable.from(trendingSearches)
                .map(SearchEntity::new)
                .toList()
                .toBlocking()
                .single();
        // The array size matches the list because map is one to one; onSearchesSaved ignores the
        // result and errors are only logged.
        searchRepository.insert(searches.toArray(new SearchEntity[trendingSearches.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultsPresenter::onSearchesSaved, SearchResultsPresenter::logSaveError);
    }

    private static void logSaveError(Throwable error) {
        Log.e(TAG, " ", error);
    }

    private static void onSearchesSaved(Unit unit) {
    }

    protected void replaceSearches(SearchResultsPresentation searchResultsPresentation) {
        // saveSearches runs inside map, so it is called only after clear emits; its own insert is
        // then subscribed to separately.
        searchRepository.clear()
                .map(unused -> saveAfterClear(searchResultsPresentation, unused))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultsPresenter::ignoreResult, SearchResultsPresenter::logLoadError);
    }

    /**
     * Returns null because ignoreResult discards the emitted value.
     */
    private Object saveAfterClear(SearchResultsPresentation searchResultsPresentation, kotlin.Unit unused) {
        saveSearches(searchResultsPresentation);
        return null;
    }

    private static void ignoreResult(Object unused) {
    }

    private static void logLoadError(Throwable error) {
        Log.e(TAG, " ", error);
    }
}
