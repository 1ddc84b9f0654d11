/*
 * RxJava mapping function that takes a UserPreferencesModel and hands it, with the captured
 * presenter and SearchResponse, to SearchPresenter.keepResponseAfterJustPreferences. It then emits
 * the captured response rather than the preferences, so the stream's value type becomes
 * SearchResponse.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.activities.preferences.UserPreferencesModel;
import com.fenbevex.android.foodnetwork.models.search.SearchResponse;

import io.reactivex.functions.Function;

public final class SearchPreferencesFallback implements Function {
    public final SearchPresenter owner;
    public final SearchResponse response;

    public SearchPreferencesFallback(SearchPresenter searchPresenter, SearchResponse searchResponse) {
        this.owner = searchPresenter;
        this.response = searchResponse;
    }

    @Override
    public final Object apply(Object obj) {
        SearchPresenter owner = this.owner;
        SearchResponse response = this.response;
        SearchPresenter.keepResponseAfterJustPreferences(owner, response, (UserPreferencesModel) obj);
        return response;
    }
}
