/*
 * Loads the chef detail for mPath as an Rx stream: the API proxy for that path fetches the
 * collection, and mTransformer turns it into a ChefDetailPresentation.
 */
package com.fenbevex.android.foodnetwork.activities.chefs;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailTransformer;

import javax.inject.Inject;

import rx.Observable;

public class ChefDetailPresenter extends ContentPresenter<ChefDetailActivity, ChefDetailPresentation> {

    @Inject ChefDetailTransformer mTransformer;

    @Override
    protected Observable<ChefDetailPresentation> createObservable() {
        return apiManager.proxyForPath(mPath)
                .fetchCollection(mPath)
                .map(collection -> {
                    // The cast would fail with a ClassCastException if the transformer returned
                    // another type.
                    return (ChefDetailPresentation) mTransformer.transform(collection);
                });
    }

}
