/*
 * Builds analytics for the class watch page: a page-load state and a player-orientation action.
 * Both start from page data named by the Watch template with PLACEHOLDER replaced by the class
 * title. Link data is added next and access-dependent content entries last, so content wins on a
 * shared key.
 */
package com.veltavo.fnplus.shared.analytics.features.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Watch
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol

class WatchPageTracker(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {
    /**
     * A null name becomes an empty string, so the PLACEHOLDER marker is simply removed from the
     * template.
     */
    fun buildPageData(className: String?): AnalyticsPageData =
        AnalyticsPageData(
            contentSiteSection = Watch.ContentSiteSection.value,
            contentSubSection = Watch.ContentSubSection.value,
            contentPageType = Watch.ContentPageType.value,
            pageName = Watch.PageName.value.replace("PLACEHOLDER", className.orEmpty()),
        )

    fun trackPageLoad(hasAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val data = buildMap {
            with(buildPageData(dataProvider.classTitle)) {
                putAll(this.analyticsMap)
                // Reuses the repository's current link data and only points its targetURL at this
                // page's url; the other link fields pass through as stored.
                putAll(analyticsRepository.currentLinkData().copy(targetURL = url).analyticsMap)
            }
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    fun trackOrientationChange(hasAccess: Boolean, landscapeOrientation: Boolean, dataProvider: ContentInfoProtocol) {
        // landscapeOrientation picks both the constant title and the position: landscape sends
        // "1", portrait "0".
        val linkTitle = if (landscapeOrientation) {
            LinkTitle.ChangeToLandscape.value
        } else {
            LinkTitle.ChangeToPortrait.value
        }
        val data = buildMap {
            with(buildPageData(dataProvider.classTitle)) {
                putAll(this.analyticsMap)
                putAll(
                    AnalyticsLinkData(
                        moduleName = Module.PlayerOrientation.value,
                        linkTitle = linkTitle,
                        linkPosition = if (landscapeOrientation) "1" else "0",
                        locUrl = url,
                    ).analyticsMap,
                )
            }
            // Content entries go in last and replace page or link entries sharing a key.
            putAll(dataProvider.getDataWithAccess(hasAccess))
        }
        analyticsService.track(AnalyticsAction.VideoPlayerOrientationChange, data)
    }
}
