package com.veltavo.fnplus.shared.analytics

/**
 * Every value starts with "fnk:lobby:", matching
 * AnalyticsConstantsClassDetailsPageDataLobby.ContentPageType.
 */
enum class AnalyticsConstantsClassDetailsPageName(val value: String) {
    LobbyLoad("fnk:lobby:PLACEHOLDER"),
    LobbyAheadTips("fnk:lobby:do ahead/tip:PLACEHOLDER"),
    LobbyIngredients("fnk:lobby:ingredients:PLACEHOLDER"),
    LobbyTools("fnk:lobby:tools you will need:PLACEHOLDER"),
    LobbyOverview("fnk:lobby:overview/lobby:PLACEHOLDER"),
}
