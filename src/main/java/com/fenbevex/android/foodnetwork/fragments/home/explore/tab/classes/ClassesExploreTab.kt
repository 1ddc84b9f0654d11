package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ClassesTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

/**
 * Explore tab for classes. Shared dependencies go to BaseExploreTab, and the class, explore, skill
 * and progress trackers are kept here for this tab's own events.
 */
class ClassesExploreTab(
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    configPresentationProvider: ConfigRepository,
    userSession: DeviceSessionProvider,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    private val trackingManager: ClassesTrackingManager,
    private val exploreTrackingManager: ExploreTrackingManager,
    private val analyticsRepository: AnalyticsRepository,
    private val progressWatchManager: UserIqProgressManager,
    private val skillsTrackingManager: SkillsAnalyticsTracker,
    landingTabUtils: CollectionItemFilter,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup
) : BaseExploreTab(
    apiService,
    classStatusRepository,
    unifiedApiService,
    configPresentationProvider,
    userSession,
    systemUtils,
    sessionUtils,
    itemStateRepository,
    homeTrackingManager,
    landingTabUtils,
    progressProvider,
    newRelicReporter,
    appStartTimeCustomEvent
) {

    override fun getScreenEvent(): AnalyticsPageData {
        return trackingManager.createClassesContext()
    }

    /**
     * Whether watch progress shows in this tab follows the classes flag from progressWatchManager,
     * so the answer can differ from call to call.
     */
    override fun isWatchProgressEnabled(): Boolean {
        return progressWatchManager.isClassesProgressed()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.CLASSES
    }

    fun getAnalyticsState() = analyticsRepository.linkData

    fun trackSkill(skillName: String) {
        skillsTrackingManager.trackSkillSelected(skillName)
    }

    fun trackItemClick(
        item: CollectionItem,
        position: Int,
    ) {
        // A missing talent name is sent as an empty string, so the click is still tracked with its
        // position.
        trackingManager.trackClassesFromChef(item.talentName ?: "", position)
    }

    fun trackRowItemClick(item: CollectionItem, index: Int, rowName: String) {
        // Only the exact strings "live" and "on-demand" produce an event. Any other class type,
        // including null or a different case, sends nothing.
        when (item.contentType) {
            "live" -> {
                trackingManager.trackLiveClassCard(rowName, index)
            }
            "on-demand" -> {
                trackingManager.trackOnDemandClassCard(rowName, index)
            }
        }
    }

    /**
     * The arguments arrive index first but are passed on row name first, so callers must not swap
     * them.
     */
    fun trackRowImpression(index: Int, rowName: String) {
        trackingManager.trackCourseCard(rowName, index)
    }

    /**
     * Same row name and index pair as an impression, but reported as a full schedule action.
     */
    fun trackRowAction(rowName: String, index: Int) {
        trackingManager.trackFullSchedule(rowName, index)
    }

    fun trackExploreView() {
        exploreTrackingManager.trackNextUpClass()
    }

    fun trackTabView() {
        trackingManager.trackSavedClassesBoard()
    }

    fun trackPageIndex(index: Int) {
        trackingManager.trackSavedClass(index)
    }

    /**
     * Named arguments keep the row name, position and protocol from being mixed up when passed on.
     */
    fun trackProtocolEvent(rowName: String, itemPosition: Int, protocol: ContentInfoProtocol) {
        trackingManager.trackSetReminder(rowName = rowName, index = itemPosition, payload = protocol)
    }
    fun trackIndexSelect(index: Int ) {
        trackingManager.trackTopicTap(index)
    }

    fun trackSkillsView() {
        skillsTrackingManager.trackViewMoreSkills()
    }
}
