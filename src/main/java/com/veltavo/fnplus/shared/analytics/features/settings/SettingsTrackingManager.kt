/*
 * Builds analytics payloads for the settings screen and passes them to AnalyticsService. Each tap
 * or share method merges the fixed settings page description with a new link description and sends
 * the result as an action. The page-load method sends a state instead. Every payload starts from
 * buildPageData, so all events share one site section, page type and page name. The page-load
 * method reuses the link data last stored in AnalyticsRepository, so it reports whatever link an
 * earlier step recorded there; this class never writes to that store.
 */
package com.veltavo.fnplus.shared.analytics.features.settings

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Keeps no mutable state of its own; each call builds a new map from scratch.
 */
class SettingsTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * Page fields are identical for every settings event. pageURL is not passed, so the link data
     * built from it reads back whatever value AnalyticsPageData supplies by default.
     */
    private fun buildPageData(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ProfileSettings.value,
            contentPageType = ContentPageType.Landing.value,
            pageName = PageName.Settings.value
        )
    }

    fun trackDoNotSellMyInfoTap(index: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        // The link points from the settings page to an on-page interaction. linkPosition is the
        // row index as text, so index 3 is sent as "3".
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Settings.value,
            linkTitle = LinkTitle.DoNotSellMyInfo.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = index.toString()
        )

        // Link entries are merged after page entries, so when both maps hold the same key the link
        // value is the one sent; every method here merges in this order.
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.TapDoNotSellMyInfo,
            data = data
        )
    }

    fun trackSettingsPageLoad() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        // Starts from the link recorded before this page and retargets it at this page, so the
        // load is credited to the link that led here; every other field of that stored link is
        // kept.
        val linkData = analyticsRepository.lastLinkData()
            .copy(targetURL = pageData.pageURL)

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        // Reported through trackState, unlike every other method here, which uses trackAction.
        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = data
        )
    }

    fun trackPrivacyNoticeTap(index: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Settings.value,
            linkTitle = LinkTitle.PrivacyNotice.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = index.toString()
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.TapPrivacyNotice,
            data = data
        )
    }

    fun trackRateThisAppTap(index: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Settings.value,
            linkTitle = LinkTitle.RateThisApp.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = index.toString()
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.TapRateThisApp,
            data = data
        )
    }

    fun trackShareIconClick() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        // Share events use the Share module and a fixed position "0", and target the native share
        // card rather than an on-page interaction.
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Share.value,
            linkTitle = LinkTitle.ShareIcon.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.NativeShareCard.value,
            linkPosition = "0"
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.ClickShareIcon,
            data = data
        )
    }

    fun trackShareFromNativeShareCard(platformName: String) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        // Direction is reversed from the icon click: the link starts at the native share card and
        // targets the settings page URL.
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ShareCard.value,
            linkTitle = LinkTitle.ClickToShare.value,
            locUrl = LocURL.NativeShareCard.value,
            targetURL = pageData.pageURL,
            linkPosition = "0"
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        // Added after both merges, so the chosen platform name overrides any SmActionType value
        // the page or link maps might carry.
        data.put(AnalyticsKey.SmActionType, platformName)

        analyticsService.trackAction(
            action = AnalyticsAction.ShareFromNativeShareCard,
            data = data
        )
    }

    fun trackNotificationsTap(index: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Settings.value,
            linkTitle = LinkTitle.Notifications.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = index.toString()
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.TapNotifications,
            data = data
        )
    }

    fun trackVisitorAgreementTap(index: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = buildPageData()
        // Same shape as the other row taps; only the link title and the action differ.
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Settings.value,
            linkTitle = LinkTitle.VisitorAgreement.value,
            locUrl = pageData.pageURL,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = index.toString()
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        analyticsService.trackAction(
            action = AnalyticsAction.TapVisitorAgreement,
            data = data
        )
    }
}
