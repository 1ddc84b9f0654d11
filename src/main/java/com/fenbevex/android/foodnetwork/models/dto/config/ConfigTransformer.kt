/*
 * Turns a parsed Config into a ConfigPresentation by handing each section of the config to its own
 * transformer and storing each result on one new presentation object. Tab sections are first
 * looked up by name with NavTabUtils. The privacy-policy and terms-of-use entries are looked up
 * inside the settings section with NavSettingsUtils, and the other sections are passed straight
 * from the config. All collaborators come in through the constructor and are kept in fields.
 * transform is the only method; it writes none of these fields and builds a new presentation on
 * every call.
 */
package com.fenbevex.android.foodnetwork.models.dto.config

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.ConfigRecipeBoxTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUseTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ChefsTabTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.MyStuffTabTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.useriq.UserIqTransformer
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils
import com.fenbevex.android.foodnetwork.util.NavTabUtils

@ProvideEmptyConstructor
open class ConfigTransformer {
    /**
     * Each lateinit field below is assigned once, in the constructor, and only read by transform.
     * Reading one that was never assigned throws UninitializedPropertyAccessException, so an
     * instance must have all of them set before transform runs.
     */
    private lateinit var mNavTabUtils: NavTabUtils
    private lateinit var mNavSettingsUtils: NavSettingsUtils
    private lateinit var mHomeTabTransformer: HomeTabTransformer
    private lateinit var mChefsTabTransformer: ChefsTabTransformer
    private lateinit var mShowsTabTransformer: ShowsTabTransformer
    private lateinit var mMyStuffTabTransformer: MyStuffTabTransformer
    private lateinit var mSearchTabTransformer: SearchTabTransformer
    private lateinit var mShareAppTransformer: ShareAppTransformer
    private lateinit var mUserFeedbackTransformer: FeedbackTransformer
    private lateinit var mPrivacyPolicyTransformer: PrivacyPolicyTransformer
    private lateinit var mTermsOfUseTransformer: TermsOfUseTransformer
    private lateinit var mVideoHeartBeatConfigTransformer: VideoHeartBeatConfigTransformer
    private lateinit var mAdPlacementTransformer: AdPlacementTransformer
    private lateinit var mFreeWheelTransformer: FreeWheelTransformer
    private lateinit var mConfigRecipeBoxTransformer: ConfigRecipeBoxTransformer
    private lateinit var kochavaTransformer: KochavaTransformer
    private lateinit var userIqTransformer: UserIqTransformer
    /**
     * Takes one collaborator per field, in the same order as the field list, and stores each
     * unchanged. The parameters share the field names, so this. is needed on the left of every
     * assignment.
     */
    constructor(
        mNavTabUtils: NavTabUtils, mNavSettingsUtils: NavSettingsUtils,
        mHomeTabTransformer: HomeTabTransformer,
        mChefsTabTransformer: ChefsTabTransformer,
        mShowsTabTransformer: ShowsTabTransformer,
        mMyStuffTabTransformer: MyStuffTabTransformer,
        mSearchTabTransformer: SearchTabTransformer,
        mShareAppTransformer: ShareAppTransformer,
        mUserFeedbackTransformer: FeedbackTransformer,
        mPrivacyPolicyTransformer: PrivacyPolicyTransformer,
        mTermsOfUseTransformer: TermsOfUseTransformer,
        mVideoHeartBeatConfigTransformer: VideoHeartBeatConfigTransformer,
        mAdPlacementTransformer: AdPlacementTransformer,
        mFreeWheelTransformer: FreeWheelTransformer,
        mConfigRecipeBoxTransformer: ConfigRecipeBoxTransformer,
        kochavaTransformer: KochavaTransformer,
        userIqTransformer: UserIqTransformer
    ) {
        this.mNavTabUtils = mNavTabUtils
        this.mNavSettingsUtils = mNavSettingsUtils
        this.mHomeTabTransformer = mHomeTabTransformer
        this.mChefsTabTransformer = mChefsTabTransformer
        this.mShowsTabTransformer = mShowsTabTransformer
        this.mMyStuffTabTransformer = mMyStuffTabTransformer
        this.mSearchTabTransformer = mSearchTabTransformer
        this.mShareAppTransformer = mShareAppTransformer
        this.mUserFeedbackTransformer = mUserFeedbackTransformer
        this.mPrivacyPolicyTransformer = mPrivacyPolicyTransformer
        this.mTermsOfUseTransformer = mTermsOfUseTransformer
        this.mVideoHeartBeatConfigTransformer = mVideoHeartBeatConfigTransformer
        this.mAdPlacementTransformer = mAdPlacementTransformer
        this.mFreeWheelTransformer = mFreeWheelTransformer
        this.mConfigRecipeBoxTransformer = mConfigRecipeBoxTransformer
        this.kochavaTransformer = kochavaTransformer
        this.userIqTransformer = userIqTransformer
    }

