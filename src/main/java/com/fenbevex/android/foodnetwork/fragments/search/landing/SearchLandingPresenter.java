/*
 * Turns each Collection emitted by the base search call into a SearchLandingPresentation using the
 * injected transformer. The landing fragment then displays the result.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.SearchLandingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchLandingPresentation;

import javax.inject.Inject;

import rx.Observable;

public class SearchLandingPresenter extends BaseSearchPresenter<SearchLandingFragment, SearchLandingPresentation> {

    @Inject
    SearchLandingTransformer mTransformer;

    @Override
    protected Observable<SearchLandingPresentation> mapResults(Observable<Collection> baseSearchCall) {
        // map is lazy: nothing is transformed until the returned Observable is subscribed. An
        // exception thrown by transform reaches subscribers as an error.
        return baseSearchCall.map(collection -> mTransformer.transform(collection));
    }
}
