/*
 * Hosts one class screen. It reads a class item or class link from the launching intent, asks
 * ClassViewModel to load it, and shows a previously-live, live or on-demand fragment in
 * fragmentContainer once the view model publishes the class type on classLink. The hosted
 * fragments call back into the public methods to push the live controls or stream holder, reset to
 * the previously-live list, refetch the class, or record save and watch progress. That recorded
 * progress is the state the back press turns into the result for the caller. Errors arrive on
 * errorEvents, where a 404 sends the user to the explore tab.
 */
package com.fenbevex.android.foodnetwork.activities.classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Live
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.skill.GenericCardSaveState
import com.veltavo.fnplus.shared.network.dto.skill.SkillCardVideoWatchedProgress
import com.veltavo.fnplus.shared.utils.extensions.showQuickToast
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.classes.demand.details.OnDemandClassFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.LiveClassDetailFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.LiveClassControlFragment
import com.fenbevex.android.foodnetwork.activities.classes.previouslylive.PreviouslyLiveClassFragment
import com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.PreviouslyLiveStreamHolderFragment
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.authorization.AuthScreen
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.handleErrorDefault
import kotlinx.android.synthetic.main.activity_class_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import retrofit2.HttpException

/**
 * Listens to its own back stack so the action bar follows whichever fragment is on top.
 */
