/*
 * Routes settings-menu actions to helpers. Privacy-policy and terms entries pass the
 * presentation's link to WebUtils.openLink. Feedback and app sharing go to SharingUtils with the
 * calling Activity. No state is kept beyond the two injected helpers, so the methods can be called
 * in any order.
 */
package com.fenbevex.android.foodnetwork.util

import android.app.Activity
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUsePresentation

open class NavSettingsUtils(
    private val mSharingUtils: SharingUtils,
    private val mWebUtils: WebUtils
) {
    /**
     * Display names of two settings entries. They are vars, so callers can reassign them at
     * runtime.
     */
    object Items {
        @JvmField
        var termsOfUse : String = "Terms of Use"
        @JvmField
        var privacyPolicy : String = "Privacy Policy"
    }

    fun openPrivacyPolicy(presentation: PrivacyPolicyPresentation) {
        mWebUtils.openLink(presentation.link)
    }

    fun openTermsOfUse(presentation: TermsOfUsePresentation) {
        mWebUtils.openLink(presentation.link)
    }

    fun sendFeedback(activity: Activity, presentation: FeedbackPresentation) {
        mSharingUtils.shareFeedback(activity, presentation)
    }

    fun shareApp(activity: Activity, presentation: ShareAppPresentation) {
        mSharingUtils.shareApp(activity, presentation)
    }

    /**
     * Returns the first menu item whose name matches exactly, case included, or null when none
     * does.
     */
    fun findMenuItem(settings: Config.UI.Settings, name: String): Config.UI.Settings.MenuItem? =
        settings.menuItems.find { it.name == name }
}
