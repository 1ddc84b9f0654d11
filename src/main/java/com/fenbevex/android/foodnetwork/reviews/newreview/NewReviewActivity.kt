/*
 * Hosts a screen where the user rates a recipe, writes a review and sends it through
 * NewReviewPresenter. onCreate reads the recipe id, review URL and optional preset rating from the
 * launching Intent into one mutable NewReview. It then wires the text field and rating bar so
 * every edit updates that object and recomputes a NewReviewState. applyState maps each state to a
 * set of shown and hidden views; within this class, SUBMITTING and SUBMITTED are reached only
 * through initPresenter and unregisterNetworkReceiver. Leaving via the home item asks for
 * confirmation once something has been entered, and analytics screens are tracked on open and on
 * reaching SUBMITTED.
 */
package com.fenbevex.android.foodnetwork.reviews.newreview

import com.fenbevex.android.foodnetwork.app.App
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.jakewharton.rxbinding.widget.RxTextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity
import com.fenbevex.android.foodnetwork.interfaces.ContentView
import com.fenbevex.android.foodnetwork.interfaces.OnHomeKeyPressed
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.util.ViewUtils

import nucleus.factory.RequiresPresenter

import rx.subscriptions.CompositeSubscription

/**
 * Nucleus builds the NewReviewPresenter named in the annotation, and submitClickListener reaches
 * it through presenter.
 */
@RequiresPresenter(NewReviewPresenter::class)
class NewReviewActivity : BaseAnalyticsActivity<NewReviewPresenter, ContentItem>(), ContentView<ContentItem> {
    /**
     * Must be assigned before subscribeNetworkTimer runs, because applyState uses it there; an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewUtils: ViewUtils

    /**
     * Last applied state; dismissSnackbar reads it to decide whether closing needs confirmation.
     */
    private var state = NewReviewState.EMPTY
    /**
     * The one review instance; the listeners mutate it in place and postReview receives this same
     * object.
     */
    private val review = NewReview()

    /**
     * Holds the text-change subscription created in subscribeNetworkTimer.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_review)
        toolbar = findViewById(R.id.newReviewToolbar)

        setupToolbar()

        toolbar.setNavigationIcon(R.drawable.ic_close)

        // Missing extras become empty strings rather than null, matching the NewReview defaults.
        review.recipeId = intent.extras?.getString(KEY_RECIPE_ID) ?: ""
        review.createRecipeUrl = intent.extras?.getString(KEY_RECIPE_REVIEW) ?: ""
        // The rating passes through intOrZero to reach the non-null Int field; without a preset
        // extra, getInt falls back to 0.
        review.rating = intent.extras?.getInt(KEY_RATING_PRESET, 0).intOrZero()

        // Both bars get the preset, so the thanks panel shows the same stars the user started
        // from.
        findViewById<SimpleRatingBar>(R.id.reviewNewNewReviewRating).rating = review.rating.toFloat()
        findViewById<SimpleRatingBar>(R.id.reviewNewNewReviewRatingThanks).rating = review.rating.toFloat()

        // Must run after the preset lines, since its final updateState derives the first state
        // from them: a preset of 4 with empty text gives RATING.
        subscribeNetworkTimer()

        trackOpenScreen()

    }

    private fun subscribeNetworkTimer() {

        // textChanges emits the current text on subscription and again on each edit; every
        // emission copies into review.text and recomputes the state.
        subscriptions.add(RxTextView.textChanges(findViewById<EditText>(R.id.reviewNewNewReviewEditText)).subscribe({
            review.text = it.toString()
            updateState(review)
        }))

        findViewById<SimpleRatingBar>(R.id.reviewNewNewReviewRating).setOnRatingBarChangeListener(ratingListener)
        findViewById<TextView>(R.id.reviewNewNewReviewSubmit).setOnClickListener(submitClickListener)

        updateState(review)
    }

    private val ratingListener = object : SimpleRatingBar.OnRatingBarChangeListener {
        override fun onRatingChanged(bar: SimpleRatingBar, rating: Float, fromUser: Boolean) {
            // toInt truncates, so 3.5 becomes 3 and 0.5 becomes 0, which updateState treats as no
            // rating.
            review.rating = rating.toInt()
            findViewById<SimpleRatingBar>(R.id.reviewNewNewReviewRatingThanks).rating = rating
            updateState(review)

        }
    }

    private val submitClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends the shared review; the keyboard is hidden afterwards only when some view holds
            // focus, because currentFocus can be null.
            presenter.postReview(review)
            if (currentFocus != null) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

    /**
     * The home item is routed to dismissSnackbar and returns false; every other item goes to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem?) =
            if (item != null && item.itemId == android.R.id.home) {
                dismissSnackbar()
                false
            } else super.onOptionsItemSelected(item)

    private fun dismissSnackbar() {
        // EMPTY and SUBMITTED close at once. States with entered content open a dialog where only
        // the negative choice finishes. SUBMITTING falls to else, so closing is ignored while the
        // request runs.
        when (state) {
            NewReviewState.EMPTY, NewReviewState.SUBMITTED -> finish()
            NewReviewState.RATING, NewReviewState.RATING_AND_TEXT, NewReviewState.TEXT -> MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .positiveText(2131886330)
                    .negativeText(2131886329)
                    .content(2131886328)
                    .positiveColor(resources.getColor(R.color.actionBarColor))
                    .negativeColor(resources.getColor(R.color.actionBarColor))
                    .onNegative(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            finish()
                        }
                    })
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {

                        }
                    })
                    .show()
            else -> {
                //loading no action
            }
        }

    }

    override fun setupToolbar() {
        super.setupToolbar()
        // This home handler finishes directly, without the confirmation dialog used by
        // onOptionsItemSelected.
        setHomeNavigation(R.drawable.ic_close, object : OnHomeKeyPressed {
            override fun onHomeKeyPressed() {
                finish()
            }
        })
    }

    override fun handleHomeButton() {

    }

    /**
     * Screen name and action bar title come from the same string resource.
     */
    override fun getScreenName(): String {
        return resources.getString(R.string.review_new_create_title)
    }

