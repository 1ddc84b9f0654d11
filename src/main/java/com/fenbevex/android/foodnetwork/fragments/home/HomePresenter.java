/*
 * Loads the home collection for mPath from the API and converts it into a
 * HomeCollectionPresentation. createObservable picks a proxy for the path from apiManager, fetches
 * the collection for that same path and maps each emitted Collection through the injected
 * transformer. The transformer is a field that HomePresenter_MembersInjector sets, and inject()
 * goes through the presenter's own component method.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionTransformer;

import rx.Observable;

public class HomePresenter extends ContentPresenter<HomeFragment, HomeCollectionPresentation> {

    HomeCollectionTransformer transformer;

    /**
     * Injects through this class's own component method, which also fills apiManager and the
     * event bus of the base.
     */
    @Override
    protected void inject() {
        App.getComponent().inject(this);
    }

    @Override
    public Observable<HomeCollectionPresentation> createObservable() {
        // The path is used twice, once to choose the proxy and once as the fetch argument.
        // transformer must be injected before a collection is emitted, because the map step reads
        // it then.
        return apiManager.proxyForPath(mPath).fetchCollection(mPath)
                .map(this::transformCollection);
    }

    private HomeCollectionPresentation transformCollection(Collection collection) {
        return transformer.transform(collection);
    }
}
