package com.fenbevex.android.foodnetwork.authorization.login.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

/**
 * Analytics for the forgot-password screen. Most taps only store link data in the repository. The
 * reset request is the one tap tracked as an action right away.
 */
class ForgotPasswordAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(
    analyticsService,
    analyticsLinkDataRepository
) {

    /**
     * pageType is left empty here, unlike the login screen. The getter builds a fresh object on
     * every read, but every link below gets the same pageName.
     */
    override val pageData: AnalyticsPageData
        get() {
            return AnalyticsPageData(
                siteSection = ContentSiteSection.Profile.value,
                pageType = "",
                pageName = PageName.ForgotPassword.value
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

    /**
     * Uses the same Back module and pageName as trackBack. Only the link title and the tracking
     * value "1" (not "0") tell the two apart.
     */
    fun trackBackToLogin() {
        analyticsLinkDataRepository.setLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.Back.value,
                linkTitle = LinkTitle.BackToLogin.value,
                linkPageName = pageData.pageName,
                trackingValue = "1"
            )
        )
    }

    /**
     * Goes through trackAction with an on-page target URL, unlike the other taps here, which only
     * set link data.
     */
    fun trackResetPassword() {
        trackAction(
            analyticsAction = AnalyticsAction.SendResetInstructions,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.Password.value,
                linkTitle = LinkTitle.ResetPassword.value,
                linkPageName = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                trackingValue = "0"
            )
        )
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
