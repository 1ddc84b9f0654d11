/*
 * Shows a recipe's cooking steps as pages in a ViewPager2, with a video player or a still image
 * above them depending on the current step. The steps response from the view model builds the
 * adapter, then asks the view model for the saved step. Each current-step value moves the pager
 * and chooses player or image through showStep. Swipes report back through a page callback, and
 * playlist events load video into the player. An orientation change swaps the ConstraintSet
 * between the portrait and horizontal layouts.
 */
package com.fenbevex.android.foodnetwork.fragments.sxs

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.sxs.CookingStepsViewModel
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsAdapter
import com.fenbevex.android.foodnetwork.adapters.sxs.StepsAdapterItem
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStep
import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStepsResponse
import com.fenbevex.android.foodnetwork.player.FNKPlayer
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject

class CookingStepsFragment(
) : ViewModelFragment<CookingStepsViewModel>(CookingStepsViewModel::class, R.layout.fragment_cooking_steps) {

    /**
     * Stays null until the first steps response arrives, so recipe-saved updates before then are
     * dropped by the safe call.
     */
    private var stepsAdapter: StepsAdapter? = null
    private val glideRequestManager: RequestManager by inject()
    private val newRelicReporter: NewRelicReporter by inject()

    override fun bindViewModel(viewModel: CookingStepsViewModel) {
        // All observers use the fragment itself as lifecycle owner.
        viewModel.getCurrentStep().observe(this) { setCurrentStep(it) }
        viewModel.getStepsResponse().observe(this) { onStepsResponse(it) }
        viewModel.getIsRecipeSaved().observe(this) { stepsAdapter?.updateRecipeSaved(it) }

        viewModel.getPlaylistEvent()
            .observe(this) {
                // In each playlist event, first is the item and second the loop flag. Playback
                // always autostarts, and every load gets a new error reporter.
                requireView()
                    .findViewById<FNKPlayer>(R.id.fnkPlayer)
                    .api
                    .load(
                        playlistItem = it.first,
                        loop = it.second,
                        autoplay = true,
                        playbackErrorReporter = PlaybackErrorReporter(
                            newRelicReporter = newRelicReporter
                        )
                    )
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            viewModel.onPlayClicked()
        }

        val fnkPlayer = requireView().findViewById<FNKPlayer>(R.id.fnkPlayer)
        // The player is handed the fragment's lifecycle, not the view's.
        fnkPlayer.addLifecycleObserver(lifecycle)

        // If the activity has a close button we should wire up the button to call finish
        val closeButton = requireView().findViewById<ImageView>(R.id.closeButton)
        // The safe call allows for layouts without a close button. A save of the current step is
        // requested before the activity finishes.
        closeButton?.setOnClickListener {
            viewModel.saveCurrentStep()
            activity?.finish()
        }
    }

    private fun stopPlayer() {
        requireView().findViewById<FNKPlayer>(R.id.fnkPlayer).api.stop()
    }

    private fun hidePlayer() {
        requireView().findViewById<FNKPlayer>(R.id.fnkPlayer).visibility = View.GONE
    }

    private fun showPlayer() {
        requireView().findViewById<FNKPlayer>(R.id.fnkPlayer).visibility = View.VISIBLE
    }

    /**
     * Created once and reused by every adapter built in setSteps.
     */
    private val onPreviousClick = View.OnClickListener { viewModel.onRateClicked() }
    private val onNextClick = View.OnClickListener { viewModel.onSaveClicked() }

    private fun setSteps(steps: List<CookingStep>) {
        val imageUrl = viewModel.getRecipe().images?.primaryImage?.template ?: ""
        val isRecipeSaved = viewModel.getIsRecipeSaved().value
        // This is null for newInstance, which sets no arguments, and true for
        // newOnboardingInstance.
        val isOnboarding = arguments?.getBoolean(KEY_IS_ONBOARDING, false)
        stepsAdapter = StepsAdapter(
            steps, imageUrl, onPreviousClick, onNextClick,
            isRecipeSaved, isOnboarding
        )
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = stepsAdapter
        // Only page changes made while the pager is scrolling are forwarded, so an instant jump
        // made while it is idle does not echo back to the view model. Example: a drag from page 2
        // to 3 sends setCurrentStep(3, true), while a fling that follows no drag sends false.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var isDragging = false

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) isDragging = true
            }

            override fun onPageSelected(position: Int) {
                if (viewPager.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.setCurrentStep(position, isDragging)
                }
                isDragging = false
            }
        })

        // Runs after the adapter is attached, because setCurrentStep looks up the step through
        // viewPager.adapter and would skip showStep without one.
        viewModel.loadSavedStep()
    }

    private fun hasPlayableSource(stepsAdapterItem: StepsAdapterItem?): Boolean {
        // Only a null videoUrl counts as not playable, so an empty url still selects the player.
        return stepsAdapterItem?.videoUrl != null
    }

    private fun isStepPlayable(step: Int): Boolean {
        // A null item, including the case where no adapter exists yet, counts as not playable.
        return hasPlayableSource(stepsAdapter?.getItemOrNull(step))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun showStep(stepsAdapterItem: StepsAdapterItem) {
        // This is true when the current step is known and non-negative, and it is passed through
        // to playStep.
        val isInitialState = viewModel.getCurrentStep().value.let { it != null && it >= 0 }

        if (hasPlayableSource(stepsAdapterItem)) {
            selectStep(stepsAdapterItem, isInitialState)
            showPlayer()
        } else {
            stopPlayer()
            hidePlayer()
            // The player is stopped as well as hidden, so audio from a previous video step does
            // not continue behind the image.
            loadStepImage(stepsAdapterItem.imageUrl)
        }

        // Progress and the "x of y" text come from the item.
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = stepsAdapterItem.progress
        requireView().findViewById<TextView>(R.id.stepCountTextView).text = requireContext()
            .getString(R.string.format_x_of_x, stepsAdapterItem.step, stepsAdapterItem.stepsTotal)
    }

    fun updateLayout(isHorizontal: Boolean) {
        // A detached fragment has no context, and then nothing changes. Cloning a layout resource
        // resets visibility to that layout's default, so the player's visibility is derived again
        // from the current step.
        context?.let { context ->
            ConstraintSet().also { constraintSet ->
                if (isHorizontal) {
                    constraintSet.clone(context, R.layout.fragment_cooking_steps_horizontal)
                } else if (!isHorizontal) {
                    constraintSet.clone(context, R.layout.fragment_cooking_steps)
                }

                viewModel.getCurrentStep().value?.let {
                    constraintSet.setVisibility(R.id.fnkPlayer, if (isStepPlayable(it)) View.VISIBLE else View.GONE)
                }

                constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.layoutRoot))
            }
        }
    }

    private fun onStepsResponse(response: CookingStepsResponse) {
        // A null steps list is ignored, which leaves any existing adapter in place.
        response.steps?.apply {
            setSteps(this)
        }
    }

    private fun setCurrentStep(step: Int) {

        // A negative step, for example -1, shows page 0 and stops the player without calling
        // showStep.
        val correctedStep = if (step < 0) 0 else step

        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.setCurrentItem(correctedStep, false)

        if (step < 0) {
            stopPlayer()
        } else {
            (viewPager.adapter as? StepsAdapter)?.let {
                showStep(it.getItem(step))
            }
        }
    }

    private fun loadStepImage(imageUrl: String?) {
        // The logo appears as a placeholder while loading, and the image is center-cropped with a
        // cross-fade.
        glideRequestManager.load(imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_fn_logo_vertical).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.stepImage))
    }

    private fun selectStep(stepsAdapterItem: StepsAdapterItem, initialState: Boolean) {
        viewModel.playStep(stepsAdapterItem, initialState)
    }

    companion object {
        private const val KEY_IS_ONBOARDING = "IS_ONBOARDING"

        fun newInstance() = CookingStepsFragment()

        fun newOnboardingInstance(): CookingStepsFragment {
            return CookingStepsFragment().apply {
                // The onboarding flag travels in the arguments bundle, where setSteps reads it.
                arguments = Bundle().apply { putBoolean(KEY_IS_ONBOARDING, true) }
            }
        }
    }
}
