/*
 * Presenter for the search landing fragment. Its mapResults turns any base search call into an
 * empty observable, so searches produce no SearchFiltersPresentation; the fragment gets its
 * filters from its own arguments.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer

import javax.inject.Inject

import rx.Observable

@ProvideEmptyConstructor
class NewSearchLandingPresenter : BaseSearchPresenter<NewSearchLandingFragment, SearchFiltersPresentation>() {

    @Inject
    lateinit var transformer: SearchFiltersTransformer

    /**
     * Completes at once with no items, whatever baseSearchCall emits.
     */
    override fun mapResults(baseSearchCall: Observable<Collection>): Observable<SearchFiltersPresentation> {
        return Observable.empty()
    }
}