    override fun getActionBarTitle(): String {
        return resources.getString(R.string.review_new_create_title)
    }

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    override fun injectDependencies() {
        App.getAppComponent().inject(this)
    }

    /**
     * Picks the state from two tests, non-empty text and rating above 0. For example, "ok" with 0
     * gives TEXT, "" with 2 gives RATING, and "" with 0 gives EMPTY. Whitespace counts as text,
     * since length is checked untrimmed.
     */
    private fun updateState(review: NewReview) {
        if (review.text.length > 0 && review.rating > 0) {
            applyState(NewReviewState.RATING_AND_TEXT)
        } else if (review.text.length > 0 && review.rating == 0) {
            applyState(NewReviewState.TEXT)
        } else if (review.text.length == 0 && review.rating > 0) {
            applyState(NewReviewState.RATING)
        } else {
            applyState(NewReviewState.EMPTY)
        }

    }

    /**
     * The state is stored before the views change. Each branch shows and hides a fixed set, and
     * any view it does not name keeps its current visibility.
     */
    private fun applyState(newState: NewReviewState) {
        state = newState

        when (newState) {
            // EMPTY and RATING show the same views: Submit stays hidden until some text exists, so
            // a rating alone cannot be sent.
            NewReviewState.EMPTY -> {
                viewUtils.showView(findViewById<LinearLayout>(R.id.reviewNewReviewBlock))
                viewUtils.hideViews(
                        findViewById<ProgressBar>(R.id.reviewNewNewReviewProgressBar),
                        findViewById<TextView>(R.id.reviewNewNewReviewSubmit),
                        findViewById<LinearLayout>(R.id.reviewNewReviewThanks)
                )
            }
            NewReviewState.RATING -> {
                viewUtils.showView(findViewById<LinearLayout>(R.id.reviewNewReviewBlock))
                viewUtils.hideViews(
                        findViewById<ProgressBar>(R.id.reviewNewNewReviewProgressBar),
                        findViewById<TextView>(R.id.reviewNewNewReviewSubmit),
                        findViewById<LinearLayout>(R.id.reviewNewReviewThanks)
                )
            }
            // These states reveal Submit and hide the progress bar, leaving the input block and
            // thanks panel as they were.
            NewReviewState.TEXT,
            NewReviewState.RATING_AND_TEXT -> {
                viewUtils.showView(findViewById<TextView>(R.id.reviewNewNewReviewSubmit))
                viewUtils.hideViews(findViewById<ProgressBar>(R.id.reviewNewNewReviewProgressBar))
            }
            // Hides the input block, recommendation and Submit while the progress bar shows.
            NewReviewState.SUBMITTING -> {
                viewUtils.showView(findViewById<ProgressBar>(R.id.reviewNewNewReviewProgressBar))
                viewUtils.hideViews(findViewById<TextView>(R.id.reviewNewNewReviewSubmit))

                viewUtils.hideViews(
                        findViewById<TextView>(R.id.reviewNewNewReviewSubmit),
                        findViewById<View>(R.id.reviewNewReviewBottomLine),
                        findViewById<LinearLayout>(R.id.reviewNewReviewBlock),
                        findViewById<TextView>(R.id.reviewNewNewReviewRecommendation)
                )
            }
            // Shows only the thanks panel, then records the confirmation screen through
            // unsubscribeNetwork.
            NewReviewState.SUBMITTED -> {
                viewUtils.showView(findViewById<LinearLayout>(R.id.reviewNewReviewThanks))

                viewUtils.hideViews(
                        findViewById<TextView>(R.id.reviewNewNewReviewSubmit),
                        findViewById<ProgressBar>(R.id.reviewNewNewReviewProgressBar),
                        findViewById<View>(R.id.reviewNewReviewBottomLine),
                        findViewById<LinearLayout>(R.id.reviewNewReviewBlock),
                        findViewById<TextView>(R.id.reviewNewNewReviewRecommendation)
                )

                unsubscribeNetwork()
            }
        }
    }

