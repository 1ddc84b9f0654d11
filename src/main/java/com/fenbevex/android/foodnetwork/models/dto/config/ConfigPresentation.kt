/*
 * Holds the parsed app configuration as one ContentItem, with a settings or tab section in each
 * late-initialized property and the source Config it was built from. The sections are set after
 * construction, so reading any of them before it is set throws
 * UninitializedPropertyAccessException. The two URL getters read through termsOfUse and
 * privacyPolicy, and equality and hashing go only through source.
 */
package com.fenbevex.android.foodnetwork.models.dto.config

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.RecipeBoxPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUsePresentation
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.chefs.ChefsTabPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.useriq.UserIqPresentation

import java.io.Serializable

@ProvideEmptyConstructor
open class ConfigPresentation(id: String, type: String, title: String?, links: ContentItem.Self)
    : ContentItem(id, type, title, links), Serializable {

    /**
     * No-argument constructor that passes an empty id, type and title and a Self around a fresh
     * Link, so an instance can be created first and its sections set afterwards.
     */
    constructor() : this("", "", "", ContentItem.Self(Link()))

    lateinit var recipeBox: RecipeBoxPresentation

    /**
     * A plain Int that stays 0 until it is set, unlike the lateinit sections around it.
     */
    var logo: Int = 0

    lateinit var termsOfUse: TermsOfUsePresentation

    lateinit var privacyPolicy: PrivacyPolicyPresentation

    /** The visitor agreement (terms of use) page the sign-up text links to. */
    val visitorAgreementUrl: String
        get() = termsOfUse.link.toString()

    /** The privacy notice page the sign-up text links to. */
    val privacyNoticeUrl: String
        get() = privacyPolicy.link.toString()

    lateinit var feedback: FeedbackPresentation

    lateinit var shareApp: ShareAppPresentation

    lateinit var videoHeartBeatConfig: VideoHeartBeatConfigPresentation

    lateinit var showsTab: ShowsTabPresentation

    lateinit var chefsTab: ChefsTabPresentation

    lateinit var homeTab: HomeTabPresentation

    lateinit var myStuffTab: MyStuffTabPresentation

    lateinit var searchTab: SearchTabPresentation

    lateinit var freeWheel: FreeWheelPresentation

    lateinit var kochava: KochavaPresentation

    lateinit var userIq: UserIqPresentation

    lateinit var adPlacementPresentation: AdPlacementPresentation

    /**
     * The Config this presentation was built from; equals and hashCode rely on it, so it must be
     * set before either is called.
     */
    lateinit var source: Config

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigPresentation) return false

        // Two presentations are equal when their sources are equal, whatever their sections hold;
        // a presentation whose source is unset throws here.
        if (source != other.source) return false

        return true
    }

    /**
     * Hashes source alone, which matches equals, so equal presentations land in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }
}
