/*
 * Backs the class detail screen by passing through the class item, loading flag and error stream
 * that CollectionItemRepository holds, and by deriving a link string from each class item.
 * classLink follows classItem: for a live class whose live window has ended, it asks
 * ClassExperienceRepository for the current experience on an IO thread and posts the answer on the
 * main thread; otherwise it emits the item's own experience. navigateToClass starts New Relic load
 * timing before asking the repository to load, and the other methods forward analytics to
 * AnalyticsService or AnalyticsRepository. Lookup subscriptions are held in compositeDisposable
 * from BaseViewModel.
 */
package com.fenbevex.android.foodnetwork.activities.classes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.parsers.parseTimestampMillis
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.models.pojo.mapToIQProvider
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ClassViewModel(
    val classRepository: CollectionItemRepository,
    val classProgressRepository: ProgressRepository,
    private val classStatusRepository: ClassExperienceRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val analyticsService: AnalyticsService,
    private val newRelicReporter: NewRelicReporter,
) : BaseViewModel() {

    /**
     * Kept private and exposed only as LiveData through refreshEvents, so observers can read it
     * but cannot post to it.
     */
    private val refreshSignal = SingleLiveEvent<Unit>()
    val refreshEvents: LiveData<Unit>
        get() = refreshSignal

    /**
     * Built once, on the first read, so removeObservers on it reaches the observers added to it.
     */
    val classLink: LiveData<String> by lazy {
        // switchMap drops the source built for the previous item whenever a new item arrives, so a
        // slow lookup for an earlier class no longer reaches observers.
        classItem.switchMap {
            // For example, a live class that started an hour ago and lasts an hour gets a fresh
            // experience lookup, while a live class still running uses its stored value.
            if (it.isLiveWindowOver()) {
                resolveClassExperience(it.classId, it.experience.orEmpty())
            } else {
                MutableLiveData(it.experience.orEmpty())
            }
        }
    }

    /**
     * Both the live and the on-demand detail load-time tracks start before the load request is
     * made.
     */
    fun navigateToClass(classLink: String) {
        newRelicReporter.startLoadTimeTrack(AnalyticsConstants.NewRelicSublandingEvent.ClassDetailPageLiveTitle.value)
        newRelicReporter.startLoadTimeTrack(AnalyticsConstants.NewRelicSublandingEvent.ClassDetailPageODTitle.value)
        classRepository.loadClassIfMissing(classLink)
    }

    /**
     * Mirrors the repository's loading flag under this name.
     */
    val enrollmentStatus: LiveData<Boolean>
        get() = classRepository.loadingLiveData

    fun trackClassViewed(id: String, referrer: Referrer?) {
        val eventObject: AnalyticsConstants.UserIq.EventObject = AnalyticsConstants.UserIq.EventObject.Class
        val eventAction: AnalyticsConstants.UserIq.EventAction = AnalyticsConstants.UserIq.EventAction.Viewed
        // Properties carry the class id with fixed class type and source values; referrerProps is
        // null when there is no referrer or its mapping gives null.
        val eventProps: HashMap<String, Any> = BaseUserIqProperties(
            id = id,
            type = AnalyticsConstants.UserIq.Type.Class.value,
            source = AnalyticsConstants.UserIq.Source.Teach.value
        ).toProperties()
        val referrerProps: Map<String, Any>? = referrer?.mapToIQProvider()?.toMap()

        analyticsService.trackUserIq(
            eventObject,
            eventAction,
            eventProps,
            referrerProps
        )
    }

    /**
     * Only stores the item in the repository, so it reaches classItem observers and drives
     * classLink again.
     */
    fun bookmarkClass(klass: CollectionItem) {
        classRepository.setClassItem(klass)
    }

    fun logAnalyticsEvent(linkData: AnalyticsLinkData?) {
        linkData?.let { analyticsRepository.saveLinkData(it) }
    }

    val classItem: LiveData<CollectionItem>
        get() = classRepository.classItem
    val errorEvents: SingleLiveEvent<Throwable>
        get() = classRepository.error
    val analyticsEvent: AnalyticsLinkData
        get() = analyticsRepository.getLinkData()

    // Looks up the experience for classId, falling back to classExperience when none is found.
    private fun resolveClassExperience(classId: String, classExperience: String): LiveData<String> {
        // If the lookup fails, the error is logged and this LiveData emits classExperience.
        val subject = MutableLiveData<String>()
        // The request runs on an IO thread and delivers on the main thread; adding it to
        // compositeDisposable ties its lifetime to the view model's shared disposable set.
        compositeDisposable.add(
            classStatusRepository.getClassExperienceTypes(listOf(classId))
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    { type ->
                        val emitValue = type.classes?.classIds?.get(classId)?.experience
                        // emitValue is null when classes, classIds or the entry for this classId
                        // is missing.
                        subject.postValue(emitValue.firstNonNull(classExperience))
                    },
                    { throwable ->
                        Timber.e(throwable)
                        // Falls back to the item's own experience, so the link still gets a value
                        // after a failed lookup.
                        subject.postValue(classExperience)
                    }
                )
        )
        // Returned at once, before the lookup finishes, so observers see nothing until a value is
        // posted.
        return subject
    }

    // A live class counts as over from ten minutes before its scheduled end.
    private fun CollectionItem.isLiveWindowOver(): Boolean {
        // Only classes whose experience is exactly "live" can have an ended window; all others
        // keep their stored experience.
        if (this.experience != "live") return false

        val start = parseTimestampMillis(startTime ?: "")
        // duration is read as seconds and turned into milliseconds; null counts as zero, and text
        // that is not a whole number makes toLong throw.
        val duration = (duration?.toLong() ?: 0L) * 1000L
        val liveWindow = TimeUnit.MINUTES.toMillis(10)

        // Example: start at 12:00 with duration 3600 gives 12:00 + 3,600,000 ms − 600,000 ms, so
        // the window counts as over after 12:50.
        val liveWindowOver = start + duration - liveWindow
        return System.currentTimeMillis() > liveWindowOver

    }
}
