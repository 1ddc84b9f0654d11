package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$Fields`(val value: String)
{
    TrendingSearchTerms("trending search terms"),
    GlobalHeaderSearch("global header search"),
    SearchTabs("search tabs"),
    Filters("filters"),
    OpenFilters("open filters"),
    FilterOptions("filter options"),
    CancelFilters("cancel filters"),
    ApplyFilters("apply filters"),
    /**
     * Values from here down end in a literal PLACEHOLDER segment after a colon; those above are
     * plain phrases.
     */
    SearchRequery("search-requery:PLACEHOLDER"),
    Search("search:PLACEHOLDER"),
    Refinement("refinement:PLACEHOLDER"),
    RemoveRefinement("remove:refinement:PLACEHOLDER"),
    RefinementTab("refinement:tab:PLACEHOLDER"),
    Dym("dym:PLACEHOLDER"),
    NoResults("no results:PLACEHOLDER")
}
