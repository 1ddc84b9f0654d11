/*
 * Turns a Collection's filter categories into a SearchFiltersPresentation. Each category is
 * converted through the injected category transformer, then given a tag background drawable id
 * chosen from its name. The companion maps known names, compared after lowercasing, to fixed
 * drawable ids. A second set of ids serves the variant without margin, and any other name falls
 * back to a default id. Both lookups live in the companion, so callers can use them without a
 * transformer instance.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryTransformer
import java.io.Serializable

@ProvideEmptyConstructor
class SearchFiltersTransformer(private val filterCategoryTransformer: FilterCategoryTransformer) : Serializable {

    fun transform(collection: Collection): SearchFiltersPresentation {
        val filterCategories: ArrayList<FilterCategoryPresentation> = ArrayList()
        // A null category list gives a presentation that keeps the collection id but has no
        // categories.
        if (collection.filterCategories != null) {
            for (filterCategory in collection.filterCategories) {
                val filterCategoryPresentation = filterCategoryTransformer.transform(filterCategory)
                // This id is written after the transform, so it overwrites any value the category
                // transformer set. For example, a category named "Cuisine" lowercases to "cuisine"
                // and takes that branch's id.
                filterCategoryPresentation.tagsBackgroundDrawableId = colorCalculator(filterCategoryPresentation.name)
                filterCategories.add(filterCategoryPresentation)
            }
        }
        return SearchFiltersPresentation(collection.id, filterCategories)
    }

    companion object {
        /**
         * Names must match whole after lowercasing. "Ready in less than" matches, but "Ready in
         * less than 30" falls to the default.
         */
        private const val CATEGORY_NAME_READY_IN_LESS = "ready in less than"
        private const val CATEGORY_NAME_COURSE = "course"
        private const val CATEGORY_NAME_RECENT = "recent"
        private const val CATEGORY_NAME_POPULAR = "popular"
        private const val CATEGORY_NAME_CUISINE = "cuisine"
        private const val CATEGORY_NAME_CHEF = "chef"

        /** Returns the drawable resource id of the tag background for the given category name. */
        fun colorCalculator(categoryName: String): Int {
            return when (categoryName.toLowerCase()) {
                CATEGORY_NAME_READY_IN_LESS -> 2131230918
                CATEGORY_NAME_COURSE -> 2131230912
                CATEGORY_NAME_RECENT -> 2131230920
                CATEGORY_NAME_POPULAR -> 2131230916
                CATEGORY_NAME_CUISINE -> 2131230914
                CATEGORY_NAME_CHEF -> 2131230908
                else -> 2131230907
            }
        }

        /** Returns the drawable resource id of the tag background without margin for the given category name. */
        fun colorCalculatorWithoutMargin(categoryName: String): Int {
            return when (categoryName.toLowerCase()) {
                CATEGORY_NAME_READY_IN_LESS -> 2131230919
                CATEGORY_NAME_COURSE -> 2131230913
                CATEGORY_NAME_RECENT -> 2131230921
                CATEGORY_NAME_POPULAR -> 2131230917
                CATEGORY_NAME_CUISINE -> 2131230915
                CATEGORY_NAME_CHEF -> 2131230909
                else -> 2131230922
            }
        }
    }

}
