/*
 * Turns the Collection from the base search presenter's request into a
 * SearchSuggestionsPresentation with an injected transformer. mapResults applies it to each
 * emission, with no thread switching and no side effects of its own.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions.SearchSuggestionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions.SearchSuggestionsTransformer;

import rx.Observable;

public class SearchSuggestionsPresenter extends BaseSearchPresenter<SearchSuggestionsFragment, SearchSuggestionsPresentation> {

    /**
     * Set by SearchSuggestionsPresenter_MembersInjector and used on every mapped emission, so it
     * must be set before any result arrives.
     */
    SearchSuggestionsTransformer transformer;

    private SearchSuggestionsPresentation toPresentation(Collection collection) {
        return transformer.transform(collection);
    }

    @Override
    protected Observable<SearchSuggestionsPresentation> mapResults(Observable<Collection> collectionObservable) {
        return collectionObservable
                .map(this::toPresentation);
    }
}