    /**
     * The only path into SUBMITTED, which also fires the confirmation analytics.
     */
    fun unregisterNetworkReceiver() {
        applyState(NewReviewState.SUBMITTED)
    }

    /**
     * The only path into SUBMITTING, which hides the form and shows progress.
     */
    fun initPresenter() {
        applyState(NewReviewState.SUBMITTING)
    }

    /**
     * Runs from onCreate, so every creation of the activity logs one open event.
     */
    fun trackOpenScreen() {
        analyticsManager.trackScreen(ScreenData.Builder("Open Create Reviews Page")
                .deepheading1("Recipes")
                .deepheading2("Reviews")
                .deepheading3("Recipe Review")
                .s17("Create Review")
                .s18("Create Review")
                .s20("Recipe Tools")
                .s21("Create Review")
                .s23("N/A")
                .eventName("Read Reviews:Write a Review")
                .custom2("Create Review")
                .build())
    }

    /**
     * Runs each time SUBMITTED is applied; no guard stops repeated calls from logging again.
     */
    fun unsubscribeNetwork() {
        analyticsManager.trackScreen(ScreenData.Builder("Create Review Thanks Confirm Screen")
                .deepheading1("Recipes")
                .deepheading2("Reviews")
                .deepheading3("Recipe Review")
                .s17("Create Review Confirmation")
                .s18("Create Review Confirmation")
                .s20("Recipe Tools")
                .s21("Create Review Complete")
                .s23("N/A")
                .eventName("Read Reviews:Write a Review")
                .custom2("Create Review Confirmation")
                .build())
    }

    companion object {

        /**
         * The keys are private, so the two builders below are the only way to set the extras
         * onCreate reads.
         */
        private const val KEY_RECIPE_ID = "KEY_RECIPE_ID"
        private const val KEY_RECIPE_REVIEW = "KEY_RECIPE_REVIEW"
        private const val KEY_RATING_PRESET = "KEY_RATING_PRESET"


        /**
         * Carries no rating extra, so the screen starts at rating 0 in EMPTY.
         */
        fun createIntent(context: Context, recipeId: String, recipeReview: String): Intent {
            val intent = Intent(context, NewReviewActivity::class.java)
            intent.putExtra(KEY_RECIPE_ID, recipeId)
            intent.putExtra(KEY_RECIPE_REVIEW, recipeReview)
            return intent
        }

        /**
         * The float is truncated before storing: 4.7 becomes 4.
         */
        fun createIntentWithRating(context: Context, recipeId: String, recipeReview: String, rating: Float): Intent {
            val intent = createIntent(context, recipeId, recipeReview)
            intent.putExtra(KEY_RATING_PRESET, rating.toInt())
            return intent
        }

        /**
         * updateState derives the first four from content; the last two are set only by the public
         * methods.
         */
        enum class NewReviewState {
            EMPTY, RATING, RATING_AND_TEXT, TEXT, SUBMITTING, SUBMITTED
        }

        /**
         * The defaults give a blank review with rating 0, which maps to EMPTY.
         */
        data class NewReview(var rating: Int = 0, var text: String = "", var recipeId: String = "", var createRecipeUrl: String = "")
    }

}
