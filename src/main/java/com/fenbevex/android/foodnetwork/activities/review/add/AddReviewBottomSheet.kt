/*
 * A bottom sheet for writing, updating or deleting a recipe review made of a star rating and free
 * text. At setup it reads its arguments to pick update-and-delete or submit-only mode. It then
 * restores the fields from saved state, or asks the view model to load the recipe by its link.
 * View model LiveData drive the loading spinner, the content and two overlays; showing either
 * overlay also notifies an AddReviewNavigator host, which is the parent fragment or else the
 * activity.
 */
package com.fenbevex.android.foodnetwork.activities.review.add

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.utils.extensions.preventParentScrollOnTouch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.dialog.RemoveConfirmationDialog
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_add_recipe_review.*
import timber.log.Timber

class AddReviewBottomSheet : BaseBottomSheetDialogFragment<AddReviewViewModel>(AddReviewViewModel::class, FragmentViewModelOwner.SELF) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog is built, so that
        // BottomSheetDialogStyle applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_recipe_review, container, false)
    }

    /**
     * Each LiveData feeds exactly one view method. Observing with viewLifecycleOwner stops
     * delivery once the view is destroyed, so the callbacks never touch views that no longer
     * exist.
     */
    override fun bindViewModel(viewModel: AddReviewViewModel) {
        viewModel.loadingVisibleData.observe(viewLifecycleOwner, Observer(::setLoadingVisibility))
        viewModel.ratingSheetData.observe(viewLifecycleOwner, Observer(::setContentVisibility))
        viewModel.submitVisibleData.observe(viewLifecycleOwner, Observer(::showThanksGivingState))
        viewModel.retryVisibleData.observe(viewLifecycleOwner, Observer(::showRemoveConfirmationState))
        viewModel.reviewModelLive.observe(viewLifecycleOwner, Observer(::onReviewModelChanged))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores what is on screen now, with the rating cut to an Int, so that setupView can
        // refill the fields after recreation instead of loading the recipe again.
        outState.putParcelable(ARG_REVIEW_MODEL, buildReviewModel())
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A host (the parent sheet, else the activity) without the navigator is only logged; the
        // submit and cancel callbacks are then skipped.
        if ((parentFragment ?: activity) !is AddReviewNavigator) {
            Timber.d("Host does not implement ${AddReviewNavigator::class.qualifiedName}")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        // With no state argument the sheet opens in edit mode (Dismissed), which shows the delete button.
        val reviewState: AddReviewState = requireArguments().getParcelable(ARG_REVIEW_STATE) ?: AddReviewState.Dismissed
        applyReviewState(reviewState)

        // On recreation the fields come from the saved bundle and loadRecipe is skipped. On first
        // open loadRecipe gets the link argument, or "" if it is missing. The !! relies on
        // onSaveInstanceState always putting the model.
        savedInstanceState?.run {
            val reviewModel = getParcelable<ReviewModelView>(ARG_REVIEW_MODEL)
            populateReviewFields(reviewModel!!)
        } ?: run {
            val recipeLink = requireArguments().getString(ARG_RECIPE_LINK, "")
            viewModel.loadRecipe(recipeLink)
        }

        submitButton.setOnClickListener(::onSubmitClicked)
        btnDelete.setOnClickListener(::onRemoveClicked)
        closeButton.setOnClickListener(::onCloseClicked)
        stateRemoveCancel.setOnClickListener(::onCancelClicked)
        stateRemoveDone.setOnClickListener(::onDoneClicked)

        // Only onTextChanged does any work. Every keystroke re-checks whether submit should be
        // enabled.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButtonState()
            }
        })

        editText.preventParentScrollOnTouch()
        ratingBar.setOnRatingBarChangeListener(SimpleRatingBar.OnRatingBarChangeListener(
            ::onRatingChanged
        ))
    }

    /**
     * The parameters are ignored, because updateSubmitButtonState reads the rating back from
     * ratingBar itself.
     */
    private fun onRatingChanged(ratingBar: SimpleRatingBar?, rating: Float, isUserRating: Boolean) {
        updateSubmitButtonState()
    }

    private fun showRemoveDialog() {

        val callback = object : RemoveConfirmationDialog.Callback {
            override fun onDismiss() {
            }

            // Confirming sends the delete to the view model and relabels the close button. The
            // sheet stays open so it can show the outcome.
            override fun onConfirm() {
                viewModel.onDeleteReviewClicked()
                closeButton.text = getString(R.string.close)
            }
        }

        val dialog = RemoveConfirmationDialog.newInstance(
            callback,
            RemoveConfirmationDialog.ConfirmationDialogType.ReviewRemove
        )
        // fragmentManager is null when the fragment is not attached, and in that case the
        // confirmation dialog is silently not shown.
        fragmentManager?.let {
            dialog.show(it, RemoveConfirmationDialog.dialogTag())
        }
    }

    private fun onSubmitClicked(v: View) {
        val reviewModelView = buildReviewModel()
        viewModel.onSubmitClicked(reviewModelView)
    }

    private fun onRemoveClicked(v: View) {
        showRemoveDialog()
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onDoneClicked(v: View) {
        dismiss()
    }

    private fun setLoadingVisibility(visible: Boolean) {
        loadingView.visibility = if (visible) VISIBLE else GONE
    }

    private fun setContentVisibility(visible: Boolean) {
        reviewContent.visibility = if (visible) VISIBLE else INVISIBLE
        updateSubmitButtonState()
    }

    /**
     * When true, this relabels close, animates the thanks overlay in and tells the host once for
     * each true emission. When false, the overlay is hidden at once with no animation and no host
     * call.
     */
    private fun showThanksGivingState(visible: Boolean) {
        if (visible) {
            closeButton.text = getString(R.string.close)
            animateLayoutIn(thanksGivingLayout, visible)
            val navigator = (parentFragment ?: activity) as? AddReviewNavigator

            navigator?.onReviewSubmitted()
        } else {
            thanksGivingLayout.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * This mirrors showThanksGivingState for the remove-confirmation overlay, but calls
     * onReviewCancelled on the host.
     */
    private fun showRemoveConfirmationState(visible: Boolean) {
        if (visible) {
            closeButton.text = getString(R.string.close)
            animateLayoutIn(removeConfirmationLayout, visible)
            val navigator = (parentFragment ?: activity) as? AddReviewNavigator
            navigator?.onReviewCancelled()
        } else {
            removeConfirmationLayout.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * The layout starts fully transparent and 80 px lower, then slides up and fades in over 500 ms
     * with deceleration. Its visibility is set by the listener when the animation starts, and both
     * callers pass true.
     */
    private fun animateLayoutIn(layout: LinearLayout, isVisible: Boolean) {
        val animatorListener = RevealAnimatorListener(layout, isVisible)
        layout.alpha = 0f
        layout.translationY = 80f
        layout.animate()
            .translationY(0f)
            .alpha(1.0f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun onReviewModelChanged(reviewModelView: ReviewModelView?) {
        // Any model the view model emits overwrites whatever the user has already typed or rated.
        populateReviewFields(reviewModelView!!)
    }

    private fun updateSubmitButtonState() {
        val rating = ratingBar.rating
        val reviewText = editText.text

        // Submit needs a rating or some text. For example, rating 0 with empty text is disabled,
        // rating 0.5 with no text is enabled, and rating 0 with text "a" is enabled.
        submitButton.isEnabled = rating > 0.toFloat() || reviewText.isNotEmpty()
    }

    private fun populateReviewFields(reviewModelView: ReviewModelView) {
        // The stored rating is an Int, so the bar can only be restored to whole stars.
        ratingBar.rating = reviewModelView.rating.toFloat()
        editText.setText(reviewModelView.content)
        // Moves the cursor to the end of the restored text.
        editText.setSelection(reviewModelView.content.length)
        updateSubmitButtonState()
    }

    private fun buildReviewModel(): ReviewModelView {
        val rating = ratingBar.rating
        val description = editText.text
        // toInt truncates the rating, so 3.5 stars is sent as 3 and 0.5 is sent as 0. That means a
        // half-star alone enables submit but is submitted as a zero rating.
        return ReviewModelView(rating.toInt(), description.toString())
    }

    /**
     * Dismissed (the user's own review reopened) offers update and delete. Saved offers only submit.
     */
    private fun applyReviewState(reviewState: AddReviewState) {
        // The when covers Dismissed and Saved. Any other state leaves the button text and delete
        // visibility as the layout defines them.
        when(reviewState) {
            AddReviewState.Dismissed -> {
                submitButton.text = getString(R.string.reviews_new_review_update_your_review)
                btnDelete.visibility = VISIBLE
            }
            AddReviewState.Saved -> {
                submitButton.text = getString(R.string.reviews_new_review_submit_your_review)
                btnDelete.visibility = GONE
            }
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, setupView and onSaveInstanceState, so a rename has
         * to stay consistent across all three.
         */
        private const val ARG_RECIPE_LINK = "arg_recipe_link"
        private const val ARG_REVIEW_STATE = "arg_review_state"
        private const val ARG_REVIEW_MODEL = "arg_review_model"

        /**
         * This is the intended way to create the sheet. setupView calls requireArguments, which
         * throws if a fragment built without this bundle is shown.
         */
        fun newInstance(recipeLink: String, reviewState: AddReviewState): BottomSheetDialogFragment {
            val bundle = Bundle()
            val fragment = AddReviewBottomSheet()
            bundle.putString(ARG_RECIPE_LINK, recipeLink)
            bundle.putParcelable(ARG_REVIEW_STATE, reviewState)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Makes the target layout visible, or gone, as the reveal animation starts. At the end or on
     * cancel it strips all listeners from the animator it is given.
     */
    class RevealAnimatorListener(val layout: LinearLayout, private val visible: Boolean): Animator.AnimatorListener{

        override fun onAnimationRepeat(animation: Animator) {
            //no-op
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeAllListeners()

        }

        override fun onAnimationCancel(animation: Animator) {
            animation.removeAllListeners()
        }

        override fun onAnimationStart(animation: Animator) {

            layout.visibility = if (visible) VISIBLE else GONE
        }


    }


}
