/*
 * Builds analytics state payloads for the class lobby: a page load and four tile states. Each
 * method fills a lobby page-name template by replacing PLACEHOLDER with the class title. That name
 * is used for the page data and the link fields, and access-dependent content entries are added
 * last before trackState is called. Only trackLobbyLoad reads the repository; it reuses the
 * current link data with its target set to the lobby page.
 */
package com.veltavo.fnplus.shared.analytics.features.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Lobby
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageName
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol

/**
 * The repository is read only by trackLobbyLoad; no method here writes to it.
 */
class LobbyPageTracker(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {
    /**
     * Section, subsection and page type are fixed lobby constants. Only the page name comes from
     * the caller, and it is passed through unchanged (null as empty).
     */
    fun buildPageData(pageNamePlaceholderValue: String?): AnalyticsPageData =
        AnalyticsPageData(
            contentSiteSection = Lobby.ContentSiteSection.value,
            contentSubSection = Lobby.ContentSubSection.value,
            contentPageType = Lobby.ContentPageType.value,
            pageName = pageNamePlaceholderValue.orEmpty(),
        )

    /**
     * A null title becomes empty, so the page name is then the template with PLACEHOLDER removed.
     * The same name fills pageName, locUrl and targetURL. Tile positions are fixed: ahead tips
     * "1", ingredients and overview "2", tools "3".
     */
    fun trackLobbyAheadTips(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            val pageName = PageName.LobbyAheadTips.value
                .replace("PLACEHOLDER", dataProvider.classTitle ?: "")
            with(buildPageData(pageName)) {
                putAll(this.analyticsMap)
                putAll(
                    AnalyticsLinkData(
                        moduleName = Module.LobbyTiles.value,
                        linkTitle = LinkTitle.LobbyAheadTips.value,
                        targetURL = pageName,
                        locUrl = pageName,
                        linkPosition = "1",
                    ).analyticsMap,
                )
            }
            // Content entries that depend on hasAccess go in last and replace page or link entries
            // that share a key.
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.LobbyAheadTips, data)
    }

    /**
     * Same as trackLobbyAheadTips with the ingredients template, title, state and position "2".
     */
    fun trackLobbyIngredients(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            val pageName = PageName.LobbyIngredients.value
                .replace("PLACEHOLDER", dataProvider.classTitle ?: "")
            with(buildPageData(pageName)) {
                putAll(this.analyticsMap)
                putAll(
                    AnalyticsLinkData(
                        moduleName = Module.LobbyTiles.value,
                        linkTitle = LinkTitle.LobbyIngredients.value,
                        targetURL = pageName,
                        locUrl = pageName,
                        linkPosition = "2",
                    ).analyticsMap,
                )
            }
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.LobbyIngredients, data)
    }

    /**
     * Uses the same position "2" as trackLobbyIngredients; only the template, title and state
     * differ.
     */
    fun trackLobbyOverview(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            val pageName = PageName.LobbyOverview.value
                .replace("PLACEHOLDER", dataProvider.classTitle ?: "")
            with(buildPageData(pageName)) {
                putAll(this.analyticsMap)
                putAll(
                    AnalyticsLinkData(
                        moduleName = Module.LobbyTiles.value,
                        linkTitle = LinkTitle.LobbyOverview.value,
                        targetURL = pageName,
                        locUrl = pageName,
                        linkPosition = "2",
                    ).analyticsMap,
                )
            }
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.LobbyOverview, data)
    }

    /**
     * Tools tile, sent with position "3" and the LobbyTools state.
     */
    fun trackLobbyTools(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            val pageName = PageName.LobbyTools.value
                .replace("PLACEHOLDER", dataProvider.classTitle ?: "")
            with(buildPageData(pageName)) {
                putAll(this.analyticsMap)
                putAll(
                    AnalyticsLinkData(
                        moduleName = Module.LobbyTiles.value,
                        linkTitle = LinkTitle.LobbyTools.value,
                        targetURL = pageName,
                        locUrl = pageName,
                        linkPosition = "3",
                    ).analyticsMap,
                )
            }
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.LobbyTools, data)
    }

    /**
     * Instead of fixed tile link data, takes the repository's current link data and replaces only
     * its targetURL with the lobby page name. It is sent as the generic PageLoad state, not a
     * lobby-specific one.
     */
    fun trackLobbyLoad(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            val pageName = PageName.LobbyLoad.value
                .replace("PLACEHOLDER", dataProvider.classTitle ?: "")
            with(buildPageData(pageName)) {
                putAll(this.analyticsMap)
                putAll(analyticsRepository.currentLinkData().copy(targetURL = pageName).analyticsMap)
            }
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }
}
