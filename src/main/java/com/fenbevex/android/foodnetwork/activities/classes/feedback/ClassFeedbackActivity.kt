/*
 * Collects three ratings and optional free text, lets the view model decide when submit is
 * enabled, posts the feedback, then opens a next-up screen and closes. All inputs come from intent
 * extras written by newIntent: feedback link, next-up link, live flag and analytics data. Rating
 * and text listeners are registered in onResume and removed in onPause, so changes refresh the
 * submit state only while the screen is in front. The success event and the done button both call
 * openNextUp then finish; the next-up launch waits for a config emission, so it may run after
 * finish() has been called.
 */
package com.fenbevex.android.foodnetwork.activities.classes.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.nextup.NextUpClassActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.views.RateSelectorView
import org.koin.android.ext.android.inject
import timber.log.Timber

class ClassFeedbackActivity : ViewModelActivity<ClassFeedbackViewModel>(ClassFeedbackViewModel::class, R.layout.activity_classes_feedback), ViewTreeObserver.OnGlobalLayoutListener, TextWatcher, RateSelectorView.OnStateChangeListener {

    /**
     * Injected lazily through Koin and used only to wait for a config emission before launching
     * next-up.
     */
    private val configRepository: ConfigRepository by inject()

    override fun setupViews(savedInstanceState: Bundle?) {
        setupBaseViews()

        findViewById<RateSelectorView>(R.id.rate_overall).setTitle(getString(R.string.feedback_overall))
        findViewById<RateSelectorView>(R.id.rate_instructor).setTitle(getString(R.string.feedback_instructor))
        findViewById<RateSelectorView>(R.id.rate_stream).setTitle(getString(R.string.feedback_stream_quality))

        findViewById<Button>(R.id.submit_button).setOnClickListener { submitFeedback() }
        findViewById<ImageButton>(R.id.btn_done).setOnClickListener {
            openNextUp()
            finish()
        }

        // Analytics is set up only when the item extra is present; link data is tracked after
        // initAnalytics because trackLinkData does nothing without a tracker.
        intent.extras?.get("analytics_item_data")?.let {
            viewModel.initAnalytics(intent.extras?.get("review_of_live_class") as Boolean, it as CollectionItem)
            intent.extras?.get("analytics_link_data")?.let { linkData ->
                viewModel.trackLinkData(linkData as AnalyticsLinkData)
            }
        }
    }

    override fun observeViewModel(viewModel: ClassFeedbackViewModel) {
        // The button follows the view model value, which starts false.
        viewModel.getSubmitEnabled().observe(this, Observer { findViewById<Button>(R.id.submit_button).isEnabled = it })
        // Only a true value shows the toast.
        viewModel.getErrorEvent().observe(this, Observer {
            if (it) {
                showErrorToast()
            }
        })
        viewModel.getSuccessEvent().observe(this, Observer {
            if (it) {
                openNextUp()
                finish()
            }
        })
    }

