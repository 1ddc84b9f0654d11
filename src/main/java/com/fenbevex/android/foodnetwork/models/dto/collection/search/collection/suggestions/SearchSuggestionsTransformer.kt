package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

@ProvideEmptyConstructor
class SearchSuggestionsTransformer {

    /**
     * Transform api suggestion collection object into presentation object
     * @param collection - Collection object returned from api
     * @return Presentation object
     */
    fun transform(collection: Collection): SearchSuggestionsPresentation {
        arrayListOf<String>()
        collection.searches

        // A null name becomes an empty string; a null searches list throws NullPointerException.
        return SearchSuggestionsPresentation(collection.id, collection.name?:"", collection.searches!!)
    }
}
