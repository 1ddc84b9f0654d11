/*
 * Builds a SearchResultsPresentation from a network Collection. Each filter category goes through
 * FilterCategoryTransformer, the recipe items go through RecipeCollectionItemTransformer, and the
 * next page path comes from ContentItemUtils. The ad placement is read from the provider's config
 * at the moment transform runs, so the result reflects whatever config the provider holds then.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

/**
 * Class responsible for translating Collection from network to Presentation for the UI tier
 */
class SearchResultsTransformer(private val mRecipeCollectionItemTransformer: RecipeCollectionItemTransformer,
                               private val mFilterCategoryTransformer: FilterCategoryTransformer,
                               private val mConfigPresentationProvider : ConfigPresentationProvider,
                               private val mContentItemUtils: ContentItemUtils){

    /**
     * Create basic (lightweight) collection presentation
     * @param collection - Collection object from network
     * @return collection presentation object
     */
    fun transform(collection: Collection): SearchResultsPresentation {
        // Transform Filters
        val filterCategories = ArrayList<FilterCategoryPresentation>()
        // A null filterCategories list yields an empty filters list rather than null, and category
        // order is kept.
        collection.filterCategories?.let {
            for (filterCategory in it) {
                filterCategories.add(mFilterCategoryTransformer.transform(filterCategory))
            }
        }

        // page and pageSize are force-unwrapped, so a collection missing either one throws a
        // NullPointerException. A null didYouMean becomes an empty string.
        return SearchResultsPresentation(collection.id,  mContentItemUtils.getNextPageUrl(collection),
                collection.page!!, collection.pageSize!!, collection.itemCount, collection.didYouMean ?: "",
                mRecipeCollectionItemTransformer.transform(collection), filterCategories,
                collection.suggestions, mConfigPresentationProvider.config.adPlacementPresentation.searchResults)
    }
}
