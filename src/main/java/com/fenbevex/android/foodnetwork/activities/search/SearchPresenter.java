/*
 * Presenter for the search landing screen. `createObservable` fetches the collection at `mPath`
 * with two empty string arguments and maps it through `searchFiltersTransformer` into a
 * `SearchFiltersPresentation`. The transformer field must be set before the stream emits.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer;

import rx.Observable;

public class SearchPresenter extends ContentPresenter<SearchActivity, SearchFiltersPresentation> {

    SearchFiltersTransformer searchFiltersTransformer;


    @Override
    public Observable<SearchFiltersPresentation> createObservable() {
        // The two empty strings are passed in place of a query and filters.
        return collectionService.forPath(mPath)
                .getCollection(mPath, "", "")
                .map(
                        this::transformCollection
                );
    }



    private SearchFiltersPresentation transformCollection(Collection collection) {
        return searchFiltersTransformer.transform(collection);
    }
}
