/*
 * Defines the shows tab of the explore screen as a BaseExploreTab. It passes most of its
 * dependencies to the base class and keeps ShowsAnalytics and UserIqProgressManager for its own
 * overrides. It builds its page analytics data through ShowsAnalytics and identifies itself as the
 * SHOWS landing tab. It decides whether watch progress is shown by asking the progress manager
 * each time. It also exposes a filterQuery holder that starts without a value.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.shows

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.ShowsAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class ShowsTab(
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    unifiedConfigPresentationProvider: ConfigRepository,
    userSession: DeviceSessionProvider,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    analyticsRepository: AnalyticsRepository,
    private val trackingManager: ShowsAnalytics,
    landingTabUtils: CollectionItemFilter,
    filterRepository: SearchRepository,
    private val progressWatchManager: UserIqProgressManager,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup
) : BaseExploreTab(
    apiService,
    classStatusRepository,
    unifiedApiService,
    unifiedConfigPresentationProvider,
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

    /**
     * A MutableLiveData created without an initial value, so observers receive nothing until a
     * string is set or posted.
     */
    val filterQuery = MutableLiveData<String>()

    /**
     * The page data is delegated to ShowsAnalytics, mirroring the recipes tab's use of its own
     * analytics class.
     */
    override fun getScreenEvent(): AnalyticsPageData {
        return trackingManager.buildPageData()
    }

    /**
     * A fixed value that marks this tab as the SHOWS landing tab.
     */
    override fun getLandingTab(): LandingTab {
        return LandingTab.SHOWS
    }

    /**
     * Overrides the base tab's watch-progress switch; the answer is read from the manager on every
     * call rather than cached, so it follows any change in the manager's state.
     */
    override fun isWatchProgressEnabled(): Boolean {
        return progressWatchManager.isEpisodesProgressed()
    }
}
