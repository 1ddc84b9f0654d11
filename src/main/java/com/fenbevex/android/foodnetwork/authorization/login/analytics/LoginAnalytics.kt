package com.fenbevex.android.foodnetwork.authorization.login.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

/**
 * Analytics for the login screen. Apple, Facebook, Google and the password toggle are sent at once
 * as actions. Back, close, forgot password, login and sign up only store link data in the
 * repository.
 */
class LoginAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(
    analyticsService,
    analyticsLinkDataRepository
) {

    override val pageData: AnalyticsPageData
        get() {
            return AnalyticsPageData(
                siteSection = ContentSiteSection.Profile.value,
                pageType = ContentPageType.LogIn.value,
                pageName = PageName.LogIn.value
            )
        }

    /**
     * Within the LoginOptions module the tracking value numbers the provider: Facebook "1", Google
     * "2", Apple "6". Keep these distinct when adding a provider.
     */
    fun trackAppleTap() {
        trackAction(
            analyticsAction = AnalyticsAction.TapApple,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Apple.value,
                linkPageName = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                trackingValue = "6"
            )
        )
    }

    fun trackBack() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.Back.value,
                linkTitle = LinkTitle.BackButton.value,
                linkPageName = pageData.pageName,
                trackingValue = "0"
            )
        )
    }

    fun trackClose() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.Close.value,
                linkTitle = LinkTitle.Close.value,
                linkPageName = pageData.pageName,
                trackingValue = "0"
            )
        )
    }

    fun trackFacebookTap() {
        trackAction(
            analyticsAction = AnalyticsAction.TapFacebook,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Facebook.value,
                linkPageName = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                trackingValue = "1"
            )
        )
    }

    /**
     * This "2" is under the Password module, so it is told apart from Google's "2" under
     * LoginOptions by module name.
     */
    fun trackForgotPassword() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.Password.value,
                linkTitle = LinkTitle.ForgotPassword.value,
                linkPageName = pageData.pageName,
                trackingValue = "2"
            )
        )
    }

    fun trackGoogleTap() {
        trackAction(
            analyticsAction = AnalyticsAction.TapGoogle,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Google.value,
                linkPageName = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                trackingValue = "2"
            )
        )
    }

    fun trackLogin() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.Login.value,
                linkTitle = LinkTitle.Login.value,
                linkPageName = pageData.pageName,
                trackingValue = "0"
            )
        )
    }

    /**
     * Builds the context map itself and calls analyticsService.track directly. reveal=true sends
     * "0" with RevealPassword, and reveal=false sends "1" with HidePassword.
     */
    fun trackPasswordReveal(reveal: Boolean) {
        val trackingValue = if (reveal) "0" else "1"
        val linkTitle = if (reveal) LinkTitle.RevealPassword.value else LinkTitle.HidePassword.value
        val action = if (reveal) {
            AnalyticsAction.RevealPasswordCharacters
        } else {
            AnalyticsAction.HidePasswordCharacters
        }
        val context = mutableMapOf<AnalyticsKey, String>()

        // Reads the getter once so the page map and linkPageName come from one instance.
        val pageData = pageData
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Password.value,
            linkTitle = linkTitle,
            linkPageName = pageData.pageName,
            targetURL = TargetURL.OnPageInteraction.value,
            trackingValue = trackingValue
        )

        // Page keys go in first. A link key equal to a page key would overwrite the page value.
        context.putAll(pageData.toPageDataMap())
        context.putAll(linkData.toLinkDataMap())

        analyticsService.track(action, context)
    }

    fun trackSignUp() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.SignUp.value,
                linkTitle = LinkTitle.SignUp.value,
                linkPageName = pageData.pageName,
                trackingValue = "0"
            )
        )
    }
}
