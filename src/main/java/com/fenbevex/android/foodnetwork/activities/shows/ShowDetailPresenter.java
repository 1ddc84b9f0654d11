/*
 * Loads a show's detail for the path held in mPath. It fetches the collection through apiManager,
 * turns it into a ShowDetailPresentation with the injected transformer, and records a show-detail
 * analytics event for each presentation emitted. Both injected fields are set by
 * App.getComponent().inject(this), so they stay null until inject() has run.
 */
package com.fenbevex.android.foodnetwork.activities.shows;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailTransformer;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

@ProvideEmptyConstructor
public class ShowDetailPresenter extends ContentPresenter<ShowDetailActivity, ShowDetailPresentation> {

    @Inject
    ShowDetailTransformer transformer;

    @Inject
    EventTrackingManager eventTrackingManager;

    /**
     * Injects through this class's own component method, which also fills the base's fields.
     */
    @Override
    protected void inject() {
        App.getComponent().inject(this);
    }

    @Override
    public Observable<ShowDetailPresentation> createObservable() {
        // The same mPath goes to both proxyForPath and fetchCollection. Tracking runs after
        // transform and before subscribers receive the item, so an error thrown in transform ends
        // the stream without tracking.
        return apiManager.proxyForPath(mPath)
                .fetchCollection(mPath)
                .map(this::transform)
                .doOnNext((Action1<ShowDetailPresentation>) this::trackShow);
    }

    private ShowDetailPresentation transform(Collection collection) {
        return transformer.transform(collection);
    }

    private void trackShow(ShowDetailPresentation presentation) {
        eventTrackingManager.trackShowDetail(presentation.getName());
    }
}
