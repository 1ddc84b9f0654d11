/*
 * Backs the course details screen: it loads a course from its link, pairs it with the signed-in
 * user's class progress, and turns both into a header model and a flat list of adapter rows
 * published through LiveData. Saved flags for the course, its recipes and its classes are observed
 * from SavedStateRepository and written onto those rows, and the list is re-published when they
 * change. Click handlers turn taps into one-shot events, and itemPositions maps ids to adapter row
 * indexes so that selecting a progress card emits the row of the matching class. Analytics calls
 * need the loaded course, so a page-load link that arrives earlier is held and sent after the
 * first successful load. Sharing and the save sheet also use the loaded course and return early
 * before it exists.
 */
package com.fenbevex.android.foodnetwork.activities.courses

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventObject
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.Source
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.Type
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.CourseDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.model.courses.CoursesResponse
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.fenbevex.android.foodnetwork.activities.courses.analytics.CourseAnalyticsData
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesCarouselItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassTextItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesDescriptionItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesHeaderItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesInstructorItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesProgressItemModel
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesRecipeItemModel
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * View model for the course details screen
 */
class CourseDetailsViewModel(
    private val courseLink: String,
    private val unifiedApiService: FnPlusApi,
    private val sessionUtils: SessionUtils,
    private val sharingHandler: SharingHandler,
    private val shareTextUtils: ShareContentBuilder,
    private val stateRepository: SavedStateRepository,
    private val analyticsService: AnalyticsService,
    private val courseTrackingManager: CourseDetailsAnalytics
) : BaseViewModel() {

    /**
     * Holds only the latest course saved-flag subscription. A new course emission removes this one
     * from compositeDisposable before replacing it, so a reload does not leave two subscriptions
     * writing _courseSaved.
     */
    private var courseDisposable: Disposable? = null
    /**
     * Holds only the latest class saved-flag subscription, and is replaced on each successful load
     * in the same way as courseDisposable.
     */
    private var classStatesDisposable: Disposable? = null

    /**
     * Set on every course emission in loadCourse. The share, save and instructor handlers return
     * early while it is still null.
     */
    private var course: CoursesResponse? = null
    /**
     * Written as a side effect of mapToHeaderAndItems. It stays null until a course whose classes
     * list is non-null has been mapped.
     */
    var classCount: Int? = null
    /**
     * Built from the first course emission. While it is null, each tracking method is a no-op and
     * the link-data getters pass an empty title.
     */
    private var analytics: CourseAnalyticsData? = null
    @Volatile
    var itemPositions: MutableMap<String, Int> = mutableMapOf()
        private set

    /**
     * Bridges loadCourseProgress and the zip in loadCourse: the progress request pushes its result
     * here, and the zip pairs each course emission with the next progress value.
     */
    private val progressSubject: PublishSubject<CoursesResponse.CoursesProgressResponse> = PublishSubject.create()

    private val _loading = MutableLiveData<Boolean>()
    private val _courseSaved = MutableLiveData<Boolean>()

    private val _header = MutableLiveData<CoursesHeaderItemModel>()
    private val _items = MutableLiveData<List<CoursesAdapterBaseItem>>()

    /**
     * One-shot events, so a navigation or dialog is delivered once and is not replayed to a new
     * observer after a configuration change.
     */
    private val _shareEvent = SingleLiveEvent<Unit>()
    private val _classClicks = SingleLiveEvent<Pair<CoursesClassItemModel, Int>>()
    private val _recipeClicks = SingleLiveEvent<Pair<CoursesRecipeItemModel, Int>>()
    private val _instructorClicks = SingleLiveEvent<Pair<List<Instructor>, Int>>()

    private val _viewedPosition = SingleLiveEvent<Int>()
    private val _saveContent = SingleLiveEvent<SaveContentBottomSheet.Target>()
    private val _shareFailed = SingleLiveEvent<Unit>()

    val loading: LiveData<Boolean> get() = _loading
    val courseSaved: LiveData<Boolean> get() = _courseSaved

    val header: LiveData<CoursesHeaderItemModel> get() = _header
    val items: LiveData<List<CoursesAdapterBaseItem>> get() = _items

    val shareEvent: LiveData<Unit> get() = _shareEvent
    val classClicks: LiveData<Pair<CoursesClassItemModel, Int>> get() = _classClicks
    val recipeClicks: LiveData<Pair<CoursesRecipeItemModel, Int>> get() = _recipeClicks
    val instructorClicks: LiveData<Pair<List<Instructor>, Int>> get() = _instructorClicks

    val viewedPosition: LiveData<Int> get() = _viewedPosition
    val saveContent: LiveData<SaveContentBottomSheet.Target> get() = _saveContent
    val shareFailed: LiveData<Unit> get() = _shareFailed

    /**
     * Loading starts as soon as the view model is built, so courseLink must already be valid at
     * construction.
     */
    init {
        loadCourse()
    }

    /**
     * Disposes both save-flag subscriptions explicitly before the base class clears its own
     * disposables.
     */
    override fun onCleared() {
        courseDisposable?.dispose()
        classStatesDisposable?.dispose()
        super.onCleared()
    }

    /**
     * The result is a chain that runs getCourses, then zips in the progress response, maps to
     * header and rows on the computation scheduler, overlays recipe saved flags, and finally
     * publishes on the main thread. Calling it again starts a new chain and a new progress
     * request.
     */
    fun loadCourse() {
        // Read once here, so a login state change during the load does not switch the branch
        // already chosen below.
        val isLoggedIn = sessionUtils.isLoggedIn()

        val observable = unifiedApiService.getCourses(courseLink)
            .doOnSubscribe { _loading.postValue(true) }
            .doOnNext {
                // Assumes a non-null response; a null throws and ends the chain in the error
                // branch below.
                this@CourseDetailsViewModel.course = it!!
                analytics = CourseAnalyticsData(it)
                // The course saved flag is observed as soon as the course arrives, before its
                // progress and rows are ready.
                observeCourseSaveState(it)
            }
            .zipWith(
                if (isLoggedIn) {
                    // For signed-in users the progress request is started only when the zip
                    // subscribes to the subject, so no progress value is pushed before the zip is
                    // listening for it.
                    progressSubject
                        .doOnSubscribe { loadCourseProgress() }
                        .onErrorReturn {
                            CoursesResponse.CoursesProgressResponse(
                                null,
                                null,
                                null
                            )
                        }
                } else Observable.just(
                    CoursesResponse.CoursesProgressResponse(
                        null,
                        null,
                        null
                    )
                ),
                BiFunction<CoursesResponse, CoursesResponse.CoursesProgressResponse, Pair<CoursesResponse, CoursesResponse.CoursesProgressResponse>> { coursesResponse, progressResponse ->
                    Pair(
                        coursesResponse,
                        progressResponse
                    )
                }
            )
            .observeOn(Schedulers.computation())
            .map { mapToHeaderAndItems(it) }
            .switchMap { pair ->
                val recipes = pair.second.find { it.itemType == ViewType.RECIPES }
                // The RECIPES carousel is added by mapToHeaderAndItems only when
                // courseResponse.recipes is non-null; without it there are no recipe items.
                val carouselItems = (recipes as? CoursesCarouselItemModel)?.childItems.orEmpty()

                // Saved flags are requested only for signed-in users and only when the recipe
                // carousel has entries. Otherwise the pair passes through unchanged.
                if (isLoggedIn && carouselItems.isNotEmpty()) {
                    // Every recipe id is tagged with the "recipe" type. A null id throws and
                    // routes the whole load to the error handler; a duplicate id collapses to one
                    // map entry.
                    val recipeIds = carouselItems.map {
                        Pair(it.id!!, "recipe")
                    }.toMap()

                    // Each emission of saved flags re-emits the same pair with its recipe rows
                    // updated, and the inner switchMap drops any earlier emission that is still
                    // pending.
                    stateRepository.observeSavedFlags(
                        recipeIds,
                        recipeIds.keys
                    )
                        .switchMap { savedStates ->
                            carouselItems.forEach {
                                // Only RECIPES_ITEM children are cast, so any other child type in
                                // the carousel is left alone.
                                if (it.itemType == ViewType.RECIPES_ITEM) {
                                    val recipeItem = it as CoursesRecipeItemModel

                                    val recipeId = recipeItem.id!!
                                    // Recipes missing from the returned map are shown as not
                                    // saved.
                                    recipeItem.isSaved = savedStates[recipeId] ?: false
                                }
                            }

                            // The pair object is the same one mapped above; only the isSaved
                            // fields of its recipe rows have changed.
                            Observable.just(pair)
                        }
                        .onErrorReturn { recoverPair(pair, it) }
                } else {
                    Observable.just(pair)
                }
            }

        // The success and error handlers call setValue, which LiveData allows only on the main
        // thread, so this chain must deliver its results there.
        val disposable = observable
            .subscribeIoObserveMainObservable()
            .subscribe(
                {
                    // Header and rows are published before the class saved flags are known.
                    // observeClassSaveStates publishes the same list again once the flags arrive.
                    _header.setValue(it.first)
                    _items.setValue(it.second)
                    _loading.setValue(false)
                    // The pending link is cleared before it is tracked, so it is sent once.
                    // Analytics is non-null at this point, so trackEvent reaches trackPageLoad
                    // instead of storing the link again.
                    pendingLinkData?.let { pendingLinkData = null; trackEvent(it) }

                    observeClassSaveStates(it.second)
                },
                {
                    // A load or mapping failure reports an error message and clears the spinner.
                    // The header and items keep whatever values they held before.
                    postErrorMessage(it, "Unable to load or map course")
                    _loading.setValue(false)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Removing the previous subscription from compositeDisposable also disposes it, so only the
     * latest course id drives _courseSaved.
     */
    private fun observeCourseSaveState(course: CoursesResponse) {
        val courseId = course.id

        courseDisposable?.let {
            compositeDisposable.remove(it)
        }

        // A single-entry query keyed by the course id with the "course" type. A missing key in the
        // result reads as false through orFalse.
        val disposable = stateRepository
            .observeSavedFlags(mapOf(Pair(courseId, "course")), setOf(courseId))
            .subscribe(
                { _courseSaved.setValue(it[courseId].orFalse()) },
                { Timber.e(it, "Unable to get recipe state") }
            )

        compositeDisposable.add(disposable)
        this.courseDisposable = disposable
    }

    /**
     * Shares the list instance that was just published, then overlays class saved flags onto its
     * rows and publishes it again whenever the repository emits.
     */
    private fun observeClassSaveStates(list: List<CoursesAdapterBaseItem>) {
        // Only CLASS_VIEW rows are queried, each tagged "class". A row with a null id is queried
        // under an empty-string key.
        val classIds = list
            .filter { it.itemType == ViewType.CLASS_VIEW }
            .map { Pair(it.id ?: "", "class") }
            .toMap()

        // Each successful load replaces the previous class-state subscription, so flags from an
        // older list are no longer written.
        classStatesDisposable?.let {
            compositeDisposable.remove(it)
        }

        // The flags are delivered on the main thread because the handler mutates rows and calls
        // setValue.
        val disposable = stateRepository.observeSavedFlags(classIds, classIds.keys)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { statesMap ->
                    list.forEach {
                        // Any row whose underlying item has a save link is updated, not just class
                        // rows. A row whose id is absent from the result becomes not saved.
                        if (it.item?.links?.save != null) {
                            it.isSaved = statesMap[it.id].orFalse()
                        }
                    }

                    // The same list instance is posted again, so observers rebind with the rows
                    // that were just mutated.
                    _items.setValue(list)
                },
                { Timber.e(it, "Unable to get items save state") }
            )

        compositeDisposable.add(disposable)
        classStatesDisposable = disposable
    }

    /**
     * The four link-data getters build tracking data from the course title. Before the course
     * loads, that title is an empty string.
     */
    fun getCourseLinkData(): AnalyticsLinkData {
        return courseTrackingManager.trackBackButton(analytics?.courseTitle ?: "")
    }

    fun getClassLinkData(position: Int): AnalyticsLinkData {
        return courseTrackingManager.trackCourseDetailsCard(analytics?.courseTitle ?: "", position)
    }

    fun getRecipeLinkData(position: Int): AnalyticsLinkData {
        return courseTrackingManager.trackRecipesInClass(analytics?.courseTitle ?: "", position)
    }

    fun getInstructorLinkData(position: Int): AnalyticsLinkData {
        return courseTrackingManager.trackTalent(analytics?.courseTitle ?: "", position)
    }

    /** The opening link that arrived before the course; tracked once the course has loaded. */
    private var pendingLinkData: AnalyticsLinkData? = null

    /**
     * Only the most recent link given before the load is kept, because each call overwrites
     * pendingLinkData.
     */
    fun trackEvent(analyticsLinksData: AnalyticsLinkData) {
        // Before a course has loaded, the link is kept for the first course load.
        this.analytics?.let { courseTrackingManager.trackPageLoad(analyticsLinksData, it) }
            ?: run { pendingLinkData = analyticsLinksData }
    }

    /**
     * The tracking helpers below do nothing until analytics has been built from the first course
     * emission.
     */
    private fun trackShareClick(shareType: String) {
        this.analytics?.let { courseTrackingManager.trackShareFromCard(it, shareType) }
    }

    fun trackPositionClick(position: Int) {
        this.analytics?.let { courseTrackingManager.trackClassProgress(it, position) }
    }

    fun trackShareOpened() {
        this.analytics?.let { courseTrackingManager.trackShareIcon(it) }
    }

    /**
     * Builds rows in a fixed order: an optional progress block, the instructor carousel, the
     * description, an optional class list, and an optional recipe carousel. The same pass records
     * each class's row index in itemPositions.
     */
    fun mapToHeaderAndItems(data: Pair<CoursesResponse, CoursesResponse.CoursesProgressResponse>): Pair<CoursesHeaderItemModel, List<CoursesAdapterBaseItem>> {

        val courseResponse = data.first
        val progressResponse = data.second

        val header = CoursesHeaderItemModel(
            itemType = ViewType.HEADER,
            leftImageUrl = courseResponse.images.left?.template ?: "",
            centerImageUrl = courseResponse.images.primary?.template ?: "",
            rightImageUrl = courseResponse.images.right?.template ?: "",
            title = courseResponse.title,
            duration = courseResponse.duration,
            amount = courseResponse.classes?.size ?: 0,
            percent_likes = courseResponse.percentLikes
        )

        // Maps an id to a progress percent while the progress items are read, and then to an
        // adapter index once the class rows are added.
        val adapterItems = mutableListOf<CoursesAdapterBaseItem>()
        val positions = mutableMapOf<String, Int>()
        // The progress block is added only when the progress items list is non-null. That includes
        // the empty response used for signed-out users and for failures, whose items are null, so
        // neither gets this block.
        if (progressResponse.items != null) {
            adapterItems.add(
                CoursesClassTextItemModel(
                    ViewType.DIVIDER_TEXT,
                    title = "Class Progress"
                )
            )

            // Order numbers start at 1. For example, the third progress item gets order 3.
            val progressItems = mutableListOf<CoursesAdapterBaseItem>()

            progressResponse.items
                .orEmpty()
                .forEachIndexed { index, progressItem ->
                    // Create a hash of the id for click events in the recycler view. This is used
                    // instead of typing the value for each item
                    positions[progressItem.asset!!.id] = progressItem.percentComplete ?: 0

                    // Assumes every progress item has an asset; a null asset throws and ends the
                    // load in the error branch.
                    progressItems.add(
                        CoursesProgressItemModel(
                            ViewType.PROGRESS_ITEM,
                            id = progressItem.asset!!.id,
                            links = Links(progressItem.asset!!.links.self),
                            order = index + 1,
                            percent_complete = progressItem.percentComplete ?: 0
                        )
                    )
                }

            // The progress carousel is followed by a plain divider. The whole block therefore
            // takes three rows at indexes 0, 1 and 2.
            adapterItems.add(
                CoursesCarouselItemModel(
                    ViewType.CAROUSEL,
                    0,
                    progressItems
                )
            )

            adapterItems.add(CoursesClassTextItemModel(ViewType.DIVIDER))
        }

        //Instructors
        val instructors = courseResponse.instructors.map {
            // The instructor carousel is always added, even when the course has no instructors and
            // the carousel is empty.
            CoursesInstructorItemModel(
                ViewType.INSTRUCTORS_ITEM,
                id = it.id,
                links = Links(it.category.self),
                imageUrl = it.images.thumbnail?.template ?: "",
                name = it.name
            )
        }
        adapterItems.add(CoursesCarouselItemModel(ViewType.CAROUSEL, 0, instructors))

        //About
        adapterItems.add(
            CoursesDescriptionItemModel(
                ViewType.DESCRIPTION,
                description = courseResponse.description ?: ""
            )
        )

        //Classes
        val classes = courseResponse.classes?.also {
            // Updated only when classes is non-null, so a course without classes leaves the
            // previous classCount in place.
            classCount = it.size
        }
        if (classes != null) {
            adapterItems.add(
                CoursesClassTextItemModel(
                    ViewType.DIVIDER_TEXT,
                    "Classes"
                )
            )

            // The progress percent stored under a class id is read first and becomes the row's
            // progress, defaulting to 0. The same key is then overwritten with the class row's
            // adapter index.
            classes.forEachIndexed { index, it ->
                // Create a hash of the id for click events in the recycler view. This is used
                //instead of typing the value for each item
                val position =
                    firstNonNull(
                        positions[it.id],
                        0
                    )

                // This is the index the class row is about to occupy. With the progress block, the
                // first class lands at 6 (three progress rows, instructors, description, the
                // Classes divider); without it, the first class lands at 3.
                positions[it.id] = adapterItems.size

                // Class order starts at 1. A class with no self link gets an empty Link, and
                // missing text fields become empty strings.
                adapterItems.add(
                    CoursesClassItemModel(
                        ViewType.CLASS_VIEW,
                        id = it.id,
                        links = Links(it.links?.self ?: Link()),
                        item = it,
                        order = index + 1,
                        imageUrl = it.images?.thumbnail?.template ?: "",
                        title = it.title ?: "",
                        duration = it.duration ?: "",
                        progress = position,
                        requiresEntitlement = it.requiresEntitlement.orFalse()
                    )
                )
            }
        }

        //Recipes
        courseResponse.recipes?.map {
            CoursesRecipeItemModel(
                ViewType.RECIPES_ITEM,
                id = it.id,
                links = Links(it.links.self),
                item = it,
                imageUrl = it.images?.primaryImage?.template ?: "",
                instructorImageUrl = it.images?.thumbnail?.template ?: "",
                instructorName = it.talent?.name ?: "",
                title = it.recipeTitle ?: "",
                rating = it.rating ?: 0.0,
                review_count = it.reviewCount ?: 0
            )
        }?.let {
            // The recipe carousel is added only when the course has a recipes list, which is what
            // the recipe saved-flag lookup in loadCourse relies on.
            adapterItems.add(
                CoursesCarouselItemModel(
                    ViewType.RECIPES,
                    1,
                    it
                )
            )
        }

        // Replaces the whole map in one assignment, so a reader never sees a half-built map.
        itemPositions = positions
        return Pair(header, adapterItems)
    }

    /**
     * Only class rows produce an event; any other row type is logged and ignored.
     */
    fun onClassClick(item: CoursesAdapterBaseItem, position: Int) {
        if (item is CoursesClassItemModel) {
            _classClicks.setValue(Pair(item, position))
        } else {
            Timber.d("Invalid item type clicked, expected CoursesAdapterBaseItem, actual ${item.itemType}")
        }
    }

    /**
     * The emitted position is the instructor's index in the course's own instructor list. A click
     * is ignored when the course has not loaded or the id matches no instructor.
     */
    fun onInstructorClick(item: CoursesAdapterBaseItem) {
        val instructors = course?.instructors ?: return
        val position = instructors.indexOfFirst { it.id == item.id }
        if (position >= 0) {
            _instructorClicks.setValue(Pair(instructors, position))
        }
    }

    /**
     * Progress cards carry the asset id, which is the same key the class rows wrote their adapter
     * index under. Selecting a card therefore emits the row of the matching class, and ids that
     * are not in the map are ignored.
     */
    fun onItemSelected(item: CoursesAdapterBaseItem) {
        // Get the item's position from the hash
        itemPositions[item.id]?.let {
            trackPositionClick(it)
            _viewedPosition.setValue(it)
        }
    }

    fun onRecipeClick(item: CoursesAdapterBaseItem, position: Int) {
        if (item is CoursesRecipeItemModel) {
            _recipeClicks.setValue(Pair(item, position))
        } else {
            Timber.d("Invalid item type clicked, expected CoursesRecipeItemModel, actual ${item.itemType}")
        }
    }

    /**
     * Rows without an underlying item produce no save sheet.
     */
    fun onSaveClick(item: CoursesAdapterBaseItem) {
        item.item?.let {
            val target = SaveContentBottomSheet.Target.allValues(it)
            _saveContent.setValue(target)
        }
    }

    /**
     * Does nothing for signed-out users. For signed-in users, a failed request still pushes an
     * empty progress response, so the zip in loadCourse can complete.
     */
    fun loadCourseProgress() {
        if (!sessionUtils.isLoggedIn()) {
            // Only load for user's that are logged in
            return
        }

        // The progress endpoint is the course link with "/progress" appended.
        val disposable = unifiedApiService
            .getCoursesProgress("$courseLink/progress")
            .onErrorReturn {
                CoursesResponse.CoursesProgressResponse(
                    null,
                    null,
                    null
                )
            }
            .subscribe(
                { progressSubject.onNext(it) },
                { Timber.e(it, "Unable to load course progress") }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Requires a loaded course; before the load this returns without tracking anything.
     */
    fun buildAndShowCourseSharingDialog(appCompatActivity: AppCompatActivity) {
        // A local copy of the course gives a stable non-null value that the lambdas below can
        // capture.
        val course = course
        course ?: return

        trackShareOpened()

        // Share text is built on the io scheduler and the share image is then prepared. The share
        // sheet itself is opened on the main thread.
        val disposable = Observable.just(course)
            .observeOn(Schedulers.io())
            .map {
                shareTextUtils.createCourseShareInfo(
                    context = appCompatActivity,
                    courseId = course.id,
                    courseTitle = course.title,
                    courseInstructorName = course.instructors.getOrNull(0)?.name.orEmpty(),
                    courseDescription = course.description,
                    courseImage = course.images.thumbnail?.template,
                    courseLink = course.links.self.href
                )
            }
            .switchMap { shareInfo -> sharingHandler.prepareItemImage(shareInfo) }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { shareInfo ->
                val shareMessage = shareInfo.content?.toString()
                    ?: (shareInfo.fallbackUrl ?: "")

                // Runs on the main thread after image preparation, before the share sheet is
                // shown.
                shareTextUtils.applyAppShareFormats(
                    appCompatActivity,
                    shareInfo
                )

                val mimeTypes = listOf(
                    "message/rfc822",
                    "facebook",
                    "text/plain",
                    "image/*"
                )

                // Each platform the user picks in the sheet is reported through trackShareClick,
                // which needs the loaded course's analytics.
                sharingHandler.shareItem(
                    appCompatActivity,
                    shareInfo,
                    null,
                    mimeTypes,
                    { platformName ->
                        trackShareClick(platformName)
                    },
                    SharingCampaign.COURSE_DETAIL
                )
            }
            .doOnError { _shareFailed.postNull() }
            .subscribe(
                { },
                { Timber.e(it, "Unable to share course") }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Builds the save sheet target for the course itself. A missing save or unsave link becomes an
     * empty href, and the current saved state defaults to false until the repository has answered.
     */
    fun onSaveContentRequested() {
        val course = course ?: return
        val target = SaveContentBottomSheet.Target(
            course.id,
            course.title,
            course.type,
            course.links.save?.href.orEmpty(),
            course.links.unsave?.href.orEmpty(),
            _courseSaved.value ?: false
        )
        _saveContent.setValue(target)
    }

    /**
     * Sends an empty course id when called before the course has loaded.
     */
    fun trackCourseViewed() {
        analyticsService.trackUserIq(
            EventObject.Course,
            EventAction.Viewed,
            BaseUserIqProperties(
                analytics?.courseId ?: "",
                type = Type.Course.value,
                source = Source.Teach.value
            ).toProperties()
        )
    }

    /**
     * Exposed as a static method so Java callers can use it without going through the companion
     * object.
     */
    companion object {
        /**
         * The fallback of the saved-flags request (CourseErrorFallback): whatever the error, the
         * header and items already loaded are shown as they are.
         */
        @JvmStatic
        fun <A, B> recoverPair(pair: Pair<A, B>, error: Throwable): Pair<A, B> = pair
    }
}
