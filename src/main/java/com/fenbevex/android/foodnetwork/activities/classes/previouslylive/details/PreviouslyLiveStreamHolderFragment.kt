package com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.RecipesQnaFragment
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.VideoSizeHandler
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsFragment
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.recipes.ClassRecipesFragment
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.LiveClassLobbyViewModel
import com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.stream.PreviouslyLiveStreamFragment
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PreviouslyLiveStreamHolderFragment :
    RecipesQnaFragment<LiveClassLobbyViewModel>(LiveClassLobbyViewModel::class, R.layout.fragment_prev_live_stream_holder) {

    override fun bindViewModel(viewModel: LiveClassLobbyViewModel) {
        // Runs on every emission, so the sheets and callbacks are rebuilt each time. A null recipe
        // list counts as empty, and a missing answers link hides Q&A.
        viewModel.collectionItem.observe(this) {
            val questionUrl = it.contentFeed?.answers?.href ?: ""
            val recipesVisible = (it.recipeData ?: emptyList()).isNotEmpty()
            val qnaVisible = questionUrl.isNotEmpty()
            setupBottomSheets(recipesVisible, qnaVisible)
            if (recipesVisible) {
                showRecipes()
                requireView().findViewById<Button>(R.id.btnRecipes).visibility = View.VISIBLE
            }
            if (qnaVisible) {
                showQuestions(questionUrl)
                requireView().findViewById<Button>(R.id.btnQA).visibility = View.VISIBLE
            }
        }
        // Any emission opens the auth screen, whatever its value.
        viewModel.lobbyVisible.observe(this) {
            launchAuth()
        }
    }

    private val viewModelParams: ParametersHolder by lazy {
        // Assumes the host is a ClassDetailActivity; any other activity makes this cast throw. It
        // is evaluated once, on first access.
        parametersOf((activity as ClassDetailActivity).viewModel.classDetails())
    }

    override fun getViewModelParameters() = viewModelParams

    private val streamCallbacks = object : PreviouslyLiveStreamFragment.StreamCallbacks {

        // An ended stream is handled exactly like a finished one.
        override fun onStreamEnded() {
            onStreamFinished()
        }

        override fun onStreamFinished() {
            // Does nothing until an item has been loaded, so isActive stays false in that case.
            // Missing links are passed on as empty strings.
            viewModel.collectionItem.value?.let { item ->
                openFeedback(
                    item.contentFeed?.feedback?.href ?: "",
                    item.contentFeed?.nextUp?.href ?: ""
                )
                // Marks the screen as done so that onResume pops it when the user returns from
                // feedback.
                viewModel.isActive = true
            }
        }

        override fun onStreamDismissed() {
            viewModel.isActive = true
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the stream fragment itself, so
        // adding it again would stack a duplicate.
        if (savedInstanceState.isNull()) {
            addStreamFragment(
                PreviouslyLiveStreamFragment.newInstance(),
                PreviouslyLiveStreamFragment.TAG
            )
        }
        requireView().findViewById<Button>(R.id.btnRecipes).setOnClickListener { expandRecipesSheet() }
        requireView().findViewById<Button>(R.id.btnQA).setOnClickListener { expandQnaSheet() }
        requireView().findViewById<ImageView>(R.id.recipes_close).setOnClickListener { collapseRecipesSheet() }
        requireView().findViewById<ImageView>(R.id.recipes_close_landscape).setOnClickListener { collapseRecipesSheet() }
        requireView().findViewById<ImageView>(R.id.qna_close).setOnClickListener { collapseQnaSheet() }
        requireView().findViewById<ImageView>(R.id.qna_close_landscape).setOnClickListener { collapseQnaSheet() }
    }

    /**
     * The callbacks live in a field rather than in arguments, so both new and restored stream
     * fragments need them reattached here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PreviouslyLiveStreamFragment) {
            childFragment.streamCallbacks = streamCallbacks
        }
    }

    override fun onResume() {
        super.onResume()
        // Set once the stream has finished or been dismissed; returning to this screen then leaves
        // it.
        if (viewModel.isActive) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun showQuestions(questionsUrl: String) {
        // The item can emit more than once, and the tag check keeps a single Q&A fragment.
        if (childFragmentManager.findFragmentByTag(QuestionsFragment.TAG).isNull()) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.questionsContainer,
                    QuestionsFragment.newInstance(questionsUrl),
                    QuestionsFragment.TAG
                )
                .commit()
        }
    }

    private fun showRecipes() {
        // The tag check keeps a single recipes fragment across repeated emissions.
        if (childFragmentManager.findFragmentByTag(ClassRecipesFragment.TAG).isNull()) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.recipesContainer,
                    ClassRecipesFragment.newInstance(),
                    ClassRecipesFragment.TAG
                )
                .commit()
        }
    }

    fun handleStreamState(newState: Int) {
        // Any state other than fully expanded, including dragging or settling, clears both
        // expanded flags.
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            setQnaExpanded(false)
            setRecipesExpanded(false)
        }
    }

    private fun launchAuth() {
        context?.let { startActivity(AuthActivity.newIntent(it)) }
    }

    private fun openFeedback(feedbackHref: String, nextUpHref: String) {
        context?.let {
            val analyticsData = AnalyticsLinkData(
                "",
                "",
                "",
                null,
                "0"
            )
            startActivity(
                ClassFeedbackActivity.newIntent(
                    it,
                    feedbackHref,
                    nextUpHref,
                    true,
                    analyticsData,
                    viewModel.collectionItem.value
                )
            )
        }
    }

    private fun addStreamFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .add(R.id.streamFragmentHolder, fragment, tag)
            .commit()
    }

    private fun setupBottomSheets(recipesVisible: Boolean, qnaVisible: Boolean) {
        // Skipped while detached from an activity.
        val context = activity ?: return
        videoSizeHandler = VideoSizeHandler(context, childFragmentManager, this)
        val recipesBtn = requireView().findViewById<Button>(R.id.btnRecipes)
        val qnaBtn = requireView().findViewById<Button>(R.id.btnQA)
        bottomSheetCallback =
            StreamBottomSheetCallback(context, recipesVisible, qnaVisible, this, recipesBtn, qnaBtn, videoSizeHandler)
        rightSheetCallback =
            RightSheetCallback(context, recipesVisible, qnaVisible, this, recipesBtn, qnaBtn, videoSizeHandler)
        // The video starts at the height used for the collapsed sheet.
        videoSizeHandler.applyHeightForState(BottomSheetBehavior.STATE_COLLAPSED)
        applyOrientationLayout()
    }

    companion object {
        fun newInstance(): PreviouslyLiveStreamHolderFragment = PreviouslyLiveStreamHolderFragment()
    }
}
