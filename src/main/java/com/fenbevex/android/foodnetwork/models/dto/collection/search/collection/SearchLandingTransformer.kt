/*
 * Builds the search landing presentation from a Collection. It combines the collection's id and
 * trending searches with the recent searches held by the injected utility.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchLandingPresentation
import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils

@ProvideEmptyConstructor
class SearchLandingTransformer(val mRecentSearchesUtils: RecentSearchesUtils) {
    fun transform(collection: Collection) : SearchLandingPresentation {
        // If searches is null, this throws NullPointerException instead of producing an empty
        // landing.
        return SearchLandingPresentation(collection.id, collection.searches!!, mRecentSearchesUtils.getRecentSearches())
    }
}
