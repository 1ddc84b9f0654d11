/*
 * Holds one page of recipe search results for the UI, together with the filter categories,
 * suggestion terms, spelling hint and ad placement that came with it. Paging state and the item
 * list are passed up to PaginablePresentation. The constructor then derives whether the page has
 * results and two values used to pace analytics position events.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.floor

@ProvideEmptyConstructor
open class SearchResultsPresentation : PaginablePresentation<RecipeCollectionItemPresentation>, Serializable {

    lateinit var filters: ArrayList<FilterCategoryPresentation>
        private set
    var suggestions: ArrayList<Collection.SuggestionTerm>? = null
        private set
    lateinit var didYouMean: String
    /**
     * This is the only field that is publicly writable and not set by the constructor, so it
     * starts at zero for each new instance.
     */
    var analyticsPositionEmissionCount = 0

    var pageSize : Int
        private set
    var itemCount: Int
        private set
    lateinit var adPresentation: AdPresentation
        private set
    var hasResults: Boolean
        private set
    var analyticsPositionEmissionMax: Double = 0.0
        private set
    var analyticsPositionThreshold: Int = 0
        private set

    constructor(id: String, nextPagePath: String, currentPage: Int, pageSize: Int, itemCount : Int,
                didYouMean : String, items: ArrayList<RecipeCollectionItemPresentation> = arrayListOf(),
                filters: ArrayList<FilterCategoryPresentation> = arrayListOf(), suggestions: ArrayList<Collection.SuggestionTerm>? = arrayListOf(),
                adPresentation: AdPresentation)
            : super(id, "", "",ContentItem.Self(Link()), nextPagePath = nextPagePath, page = currentPage,
            items = items) {
        this.pageSize = pageSize
        this.itemCount = itemCount
        this.didYouMean = didYouMean
        this.filters = filters
        this.suggestions = suggestions
        this.adPresentation = adPresentation
        // Based on the items actually on this page, not on itemCount.
        hasResults = !items.isEmpty()
        analyticsPositionThreshold = 9
        // For 20 items this is (20 - 1 - 9) / 10 = 1.0, floored to 1, so 1. For 30 items it gives
        // 2, and for 19 items it gives 0.
        analyticsPositionEmissionMax = abs(floor((items.size - 1 - analyticsPositionThreshold).toDouble()/(analyticsPositionThreshold + 1)))
    }
}