class ClassDetailActivity : ViewModelActivity<ClassViewModel>(ClassViewModel::class, R.layout.activity_class_detail),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Analytics data from the caller, null when the intent carries none; onCreate and
     * resolveLinkData each pick their own fallback for that case.
     */
    val linkData by lazy { intent.getParcelableExtra<AnalyticsLinkData>(EXTRA_SCREEN_LINK_DATA) }
    /**
     * Read only by CollectionItemObserver when the class view is tracked; null if the caller gave
     * none.
     */
    private val referrer by lazy { intent.getParcelableExtra<Referrer>(EXTRA_REFERRER) }

    override val viewModel by viewModel<ClassViewModel>()

    /**
     * Set by the hosted fragments through setCardSaveState and setVideoWatchedProgress, and read
     * only on back press, where it decides the activity result.
     */
    var cardSaveState: GenericCardSaveState? = null
    var videoWatchedProgress: SkillCardVideoWatchedProgress? = null

    override fun onBackStackChanged() {

        // The fragments pushed by showLiveClassControls and showPreviouslyLiveStream hide the
        // action bar while on top; popping back to any other fragment, or to an empty container,
        // shows it again.
        when (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {

            is LiveClassControlFragment ->
                supportActionBar?.hide()

            is PreviouslyLiveStreamHolderFragment ->
                supportActionBar?.hide()

            else -> supportActionBar?.show()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Runs before the observers are bound, with the intent's link data, which may be null.
        viewModel.logAnalyticsEvent(linkData)

        bindViewModel()

        setSupportActionBar(toolbar)

        // Removed again in onDestroy, so the activity does not stay registered as a listener after
        // it is gone.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackPressed() {

        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        when (fragment) {

            is AuthScreen -> {

                // When the auth screen reports false, the press is consumed and nothing happens;
                // in either case this path sets no result.
                if (fragment.isHandlingBack()) {

                    super.onBackPressed()
                }

                return
            }
        }

        // Must run before super.onBackPressed, which may finish the activity, so the caller
        // receives the saved state and progress.
        setResultWithCardState()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Setup heartbeat link data.
        GlobalContext.get().apply {

            // Stored globally in Koin before super.onCreate, so it is already set while the base
            // onCreate runs; without caller data it is an AnalyticsLinkData whose moduleName is
            // null.
            setProperty(HEARTBEAT_LINK_DATA_KEY, linkData ?: AnalyticsLinkData(moduleName = null))
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    fun bindViewModel() {

        setupViewModelObservers()
    }

    /**
     * The base registers the observers once the view model is bound; a later call (a stream
     * fragment going away) drops this screen's observers and registers them again, which loads the
     * class anew. Before the first registration it does nothing, so nothing is observed twice.
     */
    private fun setupViewModelObservers() {
        if (!viewModel.classItem.hasObservers()) return
        with(viewModel) {
            // These are the five LiveData that observeViewModel subscribes to; one left out here
            // would end up with two observers and run its handler twice.
            listOf(enrollmentStatus, refreshEvents, classItem, classLink, errorEvents).forEach { it.removeObservers(this@ClassDetailActivity) }
        }
        observeViewModel(viewModel)
    }

    override fun observeViewModel(viewModel: ClassViewModel) {

        with(viewModel) {

            with(enrollmentStatus) {

                // True shows the loading overlay, false hides it.
                observe(this@ClassDetailActivity) { shouldShow ->

                    loadingView.visibility = if (shouldShow) View.VISIBLE else View.GONE
                }
            }

            with(refreshEvents) {

                observe(this@ClassDetailActivity) {

                    // Each refresh event opens the auth flow on top of this screen.
                    startAuthActivity()
                }
            }

            with(classItem) {

                // Tracks a view each time the class item changes, using the referrer from the
                // intent.
                observe(this@ClassDetailActivity, CollectionItemObserver(viewModel, this@ClassDetailActivity))

                val classItem = intent.getSerializableExtra(EXTRA_CLASS_ITEM) as? CollectionItem

                // Only one load path runs per registration: a serialized CollectionItem in the
                // intent takes priority over the link, and a missing link becomes an empty string.
                when (classItem.isNull()) {

                    true -> {

                        // No class item passed: fall back to the class link.
                        navigateToClass(intent.getStringExtra(EXTRA_CLASS_LINK) ?: "")
                    }

                    false -> {

                        // Class item passed in the intent.
                        bookmarkClass(classItem!!)
                    }
                }
            }

            with(classLink) {

                observe(this@ClassDetailActivity) { link ->

                    try {

                        // The fragment is built on every emission, but only the first one is
                        // shown; later emissions, including those after re-registration, leave the
                        // existing fragment in place.
                        showFragmentIfContainerEmpty(buildClassFragment(link))

                    } catch (e: IllegalArgumentException) {

                        // An unknown type from buildClassFragment ends the screen with a toast
                        // rather than leaving an empty container.
                        showQuickToast(R.string.oops_smth_went_wrong)
                        finish()

                    }
                }
            }

            with(errorEvents) {

                observe(this@ClassDetailActivity) { thr ->

                    val exception = thr as? HttpException

                    // Anything that is not an HttpException, and any HTTP status other than 404,
                    // goes to the default handler.
                    when ((exception?.code()).valueOrZero()) {

                        404 -> {

                            startActivity(
                                MainActivity.buildIntent(
                                    this@ClassDetailActivity,
                                    LandingDestination.Explore(
                                        LandingDestination.Explore.TabPosition.TopPicks
                                    )
                                ).apply {
                                    putExtra("INITIAL_ERROR_MESSAGE", getString(R.string.deep_link_error))
                                }
                            )

                            // The caller sees RESULT_CANCELED, and this screen closes after the
                            // explore tab has been started.
                            setResult(RESULT_CANCELED)
                            finish()
                        }

                        else -> handleErrorDefault(thr)
                    }
                }
            }
        }
    }

    /**
     * Maps the type string to a fragment. For example, "live" gives a LiveClassDetailFragment with
     * the intent's auto-play flag, while null or any unlisted string throws
     * IllegalArgumentException, which the classLink observer catches.
     */
    private fun buildClassFragment(type: String?) =

        with(resolveLinkData()) {

            when (type) {

                PREVIOUSLY_LIVE -> PreviouslyLiveClassFragment.newInstance(analyticsLinkData = this)

                LIVE -> LiveClassDetailFragment.newInstance(isAutoPlayEnabled(), analyticsLinkData = this)

                ON_DEMAND -> {

                    // These raw keys equal EXTRA_DEMAND_COURSE_ID and EXTRA_OD_MESSAGE, which
                    // buildIntent writes; both values may be null.
                    val courseId = intent.getStringExtra("demand_course_id_extra")

                    val onDemandMessage = intent.getStringExtra("on_demand_message_extra")

                    OnDemandClassFragment.newInstance(
                        onDemandMessage,
                        courseId,
                        isAutoPlayEnabled(),
                        linkData = this
                    )
                }

                else -> throw IllegalArgumentException("Unsupported class type")
            }
        }

    /**
     * The caller's link data wins; the view model's analyticsEvent is used only when the intent
     * has none.
     */
    private fun resolveLinkData() = linkData ?: viewModel.analyticsEvent

    /**
     * Defaults to false when the extra is absent.
     */
    private fun isAutoPlayEnabled() = intent.getBooleanExtra(EXTRA_AUTO_PLAY, false)

    /**
     * Adds into the container without a back stack entry, so a back press leaves the activity
     * instead of removing this fragment.
     */
    private fun replaceFragment(fragment: Fragment) {

        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * Adds on top of the current fragment and records the step, so a back press pops only this
     * fragment and onBackStackChanged shows the action bar again.
     */
    private fun replaceFragmentWithBackStack(fragment: Fragment) {

        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showFragmentIfContainerEmpty(fragment: Fragment) {

        // Keeps a second class fragment from stacking up when classLink emits again.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer).isNull()) {

            replaceFragment(fragment)
        }
    }

    private fun startAuthActivity() {

        startActivity(AuthActivity.createIntent(this))
    }

    fun showLiveClassControls() {

        // Link data for the live controls: the page name's PLACEHOLDER token becomes the loaded
        // class title, or an empty string when no title has loaded yet.
        val linkData = AnalyticsLinkData(
            moduleName = Module.LiveClass.value,
            linkTitle = LinkTitle.PlayIcon.value,
            locUrl = Live.PageName.value.replace("PLACEHOLDER", viewModel.classItem.value?.title ?: ""),
            linkPosition = "0"
        )

        replaceFragmentWithBackStack(LiveClassControlFragment.create(linkData = linkData))
    }

    fun showPreviouslyLiveStream() {

        replaceFragmentWithBackStack(PreviouslyLiveStreamHolderFragment.newInstance())
    }

    fun showPreviouslyLiveClasses() {

        // Clearing first means the replace below leaves only the previously-live list, with no
        // back stack entry to return to.
        clearBackStack()

        addFragment(PreviouslyLiveClassFragment.newInstance())
    }

    private fun clearBackStack() {

        // The count is read once, and each call queues one pop, so entries added after this point
        // are not popped.
        supportFragmentManager.let { fragmentManager ->

            (0 until fragmentManager.backStackEntryCount).forEach {

                fragmentManager.popBackStack()

            }
        }
    }

    /**
     * Unlike replaceFragment, this removes whatever the container holds before adding the new
     * fragment.
     */
    private fun addFragment(fragment: Fragment) {

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * Entry point for the hosted fragments. It refetches by link only, even when the screen was
     * opened with a CollectionItem.
     */
    fun reloadContent() {

        loadData()
    }

    /** Fetches the class again from the link the screen was opened with. */
    private fun loadData() {
        viewModel.classRepository.fetchClass(intent.getStringExtra(EXTRA_CLASS_LINK) ?: "")
    }

    /**
     * Only the latest call is kept, and it replaces any earlier state even if that state was for
     * another item.
     */
    fun setCardSaveState(itemId: String, isSaved: Boolean, progress: Int) {

        cardSaveState = GenericCardSaveState(itemId, isSaved, progress)
    }

    /**
     * Its progress takes precedence over the card state's progress when the result is built.
     */
    fun setVideoWatchedProgress(itemId: String, progress: Int) {

        videoWatchedProgress = SkillCardVideoWatchedProgress(itemId, progress)
    }

    /**
     * For example, card state (item a, saved, progress 20) plus video progress 45 returns item a,
     * saved true, progress 45. Without card state, the video-only result is used.
     */
    private fun setResultWithCardState() {

        if (cardSaveState == null) {

            setResultWithVideoProgress()
            return
        }

        with(cardSaveState!!) {

            setResult(RESULT_OK, Intent().apply {

                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_ITEM_STATE, isSaved)

                putExtra(EXTRA_ITEM_VIDEO_PROGRESS, videoWatchedProgress?.progress ?: progress)
            })
        }
    }

    /**
     * When neither state was recorded, no result is set here and the activity returns its default
     * result.
     */
    private fun setResultWithVideoProgress() {

        videoWatchedProgress?.also { progressItem ->

            setResult(RESULT_OK, Intent().apply {

                putExtra(EXTRA_ITEM_ID, progressItem.itemId)
                putExtra(EXTRA_ITEM_VIDEO_PROGRESS, progressItem.progress)
                // Flags a result that came from video progress alone, with no saved state.
                putExtra(EXTRA_VIDEO_PROGRESS, true)
            })
        }
    }

    companion object {

        /**
         * Keys shared with buildIntent and the reads above; EXTRA_CLASS_ITEM is only read here.
         */
        private const val EXTRA_CLASS_LINK = "upcoming_class_extra"
        private const val EXTRA_CLASS_ITEM = "extra_class_item"
        private const val EXTRA_SCREEN_LINK_DATA = "analytics_link_data"
        private const val EXTRA_AUTO_PLAY = "extra_auto_play_enabled"
        private const val EXTRA_OD_MESSAGE = "on_demand_message_extra"
        private const val EXTRA_DEMAND_COURSE_ID = "demand_course_id_extra"
        private const val EXTRA_REFERRER = "extra_referrer"

        /**
         * Keys of the result Intent built on back press.
         */
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_ITEM_STATE = "item_state"
        private const val EXTRA_ITEM_VIDEO_PROGRESS = "item_video_progress"
        private const val EXTRA_VIDEO_PROGRESS = "extra_video_progress"

        /**
         * Koin property name under which onCreate stores the link data.
         */
        private const val HEARTBEAT_LINK_DATA_KEY = "heartbeat_link_data"

        /**
         * Class type values that classLink delivers to buildClassFragment.
         */
        private const val PREVIOUSLY_LIVE = "previously-live"
        private const val LIVE = "live"
        private const val ON_DEMAND = "on-demand"

        /**
         * Null arguments are still written as extras; reading them back gives null, the same as a
         * missing key.
         */
        fun buildIntent(
            context: Context,
            classLink: String,
            demandMessage: String? = null,
            demandCourseId: String? = null,
            autoPlayEnabled: Boolean = false,
            linkData: AnalyticsLinkData? = null,
            referrer: Referrer? = null
        ) =

            Intent(context, ClassDetailActivity::class.java).apply {

                putExtra(EXTRA_CLASS_LINK, classLink)
                putExtra(EXTRA_SCREEN_LINK_DATA, linkData)
                putExtra(EXTRA_AUTO_PLAY, autoPlayEnabled)
                putExtra(EXTRA_OD_MESSAGE, demandMessage)
                putExtra(EXTRA_DEMAND_COURSE_ID, demandCourseId)
                putExtra(EXTRA_REFERRER, referrer)
            }

        /**
         * The form the other screens open a class by. The class link comes as classLink, classId
         * (the search results pass the item's self link) or slug (deep links), whichever is given
         * first; the link data as linkData, analyticsLinkData, joinEvent (the schedule's join card)
         * or launchRef (the explore tab). premium is accepted from the explore tab, which opens a
         * premium class exactly like any other: the class screens check the entitlement themselves.
         * channelName (the heading of the next-up upsell's class card) is accepted the same way; the
         * class screen shows the title the class itself carries.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createIntent(
            context: Context,
            classLink: String? = null,
            classId: String? = null,
            linkData: AnalyticsLinkData? = null,
            referrer: Referrer? = null,
            slug: String? = null,
            analyticsLinkData: AnalyticsLinkData? = null,
            joinEvent: AnalyticsLinkData? = null,
            launchRef: AnalyticsLinkData? = null,
            premium: Boolean = false,
            channelName: String? = null
        ) = buildIntent(
            context,
            classLink ?: classId ?: slug ?: "",
            linkData = linkData ?: analyticsLinkData ?: joinEvent ?: launchRef,
            referrer = referrer
        )
    }

    /**
     * The unchecked cast means classItem must emit only CollectionItem values, or onChanged throws
     * ClassCastException.
     */
    class CollectionItemObserver<T>(private val viewModel: ClassViewModel, private val activity: ClassDetailActivity) : Observer<T> {

        override fun onChanged(t: T) {

            val item = t as CollectionItem

            viewModel.trackClassViewed(item.itemId, activity.referrer)
        }
    }
}
