package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.utils.extensions.or

/**
 * Groups the home landing analytics. Tab and nav drawer taps mostly go to the repository as link
 * data. Page loads and some drawer taps go to the service directly.
 */
internal class HomeLandingAnalytics(
    internal val service: AnalyticsService,
    internal val repository: AnalyticsRepository,
    internal val persistentData: AnalyticsPersistentDataManager,
) {

    /**
     * Base map for page-load events. Callers add link and page data on top, so these three keys
     * keep their values only when those maps lack them.
     */
    internal fun buildPageLoadParams(
        action: String,
        modulePresenceName: String,
        deviceOrientation: String,
    ): HashMap<String, Any> {
        return hashMapOf(
            AnalyticsConstants.LandingPage.Common.Action.value to action,
            AnalyticsConstants.LandingPage.Common.DeviceOrientation.value to deviceOrientation,
            AnalyticsConstants.LandingPage.Common.ModulePresenceName.value to modulePresenceName,
        )
    }

    /**
     * Read from the repository on every access; nothing is cached here.
     */
    val currentPage: String
        get() = repository.getCurrentPage()

    fun trackPageView(pageName: String) {
        repository.trackPage(pageName)
    }

    /**
     * Seeds link data only when the recorded current page is null or blank. Any other value leaves
     * the stored link data as it is.
     */
    fun trackInitialPageIfNeeded() {
        val latestPageData = repository.getLinkData()
        if (latestPageData.currentPage.isNullOrBlank()) {
            repository.trackLink(AnalyticsLinkData("", "", "", "", ""))
        }
    }

    fun sendPersistedData() {
        val deviceId = persistentData.getAdvertiseDeviceId()
        service.sendPersistedData(deviceId)
    }

    /**
     * Sends two events in order. The app launch event goes to the listed platforms only, then a
     * UserIq "started" event is built from cached data.
     */
    fun trackAppLaunch(isLoggedIn: Boolean, deviceId: String) {
        // The Boolean is sent as its string form, "true" or "false".
        val params = HashMap<String, String>().apply {
            put(AnalyticsConstants.Events.Fields.LOGGED_IN, isLoggedIn.toString())
        }

        service.trackEvent(
            AnalyticsConstants.Events.Name.APP_LAUNCH,
            params,
            listOf(AnalyticsPlatforms.Pririmex, AnalyticsPlatforms.Apptentive)
        )

        val cachedData = persistentData.getAnalyticsData()
        // A missing user id or brand becomes an empty string. A stored value of another type makes
        // the cast throw.
        val userId = cachedData["KEY_USER_ID"] as String? ?: ""
        // The fixed placeholder is used when no advertising id is cached. The cast throws if the
        // result is not a String.
        val advertiseDeviceId = cachedData["KEY_ADVERTISE_DEVICE_ID"].or("0000-000-0000") as String
        val brandName = cachedData["KEY_BRAND"] as String? ?: ""

        // linkDeviceSource comes from the caller's deviceId, not from the cache.
        val properties = BaseUserIqProperties(
            uuid = userId,
            brandName = brandName,
            advertiseDeviceId = advertiseDeviceId,
            linkDeviceSource = deviceId
        ).toProperties()

        service.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.App,
            AnalyticsConstants.UserIq.EventAction.Started,
            properties
        )
    }

    /**
     * Tab sort positions are fixed strings: top picks 0, classes 1, recipes 2, shows 3. How-to
     * also uses 0.
     */
    fun trackShowsTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkData = "shows",
                currentPage = currentPage,
                targetUrl = AnalyticsConstants.LandingPage.PageData.Shows.PageName.value,
                sortPosition = "3"
            )
        )
    }

    fun trackTopPicksTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkData = "top picks",
                currentPage = currentPage,
                targetUrl = AnalyticsConstants.LandingPage.PageData.TopPicks.PageName.value,
                sortPosition = "0"
            )
        )
    }

    fun trackHowToTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkData = AnalyticsConstants.LandingPage.LinkData.LinkTitle.HowToLanding.value,
                currentPage = currentPage,
                targetUrl = AnalyticsConstants.LandingPage.PageData.HowTo.PageName.value,
                sortPosition = "0"
            )
        )
    }

    fun trackRecipesTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkData = "recipes",
                currentPage = currentPage,
                targetUrl = AnalyticsConstants.LandingPage.PageData.Recipes.PageName.value,
                sortPosition = "2"
            )
        )
    }

    fun trackClassesTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkData = "classes",
                currentPage = currentPage,
                targetUrl = AnalyticsConstants.LandingPage.PageData.Classes.PageName.value,
                sortPosition = "1"
            )
        )
    }

    /**
     * Passes its arguments unchanged to sendPageLoad.
     */
    fun trackPageLoad(isLoggedIn: Boolean, orientation: String, pageData: AnalyticsPageData) {
        sendPageLoad(isLoggedIn, orientation, pageData)
    }

    fun sendPageLoad(isLoggedIn: Boolean, deviceOrientation: String, pageData: AnalyticsPageData) {
        // Stored link data with targetUrl replaced by the name of the page being loaded.
        val currentLinkData = repository.getLinkData().copy(targetUrl = pageData.pageName)
        val action = AnalyticsAction.PageLoad.value

        // Module presence is the jump-back-in value only for logged-in users; otherwise it is an
        // empty string.
        val params = buildPageLoadParams(
            action,
            if (isLoggedIn) AnalyticsConstants.LandingPage.Common.JumpBackIn.value else "",
            deviceOrientation
        )
        // Order matters. Link data overrides the base keys, and page data then overrides both on
        // any shared key.
        params.putAll(currentLinkData.toMap())
        params.putAll(pageData.toMap())

        service.trackActionName(action, params)
    }

    /**
     * Unlike sendPageLoad, this uses the caller's link data as given and passes "false" as the
     * module presence name.
     */
    fun trackLinkPageLoad(orientation: String, pageData: AnalyticsPageData, linkData: AnalyticsLinkData) {
        val action = AnalyticsAction.PageLoad.value
        val params = buildPageLoadParams(action, "false", orientation)
        params.putAll(linkData.toMap())
        params.putAll(pageData.toMap())

        service.trackActionName(action, params)
    }

    fun trackDietAndAllergy(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.ModuleName.NavDrawer,
                AnalyticsConstants.LinkTitle.SetDietAndAllergy,
                currentPage,
                AnalyticsConstants.TargetURL.DietPreference
            )
        )
    }

    /**
     * Login, logout, create account and settings taps only record link data in the repository; no
     * event is sent here.
     */
    fun trackLogin(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkData = AnalyticsConstants.LinkTitle.Login.value,
                currentPage = currentPage,
                sortPosition = "0"
            )
        )
    }

    fun trackLogout(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkData = AnalyticsConstants.LinkTitle.Logout.value,
                currentPage = currentPage,
                sortPosition = "0"
            )
        )
    }

    fun trackCreateAccount(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkData = AnalyticsConstants.LinkTitle.CreateAccount.value,
                currentPage = currentPage,
                sortPosition = "0"
            )
        )
    }

    /**
     * Drawer taps that send an action at once take currentPage from pageData.pageName and use no
     * target URL. Page data is added last, so its values win on shared keys.
     */
    fun trackEditProfile(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkData = AnalyticsConstants.LinkTitle.EditProfile.value,
            currentPage = pageData.pageName,
            targetUrl = AnalyticsConstants.TargetURL.None.value,
            sortPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.toAnalyticsMap())
            putAll(pageData.toAnalyticsMap())
        }

        service.trackAction(AnalyticsAction.TapEditProfile, params)
    }

    fun trackSettings(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkData = AnalyticsConstants.LinkTitle.Settings.value,
                currentPage = currentPage,
                sortPosition = "0"
            )
        )
    }

    fun trackHelp(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkData = AnalyticsConstants.LinkTitle.Help.value,
            currentPage = pageData.pageName,
            targetUrl = AnalyticsConstants.TargetURL.None.value,
            sortPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.toAnalyticsMap())
            putAll(pageData.toAnalyticsMap())
        }

        service.trackAction(AnalyticsAction.TapHelp, params)
    }

    fun trackGiveFeedback(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkData = AnalyticsConstants.LinkTitle.GiveFeedback.value,
            currentPage = pageData.pageName,
            targetUrl = AnalyticsConstants.TargetURL.None.value,
            sortPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.toAnalyticsMap())
            putAll(pageData.toAnalyticsMap())
        }

        service.trackAction(AnalyticsAction.TapGiveUsFeedback, params)
    }

    /**
     * Same shape as trackHelp, but it targets the on-page interaction URL and sends OpenNavDrawer.
     */
    fun trackOpenNavDrawer(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkData = "open nav drawer",
            currentPage = pageData.pageName,
            targetUrl = AnalyticsConstants.TargetURL.OnPageInteraction.value,
            sortPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.toAnalyticsMap())
            putAll(pageData.toAnalyticsMap())
        }

        service.trackAction(AnalyticsAction.OpenNavDrawer, params)
    }

}
