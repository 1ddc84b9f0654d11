/*
 * Supplies the schedule screen's data: it fetches the schedule from the link given by the
 * presentation config, removes classes already recorded as stale, and remembers the live-class
 * timing of whatever remains. checkStaleClasses takes the remembered classes that are ending,
 * compares their experience with fresh server data and saves the ones that differ. It then flips
 * staleClassChanged so the screen calls loadSchedule again, and that reload filters the newly
 * saved ids out. Reminders and analytics are delegated to repositories. Every Rx subscription is
 * added to compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.activities.classes.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.ClassId
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.activities.classes.schedule.analytics.ScheduleAnalytics
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ScheduleResponse
import com.fenbevex.android.foodnetwork.models.dto.live.LiveClassSchedule
import com.fenbevex.android.foodnetwork.models.dto.live.mapToLiveClassSchedule
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ScheduleViewModel(
    private val apiService: ContentApi,
    private val classStatusRepository: ClassExperienceRepository,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val reminderRepository: ReminderRepository,
    private val analyticsManager: ScheduleAnalytics,
    private val analyticsRepository: AnalyticsRepository,
    private val newRelicReporter: NewRelicReporter
) : BaseViewModel() {
    private val isLoading = MutableLiveData<Boolean>(false)
    private val scheduleItems = MutableLiveData<List<CollectionItem>>()
    /**
     * Stays empty until the first successful load, so checkStaleClasses does nothing before then.
     * Each load replaces the whole set.
     */
    private var liveClassSchedules: Set<LiveClassSchedule> = LinkedHashSet()
    private val staleClassChanged = MutableLiveData<Boolean>()
    /**
     * Set once when the view model is created, so the loading time reported after each load is
     * measured from creation.
     */
    private var startTimeMillis = System.currentTimeMillis()

    fun getJoinEvent(position: Int): AnalyticsLinkData {
        return analyticsManager.buildClassCardEvent(position)
    }

    // Ids of the live classes that have ended or end within the next ten minutes
    fun getLiveClassIdsObservable(classes: Set<LiveClassSchedule>): Observable<List<String>> {
        return Observable.fromCallable {
            val endingClasses = classes.filter {
                val now = System.currentTimeMillis()
                // Example: a class starting at 12:00 that lasts 60 minutes has a threshold of
                // 12:50, so at 12:51 it counts as ending. The current time is read separately for
                // each class.
                val timeToEnd = (it.startTimeInMillis + it.durationInMillis) - TimeUnit.MINUTES.toMillis(10)
                now > timeToEnd
            }
            if (endingClasses.isNotEmpty()) {
                endingClasses.map { it.liveClassId }
            } else {
                emptyList()
            }
        }
    }

    fun refreshReminders() {
        reminderRepository.loadReminderClassIds()
    }

    /**
     * A fresh back event is built on every read.
     */
    val pageViewEvent: AnalyticsLinkData
        get() = analyticsManager.buildBackEvent()

    fun getStaleClassChanged(): LiveData<Boolean> {
        return staleClassChanged
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    fun getScheduleItems(): LiveData<List<CollectionItem>> {
        return scheduleItems
    }

    /**
     * Backed by the reminder repository, so both remindClass and refreshReminders update this
     * stream through that repository.
     */
    val reminderClassIds: LiveData<List<String>>
        get() = reminderRepository.getReminderClassIds()

    private fun storeLiveClassSchedules(schedule: ScheduleResponse) {
        var classes: Set<LiveClassSchedule> = LinkedHashSet()
        // Each schedule item is mapped and added to the set, so entries that compare equal
        // collapse into one while the set keeps insertion order.
        schedule.items.forEach {
            classes = (classes + mapToLiveClassSchedule(it)).toSet()
        }

        liveClassSchedules = classes
    }

    private fun removeStaleItems(response: ScheduleResponse, staleClasses: Set<String>): ScheduleResponse {
        val items = response.items
        // Example: items A, B and C with stale ids {B} become A and C. Every other field of the
        // response is kept through copy.
        return response.copy(items = items.filterNot { staleClasses.contains(it.classId) })
    }

    fun trackAnalytics(event: AnalyticsLinkData?) {
        event?.let {
            analyticsRepository.trackLink(it)
        }
    }

    fun remindClass(classId: String, analyticsInfo: ContentInfoProtocol) {
        // The new reminder reaches the screen through the repository's reminderClassIds stream,
        // not through a return value.
        reminderRepository.enableReminder(classId)
        analyticsManager.trackSetReminder(analyticsInfo)
    }

    fun trackPageView() {
        analyticsManager.trackPageLoad()
    }

    fun checkStaleClasses() {
        if (liveClassSchedules.isNotEmpty()) {
            val classObservable = getLiveClassIdsObservable(liveClassSchedules)
                .filter { it.isNotEmpty() }
                .flatMap { classStatusRepository.getClassExperienceTypes(it) }
                .flatMap { classExperienceResponse ->
                    val classesFromGuardedData: Map<String, ClassId>? = classExperienceResponse.classes?.classIds

                    // Classes whose experience on the server differs from the stored schedule
                    val staleClasses: MutableSet<String> = mutableSetOf()

                    // A class that is missing from the server map, or whose experience matches the
                    // stored one, is not counted as stale.
                    if (!classesFromGuardedData.isNullOrEmpty()) {
                        liveClassSchedules.forEach { clazz ->
                            classesFromGuardedData[clazz.liveClassId]?.let { freshClassData ->
                                if (clazz.experience != freshClassData.experience) {
                                    staleClasses.add(clazz.liveClassId)
                                }
                            }
                        }
                    }

                    // Whatever saveStaleClassIds emits is what the subscriber below tests for
                    // emptiness.
                    classStatusRepository.saveStaleClassIds(staleClasses)
                }

            // The work runs on the IO scheduler but the result is observed on the main thread,
            // because LiveData.value may only be set there.
            val disposable = classObservable.subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({ staleClasses ->
                    staleClassChanged.value = staleClasses.isNotEmpty()
                }, {
                    Timber.e(it, "failed to get live classes")
                })
            compositeDisposable.add(disposable)
        }
    }

    fun loadSchedule() {
        // doOnSubscribe shows the loading state, and both the success handler and the error
        // handler clear it.
        val disposable = unifiedConfigPresentationProvider.presentationObservable()
            .subscribeOnIoObservable()
            .doOnSubscribe { isLoading.value = true }
            .map {
                it.classesPresentation?.fullScheduleLink
            }.flatMap {
                apiService.getSchedule(it!!)
            }.zipWith(classStatusRepository.staleClassIds) { schedule, staleClasses ->
                Pair(schedule, staleClasses)
            }.map {
              val schedule = removeStaleItems(it.first, it.second)
                // The stored schedules are taken after filtering, so classes that are already
                // stale are not checked again on the next resume.
                storeLiveClassSchedules(schedule)
                schedule
            }.observeOnMainObservable()
            .subscribe({
                scheduleItems.value = it.items
                isLoading.value = false
                newRelicReporter.trackLoadingTime(
                  System.currentTimeMillis() - startTimeMillis,
                  AnalyticsConstants.NewRelicSublandingEvent.ClassSchedulePageTitle.value,
                  false
                )
            }, {
                // On failure only the loading flag is cleared, and the previously shown schedule
                // items stay as they were.
                isLoading.value = false
            })
        compositeDisposable.add(disposable)
    }
}