    companion object {
        /**
         * The extra keys must match the ones read in setupViews, submitFeedback, openNextUp and
         * buildNextUpIntent; linkData and itemData may be null, and a null itemData skips all
         * analytics setup.
         */
        fun newIntent(context: Context, feedbackLink: String, nextUpLink: String, reviewOfLiveVideo: Boolean,linkData: AnalyticsLinkData?,itemData: CollectionItem?): Intent {
            val intent = Intent(context, ClassFeedbackActivity::class.java)
            intent.putExtra("extra_feedback_link", feedbackLink)
            intent.putExtra("extra_next_link", nextUpLink)
            intent.putExtra("analytics_link_data", linkData)
            intent.putExtra("review_of_live_class", reviewOfLiveVideo)
            intent.putExtra("analytics_item_data", itemData)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()

        // Passing this registers the activity for rating changes; onPause passes null so nothing
        // fires while paused.
        findViewById<RateSelectorView>(R.id.rate_overall).setOnStateChangeListener(this)
        findViewById<RateSelectorView>(R.id.rate_instructor).setOnStateChangeListener(this)
        findViewById<RateSelectorView>(R.id.rate_stream).setOnStateChangeListener(this)

        findViewById<EditText>(R.id.tv_text).addTextChangedListener(this)
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        findViewById<RateSelectorView>(R.id.rate_overall).setOnStateChangeListener(null)
        findViewById<RateSelectorView>(R.id.rate_instructor).setOnStateChangeListener(null)
        findViewById<RateSelectorView>(R.id.rate_stream).setOnStateChangeListener(null)

        findViewById<EditText>(R.id.tv_text).removeTextChangedListener(this)
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    /**
     * Only the final text matters, so the other two TextWatcher callbacks do nothing.
     */
    override fun afterTextChanged(text: Editable?) {
        refreshSubmitState()
    }

    /**
     * Runs on every layout pass; while the keyboard looks open the form scrolls to its bottom so
     * the lower fields stay in view.
     */
    override fun onGlobalLayout() {
        if (isKeyboardOpen()) {
            findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onSelectStateChanged() {
        refreshSubmitState()
    }

    private fun startNextActivity(link: String, isByForeignCountry: Boolean) {
        startActivity(buildNextUpIntent(link, isByForeignCountry))
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands any result requested by this screen's caller over to the
     * next-up activity; the link data is null when no analytics tracker was created.
     */
    fun buildNextUpIntent(link: String, isByForeignCountry: Boolean): Intent {
        val intent = NextUpClassActivity.createIntent(this, link, isByForeignCountry,this.intent.getBooleanExtra("review_of_live_class", false), viewModel.getLinkData())
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        return intent
    }

    private fun submitFeedback() {
        // Without a feedback link the tap does nothing and the button keeps its state.
        intent?.getStringExtra("extra_feedback_link")?.let {
            viewModel.submitFeedback(
                    it,
                    findViewById<RateSelectorView>(R.id.rate_overall).getSelectedState(),
                    findViewById<RateSelectorView>(R.id.rate_instructor).getSelectedState(),
                    findViewById<RateSelectorView>(R.id.rate_stream).getSelectedState(),
                    findViewById<EditText>(R.id.tv_text).text.toString(),itemData = intent.extras?.get("analytics_item_data"))
        }
    }

    private fun showErrorToast() {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    private fun openNextUp() {
        // A missing or empty next-up link skips navigation, while callers still finish this
        // screen.
        val link = intent.getStringExtra("extra_next_link")
        link?.let { nextUpLink ->
            if (nextUpLink.isNotEmpty()) {
                // True unless the overall rating is negative, so unselected and positive both give
                // true; it is read before subscribing, capturing the rating at tap time.
                val byForeignCountry = findViewById<RateSelectorView>(R.id.rate_overall).getSelectedState() != RateSelectorView.Rate.RATE_NEGATIVE
                // take(1) launches next-up on the first config emission only and ignores its
                // value; an error is logged and no screen opens.
                configRepository.presentationObservable()
                        .take(1)
                        .observeOnMainObservable()
                        .subscribe({ startNextActivity(nextUpLink, byForeignCountry) }, { Timber.e(it, "Unable to get config") })
            }
        }
    }

    /**
     * Treats a gap of more than 100 px between the root and the scroll view as an open keyboard: a
     * 1920 px root with a 1100 px scroll view gives 820, which counts as open.
     */
    private fun isKeyboardOpen(): Boolean {
        return findViewById<ScrollView>(R.id.scroll_view).rootView.height - findViewById<ScrollView>(R.id.scroll_view).height > 100
    }

    /**
     * Reads the current value of all four inputs on each call.
     */
    private fun refreshSubmitState() {
        viewModel.updateSubmitState(
                findViewById<RateSelectorView>(R.id.rate_overall).getSelectedState(),
                findViewById<RateSelectorView>(R.id.rate_instructor).getSelectedState(),
                findViewById<RateSelectorView>(R.id.rate_stream).getSelectedState(),
                findViewById<EditText>(R.id.tv_text).text.toString())
    }
}
