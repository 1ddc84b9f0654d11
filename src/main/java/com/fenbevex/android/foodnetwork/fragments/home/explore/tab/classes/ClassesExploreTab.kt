/*
 * Drives the classes tab of the explore landing page on top of BaseExploreTab, which owns the
 * loading, the landingData page and compositeDisposable. The subclass supplies the tab's page
 * data, its watch-progress switch and its LandingTab, and forwards card, row and skill taps to the
 * classes, explore and skills tracking managers. On reselection, loadData(Boolean) either reloads
 * the page or only signals navigationIsCached. checkClassSchedule reads classes from the page
 * already loaded, so it does nothing until a load has filled landingData; it then asks the server
 * whether their experience changed and reports through liveClassIsDifferent.
 */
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
import com.fenbevex.android.foodnetwork.models.pojo.PAGE_TYPE
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Every shared dependency goes straight to BaseExploreTab; classStatusRepository is also kept here
 * for checkClassSchedule, and the tracking managers are held only by this class.
 */
class ClassesExploreTab(
    apiService: ContentApi,
    private val classStatusRepository: ClassExperienceRepository,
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
        // The analytics page for this tab comes from the classes tracking manager, not from the
        // home landing analytics passed to the base class.
        return trackingManager.createClassesContext()
    }

    override fun isWatchProgressEnabled(): Boolean {
        // Whether watched-progress data is used on this tab is decided by progressWatchManager's
        // classes flag.
        return progressWatchManager.isClassesProgressed()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.CLASSES
    }

    /**
     * Returns the link data currently held by analyticsRepository; a caller can keep it and pass
     * it back to trackClassDetailsEvent later.
     */
    fun getLaunchRef() = analyticsRepository.linkData

    fun trackSkillDetail(skillName: String) {
        skillsTrackingManager.trackSkillSelected(skillName)
    }

    fun trackSectionChefClick(
        item: CollectionItem,
        position: Int,
    ) {
        // A card with no talent name is still tracked, under an empty string.
        trackingManager.trackClassesFromChef(item.talentName ?: "", position)
    }

    fun trackClasses(item: CollectionItem, index: Int, rowName: String) {
        // Only the content types "live" and "on-demand" are reported; any other type, including
        // null, records nothing.
        when (item.contentType) {
            "live" -> {
                trackingManager.trackLiveClassCard(rowName, index)
            }
            "on-demand" -> {
                trackingManager.trackOnDemandClassCard(rowName, index)
            }
        }
    }

    fun trackDismissedRecipe(index: Int, rowName: String) {
        // Reports a course card tap through trackCourseCard with the row name and the card index.
        trackingManager.trackCourseCard(rowName, index)
    }

    fun showSchedule(rowName: String, index: Int) {
        // Only records the full-schedule tap; opening the schedule is left to the caller.
        trackingManager.trackFullSchedule(rowName, index)
    }

    fun trackClassDetailClick() {
        exploreTrackingManager.trackNextUpClass()
    }

    fun trackSavesViewAll() {
        trackingManager.trackSavedClassesBoard()
    }

    fun trackSaves(index: Int) {
        trackingManager.trackSavedClass(index)
    }

    fun trackProtocolEvent(rowName: String, itemPosition: Int, protocol: ContentInfoProtocol) {
        // Records a reminder request, passing the card's protocol data along as the event payload.
        trackingManager.trackSetReminder(rowName = rowName, index = itemPosition, payload = protocol)
    }
    fun trackSectionMoreClick(index: Int ) {
        trackingManager.trackTopicTap(index)
    }

    fun trackSkillLandingDetail() {
        skillsTrackingManager.trackViewMoreSkills()
    }

    /**
     * Written only on the main thread, by the subscriber in checkClassSchedule.
     */
    private val liveClassChanged = MutableLiveData<Boolean>()

    /** True when a class on the page has another experience on the server than the page shows. */
    val liveClassIsDifferent: LiveData<Boolean> get() = liveClassChanged

    /**
     * Set only by loadData(Boolean), and only ever to true.
     */
    private val cachedNavigation = MutableLiveData<Boolean>()

    /** Emits when a selected tab keeps the page it already loaded; its blocks are rebound. */
    val navigationIsCached: LiveData<Boolean> get() = cachedNavigation

    /**
     * On tab selection: a page with a jump-back-in row (whose progress changes) or no page yet is
     * loaded; any other page is kept.
     */
    fun loadData(jumpBackIn: Boolean) {
        // For example, with jumpBackIn false and a page already loaded, no request is made and
        // cachedNavigation emits true; with jumpBackIn true, the base loadData() runs even though
        // a page exists.
        if (jumpBackIn || landingData.value == null) loadData() else cachedNavigation.value = true
    }

    /**
     * Asks the server for the experience of the page's classes; the classes whose experience
     * changed are stored as stale (the next load drops them) and a change is posted to
     * [liveClassIsDifferent].
     */
    fun checkClassSchedule() {
        // Items from every navigation row are gathered, with a null item list treated as empty;
        // only items with an experience are compared, and a missing page gives an empty list.
        val classes = landingData.value?.navigationResponse?.navigationItems
            ?.flatMap { it.items.orEmpty() }
            ?.filter { it.experience != null }
            .orEmpty()
        // With nothing to compare, no request is sent and liveClassChanged keeps its last value.
        if (classes.isEmpty()) return
        // Only the first server response is used (take(1)), and the subscription is added to
        // compositeDisposable so it is cleared along with the tab's other work.
        compositeDisposable.add(
            classStatusRepository.getClassExperienceTypes(classes.map { it.classId })
                .take(1)
                .flatMap { response ->
                    val fresh = response.classes?.classIds.orEmpty()
                    // A class counts as stale only if the server returns it with a different
                    // experience; for example, a card shown as "live" that the server lists as
                    // "on-demand" is stale, while a class absent from the response is not. The set
                    // removes a class that appears in more than one row.
                    val stale = classes.filter { item ->
                        fresh[item.classId]?.let { it.experience != item.experience } ?: false
                    }.map { it.classId }.toSet()
                    // Whatever saveStaleClassIds emits reaches the subscriber, so an empty result
                    // posts false and any entry posts true.
                    classStatusRepository.saveStaleClassIds(stale)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stale ->
                    liveClassChanged.value = stale.isNotEmpty()
                }, {
                    // On failure the error is only logged and liveClassChanged is left unchanged.
                    Timber.e(it, "failed to check the live classes")
                })
        )
    }

    /** The link that opened class details is tracked again when the user comes back. */
    fun trackClassDetailsEvent(launchRef: AnalyticsLinkData) {
        analyticsRepository.trackLink(launchRef)
    }

    /** The name a card is tracked under: its title, else its name. */
    fun getItemName(item: CollectionItem): String = item.title ?: item.name ?: ""

    /** Where a class was opened from: the row named [itemName] on this page (if any) and the card's position. */
    fun getReferrer(itemName: String, position: Int): Referrer = buildReferrer(itemName, position)
}