    /**
     * Each line below writes a different property of presentation and reads only from config, so
     * their order carries no meaning. An exception thrown by any finder or transformer propagates,
     * and no presentation is returned.
     */
    fun transform(config: Config): ConfigPresentation {
        val presentation = ConfigPresentation()
        // Keeps a reference to the input config so that users of the presentation can still reach
        // raw values the transformers below do not copy over.
        presentation.source = config
        // The logo is a fixed drawable resource id, not taken from the config, so every
        // presentation gets the same logo.
        presentation.logo = R.drawable.app_name_food
        // Each tab is looked up in the config by its name constant from NavTabUtils, and the match
        // is passed to that tab's transformer.
        presentation.homeTab = mHomeTabTransformer.transform(mNavTabUtils.findTab(config, NavTabUtils.homeTabName))
        presentation.chefsTab = mChefsTabTransformer.transform(mNavTabUtils.findTab(config, NavTabUtils.chefsTabName))
        presentation.showsTab = mShowsTabTransformer.transform(mNavTabUtils.findTab(config, NavTabUtils.showsTabName))
        presentation.searchTab = mSearchTabTransformer.transform(mNavTabUtils.findTab(config, NavTabUtils.searchTabName))
        // Unlike the other tabs, the my-stuff transformer also receives config.ui.gigya alongside
        // the tab it found.
        presentation.myStuffTab = mMyStuffTabTransformer.transform(config.ui.gigya, mNavTabUtils.findTab(config, NavTabUtils.myStuffTabName))

        // Read once and reused. Share-app and feedback take the whole settings section, while
        // privacy policy and terms of use each take only their own menu item found by
        // NavSettingsUtils.
        val settings = config.ui.settings
        presentation.shareApp = mShareAppTransformer.transform(settings)
        presentation.feedback = mUserFeedbackTransformer.transform(settings)
        presentation.privacyPolicy = mPrivacyPolicyTransformer.transform(mNavSettingsUtils.findMenuItem(settings, NavSettingsUtils.Items.privacyPolicy))
        presentation.termsOfUse = mTermsOfUseTransformer.transform(mNavSettingsUtils.findMenuItem(settings, NavSettingsUtils.Items.termsOfUse))
        // ConfigRecipeBoxTransformer copies out the href of each of the sixteen recipe box links.
        presentation.recipeBox = mConfigRecipeBoxTransformer.transform(config.recipeBox)

        // These sections come from config.thirdParty, except ad placement and userIq, which sit at
        // the top level of the config. The kochava section is taken as nullable by its
        // transformer, which turns a missing section into a disabled flag.
        presentation.videoHeartBeatConfig = mVideoHeartBeatConfigTransformer.transform(config.thirdParty.videoHeartBeat)
        presentation.adPlacementPresentation = mAdPlacementTransformer.transform(config.adPlacement)
        presentation.freeWheel = mFreeWheelTransformer.transform(config.thirdParty.freeWheel)
        presentation.kochava = kochavaTransformer.transform(config.thirdParty.kochava)
        presentation.userIq = userIqTransformer.transform(config.userIq)

        return presentation
    }
}
