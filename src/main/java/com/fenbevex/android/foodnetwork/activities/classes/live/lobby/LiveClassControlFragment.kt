/*
 * Runs the live-class screen, swapping a lobby child fragment and a stream child fragment
 * according to a countdown from LiveClassLobbyViewModel, and managing a recipes sheet and a
 * questions sheet beside them. When the view model publishes a collection item, the countdown
 * starts, the sheet callbacks are rebuilt, and the recipe and question child fragments are each
 * added once, keyed by tag. Button taps do not change the sheets directly: they call view-model
 * triggers, and the observers of the matching events expand or collapse the sheets. An inactivity
 * timeout leaves the child screen and then opens feedback or next-up, or sets the host activity's
 * result. Reaction buttons play an overlay animation and post the reaction.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.parsers.parseTimestampMillis
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.RecipesQnaFragment
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.BottomSheetCallback
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.RightSheetButtonsCallback
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.VideoSizeHandler
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.analytics.AnalyticsTracker
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsFragment
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsViewModel
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.ClassRecipesFragment
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.LiveClassLobbyFragment
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.stream.LiveClassStreamFragment
import com.fenbevex.android.foodnetwork.activities.classes.nextup.NextUpClassActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.authorization.AuthScreen
import com.fenbevex.android.foodnetwork.player.reactions.LiveClassReaction
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Hands its view-model class and the lobby layout to RecipesQnaFragment; the view-model parameters
 * come from getViewModelParameters and the AuthScreen callbacks are isHandlingBack and onClose.
 */
