package com.veltavo.fnplus.shared.analytics

/**
 * Values use snake_case, unlike the PascalCase page titles in NewRelicSublandingEvent.
 */
enum class NewRelicSearchEvent(val value:  String) {
    SearchPageTitle("search"),
    IngredientSelectionPageTitle("ingredient_selection"),
    IngredientSearchPageTitle("ingredient_search");

    companion object {
        fun allConstants(): Array<NewRelicSearchEvent> {
            return arrayOf(
                SearchPageTitle,
                IngredientSelectionPageTitle,
                IngredientSearchPageTitle,
            )
        }
    }
}
