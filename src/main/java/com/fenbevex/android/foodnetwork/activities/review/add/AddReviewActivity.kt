/*
 * Screen for writing a recipe review. The typed text feeds the view model, whose LiveData decides
 * whether the submit button is shown and enabled, and whether the screen switches to its thank-you
 * state. The recipe link arrives as an intent extra and is used to fetch reviews when the view
 * model is bound. Leaving always goes through finishReview, which logs an analytics event before
 * closing. A deleteStatus emission opens the auth screen, and a RESULT_OK for request code 1
 * submits again.
 */
package com.fenbevex.android.foodnetwork.activities.review.add

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import androidx.lifecycle.Observer as LiveDataObserver
import unnamed.Resource

class AddReviewActivity : ViewModelActivity<AddReviewViewModel>(AddReviewViewModel::class, R.layout.activity_add_review) {
    companion object {
        /**
         * Shared by createIntent and bindViewModel; both sides must use this key for the link to
         * arrive.
         */
        private const val EXTRA_RECIPE_API_LINK = "extra_recipe_api_link"

        fun createIntent(
            context: Context,
            recipeApiLink: String
        ): Intent =
            Intent(context, AddReviewActivity::class.java).apply {
                putExtra(EXTRA_RECIPE_API_LINK, recipeApiLink)
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke passes the full current text, so the view model works out submit
                // visibility again each time.
                viewModel.updateSubmitEnabled(s.toString())
            }
        })
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { submitReview() }
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { confirmExit() }
        findViewById<Button>(R.id.btnShareRecipe).setOnClickListener {
            viewModel.maybeShareRecipe(this)
        }
        requestInputFocus()
    }

    /**
     * Logs one event before closing. It logs the create-start event when the exit dialog's delete
     * button was pressed. Otherwise it logs a review-click event, with shareClick true while the
     * share button is hidden, which is outside the thank-you state.
     */
    private fun finishReview(addStartMode: Boolean = false) {
        if (addStartMode) {
            viewModel.trackCreateReviewStart()
        } else {
            viewModel.trackReviewClick(shareClick = findViewById<Button>(R.id.btnShareRecipe).visibility == View.GONE)
        }
        // Calls the base back handling directly, because this class's own onBackPressed routes
        // here and calling it would loop.
        super.onBackPressed()
    }

    private fun requestInputFocus() {
        // Focus and the soft keyboard are requested only on API level 28; on every other level the
        // field keeps its default focus behaviour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (findViewById<EditText>(R.id.editText).requestFocus()) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(findViewById<EditText>(R.id.editText), InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    private fun confirmExit() {
        // The value is a nullable Boolean. If nothing has been posted yet, neither branch matches
        // and the close tap does nothing. True, meaning the submit button is showing, asks the
        // user before leaving.
        val enabled = viewModel.submitEnabledLiveData.value
        when (enabled) {
            true -> showExitDialog()
            false -> finishReview()
        }
    }

    private fun showExitDialog() {
        // Only the negative (delete) button has an action; the positive button just dismisses the
        // dialog and leaves the draft in place.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> finishReview(true)
            }
        }
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.reviews_new_review_notification)
            setMessage(R.string.new_review_dialog_message)
            setPositiveButton(R.string.new_review_dialog_continue, dialogClickListener)
            setNegativeButton(R.string.new_review_dialog_delete, dialogClickListener)
        }
        builder.create().apply {
            val colorPrimary = ContextCompat.getColor(this@AddReviewActivity, R.color.textColorPrimary)
            val colorAction = ContextCompat.getColor(this@AddReviewActivity, R.color.textColorActionPositive)
            // Button colours are set in the show listener because getButton has no buttons to
            // return before the dialog is shown.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorPrimary)
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorAction)
            }
            // Skips showing when the activity is already finishing, where attaching a dialog
            // window would fail.
            if (!isFinishing) {
                show()
            }
        }
    }

    private fun openAuth() {
        startActivityForResult(AuthActivity.createIntent(this), 1)
    }

    private fun submitReview() {
        val reviewText = (findViewById<EditText>(R.id.editText).text).toString()
        // The rating bar's float value is truncated, so 3.5 stars is sent as 3.
        val rating = findViewById<SimpleRatingBar>(R.id.ratingBar).rating.toInt()
        viewModel.postReview(reviewText, rating)
        viewModel.submitReview(reviewText, rating)
    }

    override fun bindViewModel(viewModel: AddReviewViewModel) {
        // May be null when the extra was not set; it is passed to fetchReviews as is.
        val recipeApiLink = intent.getStringExtra(EXTRA_RECIPE_API_LINK)
        viewModel.fetchReviews(recipeApiLink)
        // Any emission is treated as a failure; the Unit payload carries no detail, so the message
        // is always the generic one.
        viewModel.submitStatus.observe(this, object : LiveDataObserver<Unit> {
            override fun onChanged(data: Unit) {
                val message =
                    getString(R.string.oops_smth_went_wrong)
                createErrorSnackbar(findViewById<ConstraintLayout>(R.id.recipeReviewsParent), message).show()
            }
        })
        viewModel.submitInProgress.observe(this, object : LiveDataObserver<Boolean> {
            override fun onChanged(data: Boolean) {
                // True switches to the thank-you state: the input and its label are hidden, the
                // rating bar becomes read-only, and the confirmation text and share button appear.
                // False restores the editing layout.
                if (data) {
                    viewModel.trackConfirmationView()
                    findViewById<TextView>(R.id.tvTitle).let {
                        it.setText(R.string.reviews_new_review_thanks)
                    }
                } else {
                    findViewById<TextView>(R.id.tvTitle).let {
                        it.setText(R.string.reviews_new_review_question)
                    }
                }
                findViewById<EditText>(R.id.editText).visibility = if (data) View.GONE else View.VISIBLE
                findViewById<SimpleRatingBar>(R.id.ratingBar).setIndicator(data)
                findViewById<TextView>(R.id.tvReviewSubmit).visibility = if (data) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.btnShareRecipe).visibility = if (data) View.VISIBLE else View.GONE
                findViewById<View>(R.id.divider).visibility = if (data) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv1).visibility = if (data) View.GONE else View.VISIBLE
            }
        })
        // Controls visibility only; editEnabledLiveData below separately controls whether the
        // visible button can be tapped.
        viewModel.submitEnabledLiveData.observe(this, object : LiveDataObserver<Boolean> {
            override fun onChanged(data: Boolean) {
                findViewById<Button>(R.id.btnSubmit).visibility = if (data) View.VISIBLE else View.GONE
            }
        })
        viewModel.editEnabledLiveData.observe(this, object : LiveDataObserver<Boolean> {
            override fun onChanged(data: Boolean) {
                findViewById<Button>(R.id.btnSubmit).isEnabled = data
            }
        })
        viewModel.deleteStatus.observe(this, object : LiveDataObserver<Unit> {
            override fun onChanged(data: Unit) {
                // A successful result from the auth screen comes back through onActivityResult and
                // submits again with the text and rating present at that moment.
                openAuth()
            }
        })
        viewModel.recipeReviewsState.observe(this, object : LiveDataObserver<Resource<CollectionItem>> {
            override fun onChanged(data: Resource<CollectionItem>) {
                when (data) {
                    is Resource.Error -> {
                    }
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        // Only a successful load is tracked; errors and loading have no visible
                        // effect.
                        viewModel.trackReviewOpen()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled auth screen, leaves the screen as it is
        // without submitting.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        submitReview()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back skips the exit confirmation that the close button can show and closes straight away
        // with the review-click event.
        finishReview()
    }
}
