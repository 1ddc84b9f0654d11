/*
 * RxJava mapping function that turns an error into the stored SearchResponse. It passes the
 * presenter, that response and the Throwable to SearchPresenter.keepResponseOnJustError, then
 * returns the same response object.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.models.search.SearchResponse;

import io.reactivex.functions.Function;

public final class SearchErrorFallback implements Function {
    public final SearchPresenter owner;
    public final SearchResponse response;

    public SearchErrorFallback(SearchPresenter searchPresenter, SearchResponse searchResponse) {
        this.owner = searchPresenter;
        this.response = searchResponse;
    }

    @Override
    public final Object apply(Object obj) {
        SearchPresenter owner = this.owner;
        SearchResponse response = this.response;
        // An input that is not a Throwable fails this cast with ClassCastException before the
        // presenter is reached.
        SearchPresenter.keepResponseOnJustError(owner, response, (Throwable) obj);
        return response;
    }
}
