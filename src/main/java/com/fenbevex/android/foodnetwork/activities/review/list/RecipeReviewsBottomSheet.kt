/*
 * Shows a recipe's reviews in a bottom sheet, loading them through the view model from the recipe
 * link passed as an argument. The sheet observes the view model's reviews, loading and loaded
 * LiveData to fill the rating, saves count and list, and to switch which views are visible.
 * Scrolling to the end of the list requests more reviews, and a second scroll listener animates
 * the header's elevation. The write button opens AddReviewBottomSheet as a child dialog for
 * signed-in users, or the login screen for guests. Navigator callbacks reload the list after a
 * review is submitted or cancelled.
 */
package com.fenbevex.android.foodnetwork.activities.review.list

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.extensions.setWidth
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewBottomSheet
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewNavigator
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewState
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter as RecipeReviewsAdapter
import com.fenbevex.android.foodnetwork.adapters.reviews.listeners.OnSelfReviewClickListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_recipe_reviews.*
import org.koin.android.ext.android.inject

/**
 * Acts as the adapter's own-review click listener and as the navigator that receives add-review
 * results.
 */
class RecipeReviewsBottomSheet : BaseBottomSheetDialogFragment<RecipeReviewsViewModel>(RecipeReviewsViewModel::class, FragmentViewModelOwner.SELF), OnSelfReviewClickListener, AddReviewNavigator {