class LiveClassControlFragment :
    RecipesQnaFragment<LiveClassLobbyViewModel>(
        LiveClassLobbyViewModel::class,
        R.layout.fragment_lobby
    ),
    AuthScreen {

    /**
     * Lazy, so the host activity is read only on first use; the cast requires the host to be a
     * ClassDetailActivity and throws otherwise.
     */
    private val viewModelParams by lazy {
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    /**
     * Used here only to tell guests from signed-in users when the inactivity timeout asks for
     * feedback.
     */
    private val networkService: DeviceSessionProvider by inject()

    /**
     * Its reactions flag decides whether the reaction buttons show in the stream layout.
     */
    private val developerSettings: DeveloperSettingsManager by inject()

    override fun getViewModelParameters(): DefinitionParameters = viewModelParams

    /** The sheets and their parts are looked up in this fragment's own view. */
    override fun findViewById(id: Int): View? = view?.findViewById(id)

    companion object Factory {

        // The link data is stored under "analytics_link_data"; showLobbyLayout reads it back to
        // build the lobby fragment.
        fun create(linkData: AnalyticsLinkData): Fragment =
            LiveClassControlFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("analytics_link_data", linkData)
                }
            }
    }

    /**
     * A stream close runs the same inactivity check as the close button and back press, so all
     * three end in the getInactivityTimeout observer; onAttachFragment attaches this listener.
     */
    private val streamListener = object : LiveClassStreamFragment.OnCloseListener {
        override fun onClose() {
            viewModel.checkInactivity()
        }

    }

    /**
     * Null while no lobby fragment is attached; isLobbyShown and the analytics events built from
     * it depend on this.
     */
    val lobbyFragment get() = childFragmentManager.findFragmentByTag(LiveClassLobbyFragment.TAG)

    /**
     * The safe cast gives null both when nothing carries the tag and when the tagged fragment is
     * another type, so callers skip stream calls during the lobby.
     */
    val streamFragment: LiveClassStreamFragment?
        get() =
            (childFragmentManager
                .findFragmentByTag(LiveClassStreamFragment.TAG))
                    as? LiveClassStreamFragment

    /**
     * Only click listeners are wired here; the sheets need the collection item and are built later
     * in setupBottomSheets.
     */
    override fun initViews(bundle: Bundle?) {
        setClickListeners()
    }

    /**
     * Builds a fresh VideoSizeHandler and both sheet callbacks on every call, which happens on
     * each collection-item emission; nothing is built while the fragment has no activity.
     */
    fun setupBottomSheets(
        hasRecipes: Boolean,
        hasQuestions: Boolean
    ) {
        activity?.let { activity ->
            videoSizeHandler = (
                VideoSizeHandler(
                    activity,
                    childFragmentManager,
                    this
                )
            )
            // Base handling runs first, then handleSheetState adds question refresh, the expanded
            // flags and analytics for the bottom sheet.
            bottomSlideHandler = (
                object : BottomSheetCallback(
                    activity,
                    hasRecipes,
                    hasQuestions,
                    requireView().findViewById(R.id.btnRecipes),
                    requireView().findViewById(R.id.btnQA),
                    videoSizeHandler
                ) {
                    override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int
                    ) {
                        super.onStateChanged(bottomSheet, newState)
                        handleSheetState(
                            bottomSheet,
                            newState
                        )
                    }
                }
            )
            // Same wiring as the bottom sheet, sharing the same buttons and the same
            // VideoSizeHandler, so both callbacks resize one video area.
            rightSlideHandler = (
                object : RightSheetButtonsCallback(
                    activity,
                    hasRecipes,
                    hasQuestions,
                    requireView().findViewById(R.id.btnRecipes),
                    requireView().findViewById(R.id.btnQA),
                    videoSizeHandler
                ) {
                    override fun onStateChanged(
                        rightSheet: View,
                        newState: Int
                    ) {
                        super.onStateChanged(rightSheet, newState)
                        handleSheetState(
                            rightSheet,
                            newState
                        )
                    }
                }
            )
            // Starts the video at its collapsed-sheet height before the orientation-specific
            // layout is applied.
            videoSizeHandler.applyHeightForState(BottomSheetBehavior.STATE_COLLAPSED)
            applyOrientationLayout()
        }
    }

    override fun observeViewModel(viewModel: LiveClassLobbyViewModel) {
        with(viewModel) {
            // Every observer here uses the fragment itself as lifecycle owner, unlike the question
            // observers, which use viewLifecycleOwner.
            getCollectionItem().observe(
                this@LiveClassControlFragment,
                {
                    // A missing start timestamp is passed to the parser as an empty string.
                    val startTime = parseTimestampMillis(it.startTimestamp.orEmpty())
                    viewModel.startCountDown(startTime)
                    // The URL named recipesUrl comes from the answers link; it is passed on to the
                    // questions fragment.
                    val recipesUrl = it.links?.answers?.href.orEmpty()
                    val questionsUrl = it.links?.questions?.href.orEmpty()
                    // Recipes depend on the item list, questions on both links: an item with a
                    // questions link but no answers link gets no questions sheet.
                    val hasRecipes = it.items.orEmpty().size > 0
                    val hasQuestions =
                        recipesUrl.isNotEmpty() && questionsUrl.isNotEmpty()

                    // Sheets are rebuilt on every emission, while the fragments below are added
                    // only once because of their tag checks.
                    setupBottomSheets(
                        hasRecipes,
                        hasQuestions
                    )
                    // Buttons are only ever made visible here; a later item without recipes or
                    // questions does not hide them again.
                    if (hasRecipes) {
                        maybeAddRecipesFragment()
                        requireView().findViewById<Button>(R.id.btnRecipes).setVisible(true)
                    }
                    if (hasQuestions) {
                        maybeAddQuestionsFragment(
                            recipesUrl,
                            questionsUrl
                        )
                        requireView().findViewById<Button>(R.id.btnQA).setVisible(true)
                        requireView().findViewById<ImageButton>(R.id.ibClose)
                            .setVisible(true)
                    }
                }
            )
            // One countdown value drives both the lobby/stream switch and the countdown text.
            getCountDown().observe(
                this@LiveClassControlFragment,
                {
                    updateLiveState(it)
                    updateCountdown(it)
                }
            )
            // Any emission starts login whatever its value; a successful login returns with code
            // 201 and opens the questions sheet in onActivityResult.
            getLobbyVisible().observe(
                this@LiveClassControlFragment,
                {
                    startLogin()
                }
            )
            // The four events map to sheet moves: lobby exit expands recipes, lobby back expands
            // questions, watch exit collapses questions, watch recipes collapses recipes.
            getLobbyExitEvent().observe(
                this@LiveClassControlFragment,
                {
                    expandRecipesSheet()
                }
            )
            getLobbyBackEvent().observe(
                this@LiveClassControlFragment,
                {
                    expandQnaSheet()
                }
            )
            getWatchExitEvent().observe(
                this@LiveClassControlFragment,
                {
                    collapseQnaSheet()
                }
            )
            getWatchRecipesEvent().observe(
                this@LiveClassControlFragment,
                {
                    collapseRecipesSheet()
                }
            )
            // The emitted flag chooses between opening feedback or next-up and setting the
            // activity result.
            getInactivityTimeout().observe(
                this@LiveClassControlFragment,
                { showFeedback ->
                    handleFeedbackResult(showFeedback)
                }
            )
        }
    }

    /**
     * Pops the parent back stack once when a stream or lobby child exists, then routes on the
     * flag.
     */
    private fun handleFeedbackResult(showFeedback: Boolean) {
        if (isFragmentAdded(LiveClassStreamFragment.TAG) ||
            isFragmentAdded(LiveClassLobbyFragment.TAG)
        ) {
            parentFragmentManager.popBackStack()
        }
        // With feedback, signed-in users go to the feedback screen and guests go straight to
        // next-up. Nothing opens when no collection item has arrived.
        if (showFeedback) {
            // Nothing opens when no collection item has arrived; missing links become empty URLs.
            viewModel.getCollectionItem().value?.let { collectionItem ->
                val nextUpUrl = collectionItem.links?.nextUp?.href ?: ""
                if (!networkService.isGuest()) {
                    val feedbackUrl = collectionItem.links?.feedback?.href ?: ""
                    openFeedbackActivity(
                        feedbackUrl,
                        nextUpUrl,
                        showFeedback
                    )
                } else {
                    openNextUpActivity(nextUpUrl)
                }
            }
        } else {
            // Without feedback the host activity gets RESULT_OK with the exit event; the activity
            // is not finished here.
            activity?.let { activity ->
                val t = Intent()
                t.putExtra(
                    "analytics_link_data",
                    viewModel.buildExitEvent(isLobbyShown())
                )
                activity.setResult(Activity.RESULT_OK, t)
            }
        }
    }

    /**
     * Exit, secondary exit and recipes events are built with this flag, so they report whether the
     * lobby was showing when built.
     */
    fun isLobbyShown() = lobbyFragment != null

    /**
     * Uses requireView, so it must run after the view exists, as it does from initViews.
     */
    private fun setClickListeners() {
        requireView().findViewById<ImageButton>(R.id.ibClose)
            .setOnClickListener {
                onCloseClicked()
            }
        requireView().findViewById<Button>(R.id.btnRecipes)
            .setOnClickListener {
                onRecipesClicked()
            }
        requireView().findViewById<Button>(R.id.btnQA)
            .setOnClickListener {
                onQaClicked()
            }
        requireView().findViewById<ImageView>(R.id.nextButton)
            .setOnClickListener {
                onNextClicked()
            }
        requireView().findViewById<ImageView>(R.id.prevButton)
            .setOnClickListener {
                onPreviousClicked()
            }
        requireView().findViewById<ImageView>(R.id.skipBackButton)
            .setOnClickListener {
                onSkipBackClicked()
            }
        requireView().findViewById<ImageView>(R.id.skipForwardButton)
            .setOnClickListener {
                onSkipForwardClicked()
            }
        requireView().findViewById<ImageView>(R.id.ivReactionFire)
            .setOnClickListener {
                onFireReactionClicked()
            }
        requireView().findViewById<ImageView>(R.id.ivReactionHeart)
            .setOnClickListener {
                onHeartReactionClicked()
            }
        requireView().findViewById<ImageView>(R.id.ivReactionSmiley)
            .setOnClickListener {
                onSmileyReactionClicked()
            }
    }

    /**
     * Closing does not leave the screen directly; it asks the view model for the inactivity check
     * whose result arrives through getInactivityTimeout.
     */
    private fun onCloseClicked() {
        viewModel.checkInactivity()
    }

    /**
     * The Recipes button expands the recipes sheet through the lobby exit event, and the questions
     * button expands the questions sheet through the lobby back event.
     */
    private fun onRecipesClicked() {
        viewModel.triggerLobbyExit()
    }

    private fun onQaClicked() {
        viewModel.triggerLobbyBack()
    }

    /**
     * Next and previous both lead to collapsing the recipes sheet; both skip buttons lead to
     * collapsing the questions sheet.
     */
    private fun onNextClicked() {
        viewModel.triggerWatchRecipes()
    }

    private fun onPreviousClicked() {
        viewModel.triggerWatchRecipes()
    }

    private fun onSkipBackClicked() {
        viewModel.triggerWatchExit()
    }

    private fun onSkipForwardClicked() {
        viewModel.triggerWatchExit()
    }


    /**
     * The three reaction handlers differ only in their view ids and reaction value; the reaction
     * is posted right after its animation starts.
     */
    private fun onFireReactionClicked() {
        val reactionButton = requireView().findViewById<ImageView>(R.id.ivReactionFire)
        val overlay = requireView().findViewById<LottieAnimationView>(R.id.animationReactionFire)
        playReactionAnimation(reactionButton, overlay)
        viewModel.postReaction(LiveClassReaction.FIRE)
    }

    private fun onHeartReactionClicked() {
        val reactionButton = requireView().findViewById<ImageView>(R.id.ivReactionHeart)
        val overlay = requireView().findViewById<LottieAnimationView>(R.id.animationReactionHeart)
        playReactionAnimation(reactionButton, overlay)
        viewModel.postReaction(LiveClassReaction.HEART)
    }

    private fun onSmileyReactionClicked() {
        val reactionButton = requireView().findViewById<ImageView>(R.id.ivReactionSmiley)
        val overlay = requireView().findViewById<LottieAnimationView>(R.id.animationReactionSmiley)
        playReactionAnimation(reactionButton, overlay)
        viewModel.postReaction(LiveClassReaction.SMILEY)
    }

    // Keeps the reaction button disabled while its overlay animation runs.
    private fun playReactionAnimation(reactionButton: View, overlay: LottieAnimationView) {
        // The button is disabled while the overlay plays and re-enabled on end or cancel; removing
        // all listeners then keeps each tap's listener from piling up on the overlay.
        overlay.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                reactionButton.isEnabled = false
            }

            private fun onAnimationFinished() {
                reactionButton.isEnabled = true
                overlay.removeAllAnimatorListeners()
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimationFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationFinished()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Played after the listener is added, so onAnimationStart disables the button for this
        // run.
        overlay.playAnimation()
    }

    /**
     * Sheets are told apart by comparing the view with the ResourceIds sheets; a collapsed
     * questions sheet refreshes the questions list and clears qnaExpanded, a collapsed recipes
     * sheet clears recipesExpanded.
     */
    private fun handleSheetState(sheet: View, state: Int) {
        val isQnaSheet = sheet == requireView().findViewById<ConstraintLayout>(
            ResourceIds.slideSheetQA
        )
        if (isQnaSheet && state == BottomSheetBehavior.STATE_COLLAPSED) {
            (childFragmentManager
                .findFragmentByTag(QuestionsFragment.TAG) as? QuestionsFragment)?.refreshQuestions()
            qnaExpanded = false
        } else if (sheet == requireView().findViewById<ConstraintLayout>(ResourceIds.slideSheetRecipes)
            && state == BottomSheetBehavior.STATE_COLLAPSED
        ) recipesExpanded =
            false

        // Any sheet other than the recipes sheet maps to the questions fragment tag.
        val tag =
            if (sheet == requireView().findViewById<ConstraintLayout>(ResourceIds.slideSheetRecipes)) {
                ClassRecipesFragment.tag
            } else {
                QuestionsFragment.TAG
            }
        val fragment = childFragmentManager.findFragmentByTag(tag)
        val analyticsTracker = fragment as? AnalyticsTracker
        // Analytics run only when the tagged fragment is an AnalyticsTracker and an item exists:
        // expanded sends an event, collapsed logs the built link event, and any other state, such
        // as dragging, clears both expanded flags.
        analyticsTracker?.let {
            viewModel.getCollectionItem().value?.let { collectionItem ->
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> analyticsTracker.sendEvent(collectionItem)
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        analyticsTracker.buildEvent(collectionItem)?.let { event ->
                            viewModel.logLinkClick(event)
                        }
                        qnaExpanded = false
                        recipesExpanded = false
                    }
                    else -> {
                        qnaExpanded = false
                        recipesExpanded = false
                    }
                }
            }
        }
    }


    /**
     * Only RESULT_OK results are handled; other codes and results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The returned extras' AnalyticsLinkData, if present, is logged as a link click.
                100 -> {
                    data?.extras?.getParcelable<AnalyticsLinkData>(
                        "analytics_link_data"
                    )?.let { viewModel.logLinkClick(it) }
                }
                // 201 is the login request from startLogin; a successful login opens the questions
                // sheet.
                201 -> {
                    expandQnaSheet()
                }
            }
        }
    }

    /**
     * Runs for each attached child, so a recreated stream fragment gets the close listener again.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? LiveClassStreamFragment)?.let { streamFragment ->
            streamFragment.setCloseListener(streamListener)
        }
    }

    /**
     * Back runs the inactivity check and returns false, so this screen does not consume the press.
     */
    override fun isHandlingBack(): Boolean {
        viewModel.checkInactivity()
        return false
    }

    override fun onClose() { }

    /**
     * Replaces the fragment in the layout
     */
    private fun replaceChildFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().replace(
            R.id.childFragmentContainer,
            fragment,
            tag
        ).commit()
    }

    /**
     * A positive countdown shows the lobby layout and the close button; zero or less shows the
     * stream and hides it, e.g. 5000 gives lobby, 0 gives stream.
     */
    private fun updateLiveState(countdown: Long) {
        val isLive = countdown > 0L
        if (isLive) {
            showLobbyLayout()
        } else {
            showStreamLayout()
        }
        requireView().findViewById<ImageButton>(R.id.ibClose).setVisible(isLive)
    }

    private fun showStreamLayout() {
        // The stream is added once; later countdown ticks only reapply visibility and constraints.
        if (!isFragmentAdded(LiveClassStreamFragment.TAG)) {
            replaceChildFragment(LiveClassStreamFragment.newInstance(), LiveClassStreamFragment.TAG)
        }
        requireView().findViewById<Group>(R.id.groupReactions).setVisible(
            developerSettings.isLiveClassReactionsEnabled
        )
        // The root view must be a ConstraintLayout for this cast; the set pins the questions
        // button's start to the Recipes button's end with bias 0.
        with(view as ConstraintLayout) {
            ConstraintSet().also {
                it.clone(this)
                it.setHorizontalBias(R.id.btnQA, 0f)
                it.connect(
                    R.id.btnQA,
                    ConstraintSet.START,
                    R.id.btnRecipes,
                    ConstraintSet.END
                )
                it.applyTo(this)
            }
        }
    }

    private fun showLobbyLayout() {
        if (!isFragmentAdded(LiveClassLobbyFragment.TAG)) {
            // The lobby gets the link data stored by create, or null when the fragment was built
            // without arguments.
            replaceChildFragment(
                LiveClassLobbyFragment.newInstance(
                    arguments?.getParcelable(
                        "analytics_link_data"
                    )
                ),
                LiveClassLobbyFragment.TAG
            )
        }
        // Reactions are hidden in the lobby regardless of the developer setting; the questions
        // button is pinned to the parent's end with bias 1.
        requireView().findViewById<Group>(R.id.groupReactions).setVisible(false)
        with(view as ConstraintLayout) {
            ConstraintSet().also {
                it.clone(this)
                it.setHorizontalBias(R.id.btnQA, 1f)
                it.connect(
                    R.id.btnQA,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                it.applyTo(this)
            }
        }
    }

    /**
     * True when the child manager finds any fragment under the tag, of any type.
     */
    private fun isFragmentAdded(tag: String): Boolean {
        val fragment = childFragmentManager.findFragmentByTag(tag)
        return fragment != null
    }

    private fun startLogin() {
        context?.let {
            // Request code 201 ties the login result to the questions-sheet expansion in
            // onActivityResult.
            startActivityForResult(AuthActivity.createIntent(it), 201)
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes the feedback screen's result to whoever started the host
     * activity for a result, instead of back to the host.
     */
    private fun openFeedbackActivity(url: String, nextUp: String, showNextUp: Boolean) {
        context?.let {
            val feedbackIntent = ClassFeedbackActivity.newIntent(
                it,
                url,
                nextUp,
                true,
                viewModel.buildExitEvent(isLobbyShown()),
                viewModel.getCollectionItem().value
            )
            feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(feedbackIntent)
        }
    }

    private fun openNextUpActivity(url: String) {
        // Next-up for guests is launched with fixed analytics data built from the feedback-screen
        // constants.
        val analyticsData = AnalyticsLinkData(
            AnalyticsConstants.FeedBackActivity.Module.DummyText.value,
            AnalyticsConstants.FeedBackActivity.LinkTitle.DummyText.value,
            "",
            "",
            "0"
        )
        context?.let {
            val nextUpIntent = NextUpClassActivity.createIntent(
                it,
                url,
                true,
                false,
                analyticsData
            )
            nextUpIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(nextUpIntent)
        }
    }

    /**
     * A positive countdown shows the formatted time; otherwise the countdown and viewers text are
     * hidden.
     */
    private fun updateCountdown(countdown: Long) {
        if (countdown > 0L) {
            val countDownView = requireView().findViewById<TextView>(R.id.countdown)
            countDownView.text = formatCountdown(countdown)
            countDownView.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.countdown).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.viewersText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.viewersText).visibility = View.GONE
        }
    }

    /**
     * The countdown value is formatted with the shared date format and inserted into the
     * formatted_start_in string.
     */
    private fun formatCountdown(countdown: Long) =
        getString(
            R.string.formatted_start_in,
            DateUtils.standardDateFormatLazy.format(countdown)
        )

    /**
     * Added only when no questions fragment exists; commitNow attaches it before its shared view
     * model is read, and the three observers are bound only on that first add.
     */
    private fun maybeAddQuestionsFragment(recipesUrl: String, questionsUrl: String) {
        if (childFragmentManager.findFragmentByTag(QuestionsFragment.TAG) == null) {
            val fragment = QuestionsFragment.newInstanceWithQuestions(
                recipesUrl,
                questionsUrl,
                viewModel.buildSecondaryExitEvent(isLobbyShown())
            )
            childFragmentManager.beginTransaction().apply {
                add(
                    R.id.questionsContainer,
                    fragment,
                    QuestionsFragment.TAG
                )
                commitNow()
                val questionsViewModel = fragment.getSharedViewModel<QuestionsViewModel>()
                with(questionsViewModel) {
                    observeViewerCount(this)
                    observeEndTimeCode(this)
                    observeViewerText(this)
                }
            }
        }
    }

    /**
     * Each latest timestamp seeks the stream; values are dropped while no stream fragment is
     * attached.
     */
    private fun observeEndTimeCode(vm: QuestionsViewModel) {
        vm.getLatestTimestamp()
            .observe(viewLifecycleOwner, { endTimeCode ->
                streamFragment?.seekTo(endTimeCode)
            })
    }

    private fun observeViewerText(vm: QuestionsViewModel) {
        // Each value from getNextPageUrl is passed to the stream fragment's setViewerCount.
        vm.getNextPageUrl().observe(viewLifecycleOwner, { viewerCount ->
            streamFragment?.setViewerCount(viewerCount)
        })
    }

    private fun observeViewerCount(vm: QuestionsViewModel) {
        // The view stays INVISIBLE rather than GONE at zero, keeping its space in the layout.
        vm.getSubmittedQuestionCount().observe(viewLifecycleOwner, {
            requireView().findViewById<View>(R.id.viewerCount).visibility =
                if (it > 0) View.VISIBLE else View.INVISIBLE
        })
    }

    /**
     * Checks if recipes fragment already added, only adds it otherwise
     */
    private fun maybeAddRecipesFragment() {
        // Added once under its tag; a plain commit suffices because nothing reads the fragment
        // right after adding it.
        if (childFragmentManager.findFragmentByTag(ClassRecipesFragment.tag) == null) {
            val fragment = ClassRecipesFragment.newInstance(
                viewModel.buildRecipesEvent(
                    isLobbyShown()
                )
            )
            childFragmentManager.beginTransaction().add(
                R.id.recipesContainer,
                fragment,
                ClassRecipesFragment.tag
            ).commit()
        }
    }
}
