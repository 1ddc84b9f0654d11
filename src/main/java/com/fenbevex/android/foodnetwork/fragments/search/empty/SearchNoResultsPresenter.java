package com.fenbevex.android.foodnetwork.fragments.search.empty;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.empty.SearchNoResultsPresentation;

import rx.Observable;

public class SearchNoResultsPresenter extends BaseSearchPresenter<SearchNoResultsFragment, SearchNoResultsPresentation> {

    /**
     * Called from {@link SearchNoResultsFragment} to send analytics for this action
     */
    void sendAnalytics(String query) {
        // Reports the query that found nothing under the "No Results Message" action. Here
        // manualSearch is always 1.
        sendAnalytics(new ActionData.Builder("No Results Message")
                .setScreen("Search")
                .set("noSearchResults", query)
                .set("manualSearch", 1));
    }

    /**
     * No search is made; an empty observable is returned
     */
    @Override
    protected Observable<SearchNoResultsPresentation> mapResults(Observable baseSearchCall) {
        // Completes without emitting, so no request is made and no presentation reaches the
        // fragment through this presenter.
        return Observable.empty();
    }
}
