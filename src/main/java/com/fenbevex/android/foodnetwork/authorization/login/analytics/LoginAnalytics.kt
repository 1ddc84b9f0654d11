/*
 * Builds the analytics events for the login screen, sharing the BaseAuthorizationAnalytics base
 * with the forgot-password events. Each method builds an AnalyticsLinkData whose locUrl is the
 * page name from the pageData getter. Social sign-in taps go through the inherited trackAction
 * with an AnalyticsAction and an on-page-interaction targetURL. Back, close, forgot-password,
 * login and sign-up taps go only to analyticsLinkDataRepository.trackLink. Password reveal is the
 * one event that calls analyticsService.track directly, with a context map it assembles itself.
 */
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

class LoginAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(
    analyticsService,
    analyticsLinkDataRepository
) {

    /**
     * Built afresh on every read, with LogIn used for both the page type and the page name.
     */
    override val pageData: AnalyticsPageData
        get() {
            return AnalyticsPageData(
                contentSiteSection = ContentSiteSection.Profile.value,
                contentPageType = ContentPageType.LogIn.value,
                pageName = PageName.LogIn.value
            )
        }

    /**
     * Apple, Facebook and Google taps share the LoginOptions module. They differ in title, action
     * and linkPosition, which are "6", "1" and "2" respectively.
     */
    fun trackAppleTap() {
        trackAction(
            actionName = AnalyticsAction.TapApple,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Apple.value,
                locUrl = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                linkPosition = "6"
            )
        )
    }

    fun trackBack() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Back.value,
                linkTitle = LinkTitle.BackButton.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }

    fun trackClose() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Close.value,
                linkTitle = LinkTitle.Close.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }

    fun trackFacebookTap() {
        trackAction(
            actionName = AnalyticsAction.TapFacebook,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Facebook.value,
                locUrl = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                linkPosition = "1"
            )
        )
    }

    /**
     * Uses the Password module, the same one the reveal toggle reports under, with position "2".
     */
    fun trackForgotPassword() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Password.value,
                linkTitle = LinkTitle.ForgotPassword.value,
                locUrl = pageData.pageName,
                linkPosition = "2"
            )
        )
    }

    fun trackGoogleTap() {
        trackAction(
            actionName = AnalyticsAction.TapGoogle,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.LoginOptions.value,
                linkTitle = LinkTitle.Google.value,
                locUrl = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                linkPosition = "2"
            )
        )
    }

    fun trackLogin() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Login.value,
                linkTitle = LinkTitle.Login.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }

    /**
     * Reports the show/hide toggle of the password field. With reveal true the event is
     * RevealPasswordCharacters, titled RevealPassword, at position "0". With false it is
     * HidePasswordCharacters, titled HidePassword, at position "1".
     */
    fun trackPasswordReveal(reveal: Boolean) {
        val trackingValue = if (reveal) "0" else "1"
        val linkTitle = if (reveal) LinkTitle.RevealPassword.value else LinkTitle.HidePassword.value
        val action = if (reveal) {
            AnalyticsAction.RevealPasswordCharacters
        } else {
            AnalyticsAction.HidePasswordCharacters
        }
        // Filled below from the page and link key-value maps and then passed to
        // analyticsService.track.
        val context = mutableMapOf<AnalyticsKey, String>()

        // Read once into a local so that the same AnalyticsPageData supplies both locUrl and the
        // context keys, instead of two separately built copies from the getter.
        val pageData = pageData
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Password.value,
            linkTitle = linkTitle,
            locUrl = pageData.pageName,
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = trackingValue
        )

        // Page keys go in first and link keys second, so where both maps hold the same
        // AnalyticsKey the link value wins.
        context.putAll(pageData.keyValues)
        context.putAll(linkData.keyValues)

        // Goes straight to analyticsService.track with the merged context instead of through
        // trackAction or trackLink.
        analyticsService.track(action, context)
    }

    fun trackSignUp() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SignUp.value,
                linkTitle = LinkTitle.SignUp.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }
}