    private val glideRequestManager: RequestManager by inject()
    private val systemUtils: SystemUtils by inject()
    private val networkStatus: DeviceSessionProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_recipe_reviews, container, false)
    }

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        setupRecyclerView()

        if (systemUtils.isTablet()) {
            // On tablets the write button gets a fixed width from space_300 instead of its layout
            // width.
            val orFail = resources.getDimension(R.dimen.space_300)

            btnWriteReview.setWidth(orFail)
        }
    }

    private fun setupRecyclerView() {
        // Space added to the bottom of the list by the decorator, taken from space_140.
        val recyclerViewBottomMargin = resources.getDimensionPixelOffset(R.dimen.space_140)

        val bottomMarginDecorator = BottomMarginDecorator(recyclerViewBottomMargin)
        val loadMoreScrollListener = LoadMoreScrollListener()
        val recyclerViewScrollListener = ElevationScrollListener()

        val layoutManager = LinearLayoutManager(requireContext())
        // The adapter is installed here, and bindRecipeSummary casts recyclerView.adapter back to
        // this type, so this setup must run before reviews are bound.
        val adapter = RecipeReviewsAdapter(glideRequestManager, this)

        recyclerView.disableChangeAnimations()
        recyclerView.addItemDecoration(bottomMarginDecorator)
        recyclerView.addOnScrollListener(loadMoreScrollListener)
        recyclerView.addOnScrollListener(recyclerViewScrollListener)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun bindViewModel(viewModel: RecipeReviewsViewModel) {
        // Falls back to an empty string if the argument is missing; newInstance always sets it.
        val recipeApiLink = requireArguments().getString("arg_recipe_link", "")

        // The `!!` throws if the LiveData ever emits null.
        viewModel.reviews.observe(viewLifecycleOwner) { displayReviews ->
            bindRecipeSummary(recipeApiLink, displayReviews!!)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isDisplayingLoading ->
            showLoadingState(isDisplayingLoading)
        }

        viewModel.loaded.observe(viewLifecycleOwner) { isDisplayingRecipeReviews ->
            showContentState(isReviewsDisplaying = isDisplayingRecipeReviews)
        }

        // Loads only when the view model holds no reviews yet, so binding again to a view model
        // that already has data doesn't fetch again.
        if (viewModel.reviews.value == null) {
            viewModel.loadRecipeReviews(recipeApiLink)
        }
    }

    override fun onSelfReviewClick() {
        // Does nothing if reviews haven't loaded; otherwise reopens the add-review dialog for the
        // user's own review in the Dismissed state.
        viewModel.reviews.value?.let { reviews ->
            showAddReviewDialog(reviews.recipeLink, AddReviewState.Dismissed)
        }
    }

    override fun onReviewSubmitted() {
        val recipeApiLink = requireArguments().getString("arg_recipe_link", "")
        // Reloads the full list so the submitted review appears.
        viewModel.loadRecipeReviews(recipeApiLink)
    }

    override fun onReviewCancelled() {
        val recipeApiLink = requireArguments().getString("arg_recipe_link", "")
        // Reloads after the review was deleted, leaving the self review out.
        viewModel.loadRecipeReviews(recipeApiLink, isReviewDeleted = true)
    }

    private fun bindRecipeSummary(recipeApiLink: String, recipeSummary: RecipeReviewsModelView) {
        /*
        Recipe summary sections
         */
        tvRating.text = "%.1f".format(recipeSummary.recipeRating)
        tvSavesCount.text = recipeSummary.recipeSavesCount

        /*
        Recipe reviews sections
         */
        val recyclerViewAdapter = recyclerView.adapter as RecipeReviewsAdapter
        // The callback runs once the new list is committed, so item decorations are recomputed
        // against the updated items.
        recyclerViewAdapter.submitList(recipeSummary.recipeReviews) {
            invalidateReviewDecorations()
        }

        // The click listener is replaced on each emission and always uses the argument link, not
        // the link from the model.
        bindWriteReviewButton(recipeApiLink)
    }

    private fun invalidateReviewDecorations() {
        // Safe call because the commit callback can arrive after the view is gone.
        recyclerView?.invalidateItemDecorations()
    }

    private fun bindWriteReviewButton(recipeApiLink: String) {
        val reviewButton = btnWriteReview

        reviewButton.setOnClickListener { view ->
            onWriteReviewClick(recipeApiLink, view)
        }
    }

    private fun showLoadingState(isDisplayingLoading: Boolean) {
        reviewsListLoadingView.visibility = if (isDisplayingLoading) VISIBLE else GONE
    }

    private fun showContentState(isReviewsDisplaying: Boolean) {
        val visibility = if (isReviewsDisplaying) VISIBLE else GONE

        recyclerView.visibility = visibility
        tvRating.visibility = visibility
        tvSavesCount.visibility = visibility
        dot.visibility = visibility
    }

    private fun onWriteReviewClick(recipeApiLink: String, view: View?) {
        // Guests go to the login screen; signed-in users start tracking first, then get the
        // add-review dialog in the Saved state.
        when (!networkStatus.isGuest()) {

            true -> {
                viewModel.startTracking()
                showAddReviewDialog(recipeApiLink, AddReviewState.Saved)
            }

            else -> showLoginScreen()
        }
    }

    private fun showLoginScreen() {
        // Returns quietly when the fragment is detached.
        val context = (context ?: return)

        startActivity(AuthActivity.createIntent(context))
    }

    private fun showAddReviewDialog(recipeLink: String, state: AddReviewState) {
        (context ?: return)

        AddReviewBottomSheet
            .newInstance(recipeLink, state)
            .show(childFragmentManager, AddReviewBottomSheet::class.java.canonicalName)
    }

    companion object {
        /**
         * The recipe link is the only argument, stored under the same key that bindViewModel and
         * the navigator callbacks read.
         */
        fun newInstance(recipeLink: String): BottomSheetDialogFragment = RecipeReviewsBottomSheet().apply {
            arguments = Bundle().apply {
                putString("arg_recipe_link", recipeLink)
            }
        }
    }

    // Requests the next page once the list can no longer scroll down.
    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false at the bottom, so every scroll callback there calls
            // loadMoreReviews, not just the first.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadMoreReviews()
            }
        }
    }

    // Raises the header while the list is scrolled away from the top and lowers it again at the top.
    inner class ElevationScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Read when setupRecyclerView constructs the listener, so the fragment must be attached by
         * then.
         */
        val defaultElevation = resources.getDimension(R.dimen.base_item_elevation)
        val elevationInAnimator = ValueAnimator.ofFloat(0f, defaultElevation)
        val elevationOutAnimator = ValueAnimator.ofFloat(defaultElevation, 0f)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(-1) is true whenever the list is away from the top, which raises
            // the header; at the top it is lowered to 0.
            if (recyclerView.canScrollVertically(-1)) {
                animateElevation(defaultElevation)
            } else {
                animateElevation(0f)
            }
        }

        fun animateElevation(newElevation: Float) {
            // Skips work when the header already sits at the target, e.g. on repeated scroll
            // events at the top.
            if (newElevation == headerContainer.elevation) {
                return
            }
            when {
                // Starts the raise only if it isn't already running. It cancels the lowering and
                // clears both animators' listeners, so a stale listener can't keep writing
                // elevation and listeners don't pile up across restarts.
                newElevation == defaultElevation && !elevationInAnimator.isRunning -> {
                    elevationOutAnimator.cancel()
                    elevationOutAnimator.removeAllUpdateListeners()
                    elevationInAnimator.removeAllUpdateListeners()
                    startAnimation(elevationInAnimator)
                }
                // Mirror of the raise case: cancels the raise and starts lowering unless the
                // lowering is already running.
                newElevation == 0f && !elevationOutAnimator.isRunning -> {
                    elevationInAnimator.cancel()
                    elevationOutAnimator.removeAllUpdateListeners()
                    elevationInAnimator.removeAllUpdateListeners()
                    startAnimation(elevationOutAnimator)
                }
            }
        }

        fun startAnimation(animator: ValueAnimator) {
            // A fresh update listener is added on each start, which is why animateElevation clears
            // listeners first.
            animator.addUpdateListener { onAnimationUpdate(it) }
            // 200 ms per transition.
            animator.duration = 200
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }

        private fun onAnimationUpdate(animation: ValueAnimator) {
            // Safe call because an update can fire after the header view is gone.
            headerContainer?.elevation = animation.animatedValue as Float
        }
    }
}
