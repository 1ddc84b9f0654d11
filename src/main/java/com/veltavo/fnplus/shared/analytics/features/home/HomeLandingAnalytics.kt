/*
 * Records analytics for the home landing screen: tab and navigation drawer taps, page loads, app
 * install and app launch. Tab taps and the login, logout, account, settings and diet drawer taps
 * hand link data to the repository's trackLink. Edit profile, help, feedback and opening the
 * drawer build link and page maps themselves and send an action straight to the service.
 * sendPageLoad reads the repository's current link data, swaps in the loaded page as target and
 * merges it with the base page load keys before sending. App launch makes two sends: a platform
 * event for Qualtrics and Apptentive, then a UserIQ started event.
 */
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
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

class HomeLandingAnalytics(
    internal val service: AnalyticsService,
    internal val repository: AnalyticsRepository,
    internal val persistentData: AnalyticsPersistentDataManager,
) {

    /**
     * Returns a mutable map so callers can add link and page entries afterwards. Later putAll
     * calls replace any of these three keys that the link or page data also carries.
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
     * No backing field: each read asks the repository for its page name again.
     */
    val currentPage: String
        get() = repository.getPageName()

    /**
     * Only assigns the repository's currentPageName. Nothing is sent from here.
     */
    fun trackPageView(pageName: String) {
        repository.currentPageName = pageName
    }

    /**
     * Acts only when the stored link data has a null, empty or whitespace location. It then
     * records a link whose five fields are all empty strings. Once a location is stored, further
     * calls do nothing.
     */
    fun trackInitialPageIfNeeded() {
        val latestPageData = repository.linkData
        if (latestPageData.locUrl.isNullOrBlank()) {
            repository.trackLink(AnalyticsLinkData("", "", "", "", ""))
        }
    }

    /**
     * Reads the stored advertising id and passes it unchanged to the service's install tracking.
     */
    fun sendPersistedData() {
        val deviceId = persistentData.getAdvertiseDeviceId()
        service.trackAppInstall(deviceId)
    }

    /**
     * The deviceId argument goes only into the UserIQ properties. The advertising id comes from
     * the cache, so the two can differ.
     */
    fun trackAppLaunch(isLoggedIn: Boolean, deviceId: String) {
        // The logged-in flag is sent as the string "true" or "false", not as a boolean.
        val params = HashMap<AnalyticsConstants.Events.Fields, Any>().apply {
            put(AnalyticsConstants.Events.Fields.LOGGED_IN, isLoggedIn.toString())
        }

        // This event goes only to the two listed platforms. The UserIQ call below is a separate
        // send.
        service.trackEvent(
            AnalyticsConstants.Events.Name.APP_LAUNCH,
            params,
            listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
        )

        // The cached map is read with literal string keys, so a renamed key silently falls back to
        // its default below.
        val cachedData = persistentData.getAnalyticsData()
        // A missing user id or brand becomes an empty string.
        val userId = cachedData["KEY_USER_ID"] ?: ""
        // The fixed placeholder is used when no advertising id is cached.
        val advertiseDeviceId = cachedData["KEY_ADVERTISE_DEVICE_ID"].firstNonNull("0000-000-0000")
        val brandName = cachedData["KEY_BRAND"] ?: ""

        val properties = BaseUserIqProperties(
            id = userId,
            brand = brandName,
            advertisingId = advertiseDeviceId,
            deviceId = deviceId
        ).toProperties()

        service.trackUserIq(
            AnalyticsConstants.UserIq.EventObject.App,
            AnalyticsConstants.UserIq.EventAction.Started,
            properties
        )
    }

    /**
     * Tab link positions: top picks "0", classes "1", recipes "2", shows "3". The how-to tab also
     * uses "0". Each tab's target is that tab's page name, and the location is the page passed in.
     */
    fun trackShowsTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkTitle = "shows",
                locUrl = currentPage,
                targetURL = AnalyticsConstants.LandingPage.PageData.Shows.PageName.value,
                linkPosition = "3"
            )
        )
    }

    fun trackTopPicksTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkTitle = "top picks",
                locUrl = currentPage,
                targetURL = AnalyticsConstants.LandingPage.PageData.TopPicks.PageName.value,
                linkPosition = "0"
            )
        )
    }

    fun trackHowToTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkTitle = AnalyticsConstants.LandingPage.LinkData.LinkTitle.HowToLanding.value,
                locUrl = currentPage,
                targetURL = AnalyticsConstants.LandingPage.PageData.HowTo.PageName.value,
                linkPosition = "0"
            )
        )
    }

    fun trackRecipesTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkTitle = "recipes",
                locUrl = currentPage,
                targetURL = AnalyticsConstants.LandingPage.PageData.Recipes.PageName.value,
                linkPosition = "2"
            )
        )
    }

    fun trackClassesTab(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.TabbedNavigation.value,
                linkTitle = "classes",
                locUrl = currentPage,
                targetURL = AnalyticsConstants.LandingPage.PageData.Classes.PageName.value,
                linkPosition = "1"
            )
        )
    }

    /**
     * Delegates to sendPageLoad with the same arguments.
     */
    fun trackPageLoad(isLoggedIn: Boolean, orientation: String, pageData: AnalyticsPageData) {
        sendPageLoad(isLoggedIn, orientation, pageData)
    }

    /**
     * Example: logged in gives the module presence name JumpBackIn's value; logged out gives an
     * empty string. copy() returns new link data with targetURL set to pageData.pageName. Merge
     * order is base keys, then link keys, then page keys, so on a shared key the page data value
     * is sent.
     */
    fun sendPageLoad(isLoggedIn: Boolean, deviceOrientation: String, pageData: AnalyticsPageData) {
        val currentLinkData = repository.linkData.copy(targetURL = pageData.pageName)
        val action = AnalyticsAction.PageLoad.value

        val params = buildPageLoadParams(
            action,
            if (isLoggedIn) AnalyticsConstants.LandingPage.Common.JumpBackIn.value else "",
            deviceOrientation
        )
        params.putAll(currentLinkData.stringKeys)
        params.putAll(pageData.stringKeys)

        service.sendAction(action, params)
    }

    /**
     * Uses the caller's link data rather than the repository's. It keeps that link data's
     * targetURL and always sends the string "false" as the module presence name.
     */
    fun trackLinkPageLoad(orientation: String, pageData: AnalyticsPageData, linkData: AnalyticsLinkData) {
        val action = AnalyticsAction.PageLoad.value
        val params = buildPageLoadParams(action, "false", orientation)
        params.putAll(linkData.stringKeys)
        params.putAll(pageData.stringKeys)

        service.sendAction(action, params)
    }

    /**
     * Passes the constants positionally without .value, unlike the calls around it. No link
     * position is given.
     */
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
     * Login, logout, create account and settings are recorded with position "0" and no target URL.
     */
    fun trackLogin(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkTitle = AnalyticsConstants.LinkTitle.Login.value,
                locUrl = currentPage,
                linkPosition = "0"
            )
        )
    }

    fun trackLogout(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkTitle = AnalyticsConstants.LinkTitle.Logout.value,
                locUrl = currentPage,
                linkPosition = "0"
            )
        )
    }

    fun trackCreateAccount(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkTitle = AnalyticsConstants.LinkTitle.CreateAccount.value,
                locUrl = currentPage,
                linkPosition = "0"
            )
        )
    }

    /**
     * Goes straight to the service instead of the repository. The link's location is the page's
     * own name, and page key values are added last, so they win on shared keys.
     */
    fun trackEditProfile(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkTitle = AnalyticsConstants.LinkTitle.EditProfile.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.None.value,
            linkPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.keyValues)
            putAll(pageData.keyValues)
        }

        service.trackAction(AnalyticsAction.TapEditProfile, params)
    }

    fun trackSettings(currentPage: String) {

        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
                linkTitle = AnalyticsConstants.LinkTitle.Settings.value,
                locUrl = currentPage,
                linkPosition = "0"
            )
        )
    }

    /**
     * Same shape as trackEditProfile, but it sends the TapHelp action.
     */
    fun trackHelp(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkTitle = AnalyticsConstants.LinkTitle.Help.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.None.value,
            linkPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.keyValues)
            putAll(pageData.keyValues)
        }

        service.trackAction(AnalyticsAction.TapHelp, params)
    }

    /**
     * Same shape as trackEditProfile, but it sends the TapGiveUsFeedback action.
     */
    fun trackGiveFeedback(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkTitle = AnalyticsConstants.LinkTitle.GiveFeedback.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.None.value,
            linkPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.keyValues)
            putAll(pageData.keyValues)
        }

        service.trackAction(AnalyticsAction.TapGiveUsFeedback, params)
    }

    /**
     * Unlike the other drawer actions, it targets OnPageInteraction instead of None.
     */
    fun trackOpenNavDrawer(pageData: AnalyticsPageData) {

        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.NavDrawer.value,
            linkTitle = "open nav drawer",
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
            linkPosition = "0"
        )

        val params = HashMap<AnalyticsKey, String>().apply {
            putAll(linkData.keyValues)
            putAll(pageData.keyValues)
        }

        service.trackAction(AnalyticsAction.OpenNavDrawer, params)
    }

}
