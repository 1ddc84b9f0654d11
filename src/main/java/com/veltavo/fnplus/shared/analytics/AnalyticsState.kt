/*
 * Names the page states sent through trackState; each value is the exact state string the
 * reporters receive, and EMPTY is an empty one.
 */
package com.veltavo.fnplus.shared.analytics

enum class AnalyticsState(val value: String) {
    EMPTY(""),
    PageLoad("page load"),
    LobbyAheadTips("page view - do ahead/tips"),
    LobbyIngredients("page view - ingredients"),
    LobbyTools("page view - tools you will need"),
    LobbyOverview("page view - overview/lobby"),
    SavesSearchResultLoaded("saves search results loaded"),
    DeeplinkTrackState("Deep link track state"),
    PurchaseComplete("purchase complete")
}
