/*
 * Models one entry of the search results list as an ItemType plus at most one payload: header,
 * content, toggles, did-you-mean or footer. Each secondary constructor fills a single payload and
 * nulls the rest, and ItemType carries a numeric id and can parse type strings. The content and
 * toggles fields stay mutable, as do each toggle's selected and visible flags, so an entry can be
 * updated in place.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Filter

data class SearchResultsItem(
        val type: ItemType,
        val header: HeaderData?,
        var content: ContentData?,
        var toggles: TogglesData?,
        val didYouMean: DidYouMeanData?,
        val footer: FooterData? = null
) {

    /**
     * HeaderData and FooterData are plain classes, so data-class equality between two header or
     * footer entries compares those payloads by reference.
     */
    constructor(header: HeaderData) : this(ItemType.HEADER, header, null, null, null, null)

    constructor(type: ItemType): this(type, null, null, null, null, null)

    constructor(footer: FooterData) : this(ItemType.FOOTER, null, null, null, null, footer)

    constructor(type: ItemType, content: ContentData) : this(type, null, content, null, null, null)

    constructor(type: ItemType, toggles: TogglesData): this(type, null, null, toggles, null, null)

    /**
     * The type is used as given rather than forced to DID_YOU_MEAN; the two queries are wrapped in
     * a DidYouMeanData.
     */
    constructor(type: ItemType, originalQuery: String, suggestedQuery: String) : this(type, null, null, null, DidYouMeanData(originalQuery, suggestedQuery), null)

    class HeaderData(
        val title: String,
        val totalCount: Int,
        itemsCount: Int,
        val searchTabsTitle: String = ""
    )

    class FooterData(
        val title: String,
        val totalCount: Int,
        val itemsCount: Int
    )

    data class ContentData(
        val item: CollectionItem,
    )

    data class TogglesData(
        val title: String,
        val toggles: List<ToggleData>?,
    )

    data class ToggleData(
        val filter: Filter,
        var selected: Boolean,
        var visible: Boolean
    )

    data class DidYouMeanData(
        val originalQuery: String,
        val suggestedQuery: String
    )

    /**
     * The id differs from the ordinal: AD has ordinal 8 and id 9, while LOADING has ordinal 9 and
     * id 8.
     */
    enum class ItemType(val id: Int) {
        HEADER(0),
        EPISODE(1),
        RECIPE(2),
        COURSE(3),
        CLASS(4),
        SHOW(5),
        UNKNOWN(6),
        SEE_MORE(7),
        AD(9),
        LOADING(8),
        MEAL_PLAN(10),
        FOOTER(11),
        DIET_N_ALLERGIES_TOGGLES(12),
        SEARCH_BANNER(13),
        DID_YOU_MEAN(14),
        FILTERS(15);

        companion object ItemTypeParser {
            /**
             * Matching is exact and case-sensitive, so any other string, such as "Recipe" or
             * "article", yields UNKNOWN.
             */
            fun parse(type: String): ItemType = when(type) {
                "episode" -> EPISODE
                "course" -> COURSE
                "recipe" -> RECIPE
                "meal-plan" -> MEAL_PLAN
                "show" -> SHOW
                "class" -> CLASS
                else -> UNKNOWN
            }
        }
    }
}
