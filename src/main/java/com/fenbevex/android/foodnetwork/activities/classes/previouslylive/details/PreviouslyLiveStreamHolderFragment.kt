/*
 * Hosts a replay stream in a child fragment. Once the view model emits the collection item, it
 * adds the recipes and Q&A child fragments, plus their sheets, only for the content the item has.
 * The stream child reports back through streamCallbacks, which are attached in onAttachFragment.
 * Closing the stream opens the feedback screen and marks the view model active, so onResume pops
 * this fragment when the user comes back. Each emission rebuilds the bottom and right sheet
 * callbacks around one shared VideoSizeHandler, and those callbacks call handleStreamState on
 * every sheet state change.
 */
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
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class PreviouslyLiveStreamHolderFragment :
    RecipesQnaFragment<LiveClassLobbyViewModel>(LiveClassLobbyViewModel::class, R.layout.fragment_prev_live_stream_holder) {

    override fun bindViewModel(viewModel: LiveClassLobbyViewModel) {
        // Runs on every emission, so the sheets are set up again each time. For example, one item
        // and a null answers link give recipesVisible true and qnaVisible false: only the recipes
        // fragment is added and only btnRecipes is shown.
        viewModel.getCollectionItem().observe(this) {
            val questionUrl = it.links?.answers?.href ?: ""
            val recipesVisible = (it.items ?: emptyList()).isNotEmpty()
            val qnaVisible = questionUrl.isNotEmpty()
            setupBottomSheets(recipesVisible, qnaVisible)
            if (recipesVisible) {
                showRecipes()
                // Buttons are only ever made visible here and are never hidden again, so they
                // otherwise keep their layout visibility.
                requireView().findViewById<Button>(R.id.btnRecipes).visibility = View.VISIBLE
            }
            if (qnaVisible) {
                showQuestions(questionUrl)
                requireView().findViewById<Button>(R.id.btnQA).visibility = View.VISIBLE
            }
        }
        // Any emission starts the auth screen, whatever value it carries.
        viewModel.getLobbyVisible().observe(this) {
            launchAuth()
        }
    }

    /**
     * Lazy, so the activity is read only on first use, after attachment; the cast throws if the
     * host is not a ClassDetailActivity.
     */
    private val viewModelParams: DefinitionParameters by lazy {
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository)
    }

    override fun getViewModelParameters() = viewModelParams

    /** The sheets and their parts are looked up in this fragment's own view. */
    override fun findViewById(id: Int): View? = view?.findViewById(id)

    private val streamCallbacks = object : PreviouslyLiveStreamFragment.StreamCallbacks {

        // Back goes the same way as close, so it also leads to the feedback screen.
        override fun onBackPressed() {
            onCloseClicked()
        }

        override fun onCloseClicked() {
            // If no item has been emitted yet, nothing happens: feedback is not opened and the
            // view model is not marked active. Missing hrefs are passed as empty strings.
            viewModel.getCollectionItem().value?.let { item ->
                openFeedback(
                    item.links?.feedback?.href ?: "",
                    item.links?.nextUp?.href ?: ""
                )
                // Marking active here makes onResume pop this fragment once the user returns from
                // feedback.
                viewModel.setActive(true)
            }
        }

        override fun onFeedbackRequested() {
            viewModel.setActive(true)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only on first creation; after a restore the child fragment manager brings the stream
        // fragment back itself, and adding it again would give two.
        if (savedInstanceState.isNull()) {
            addStreamFragment(
                PreviouslyLiveStreamFragment.newInstance(),
                PreviouslyLiveStreamFragment.TAG
            )
        }
        // The buttons expand their sheet, and the portrait and landscape close icons both collapse
        // it.
        requireView().findViewById<Button>(R.id.btnRecipes).setOnClickListener { expandRecipesSheet() }
        requireView().findViewById<Button>(R.id.btnQA).setOnClickListener { expandQnaSheet() }
        requireView().findViewById<ImageView>(R.id.recipes_close).setOnClickListener { collapseRecipesSheet() }
        requireView().findViewById<ImageView>(R.id.recipes_close_landscape).setOnClickListener { collapseRecipesSheet() }
        requireView().findViewById<ImageView>(R.id.qna_close).setOnClickListener { collapseQnaSheet() }
        requireView().findViewById<ImageView>(R.id.qna_close_landscape).setOnClickListener { collapseQnaSheet() }
    }

    /**
     * Callbacks are set on attach rather than at creation, so a stream fragment recreated after a
     * restore gets them too.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PreviouslyLiveStreamFragment) {
            childFragment.setCallbacks(streamCallbacks)
        }
    }

    override fun onResume() {
        super.onResume()
        // True after close or a feedback request, so returning to this screen removes it from the
        // parent back stack.
        if (viewModel.isActive()) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun showQuestions(questionsUrl: String) {
        // The tag check stops a second Q&A fragment being added on later emissions or after a
        // restore; once it exists, a later questions URL is not applied.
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
        // Same guard as for questions, keyed on the recipes fragment's tag.
        if (childFragmentManager.findFragmentByTag(ClassRecipesFragment.tag).isNull()) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.recipesContainer,
                    ClassRecipesFragment.newInstance(),
                    ClassRecipesFragment.tag
                )
                .commit()
        }
    }

    /**
     * Called by both sheet callbacks; every state other than STATE_EXPANDED, such as collapsed or
     * dragging, clears both expanded flags together.
     */
    fun handleStreamState(newState: Int) {
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            qnaExpanded = false
            recipesExpanded = false
        }
    }

    private fun launchAuth() {
        context?.let { startActivity(AuthActivity.createIntent(it)) }
    }

    private fun openFeedback(feedbackHref: String, nextUpHref: String) {
        context?.let {
            // Analytics fields are fixed literals here; the feedback intent reads the collection
            // item's value again at this point.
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
                    viewModel.getCollectionItem().value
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
        // Stops without building anything if the fragment is no longer attached to an activity.
        val context = activity ?: return
        // A new handler is made on each call and shared by both sheet callbacks, so the two sheets
        // size the video through the same object.
        videoSizeHandler = VideoSizeHandler(context, childFragmentManager, this)
        val recipesBtn = requireView().findViewById<Button>(R.id.btnRecipes)
        val qnaBtn = requireView().findViewById<Button>(R.id.btnQA)
        bottomSlideHandler =
            StreamBottomSheetCallback(context, recipesVisible, qnaVisible, this, recipesBtn, qnaBtn, videoSizeHandler)
        rightSlideHandler =
            RightSheetCallback(context, recipesVisible, qnaVisible, this, recipesBtn, qnaBtn, videoSizeHandler)
        // Starts the video at the height for a collapsed sheet before either sheet is moved.
        videoSizeHandler.applyHeightForState(BottomSheetBehavior.STATE_COLLAPSED)
        // Runs after both callbacks are assigned, so the orientation layout sees the current
        // handlers.
        applyOrientationLayout()
    }

    companion object {
        fun newInstance(): PreviouslyLiveStreamHolderFragment = PreviouslyLiveStreamHolderFragment()
    }
}
