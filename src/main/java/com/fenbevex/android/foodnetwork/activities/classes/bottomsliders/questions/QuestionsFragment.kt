/*
 * Shows a list of questions and answers on a single-page ViewPager and, when built with a
 * questions URL, lets the user type and submit a question. The companion factories put an answers
 * URL, an optional questions URL, a show-questions flag and optional analytics link data into the
 * arguments, which later methods read back. The view model holds the state: observeViewModel maps
 * its loading, submitting, photo, list, login and answers-updated streams onto the views, then
 * starts the first answers load. The list view is created later by the pager, so list updates
 * reach it only once that page exists. Polling is switched on in onResume only when a questions
 * URL is present, and off in onPause.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.analytics.AnalyticsTracker
import com.fenbevex.android.foodnetwork.adapters.classes.questions.QuestionAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.questions.QuestionItem
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import java.io.Serializable

class QuestionsFragment : ViewModelFragment<QuestionsViewModel>(QuestionsViewModel::class, R.layout.fragment_questions), AnalyticsTracker {

    private val imageLoaderLazy: RequestManager by inject()

    private val networkManagerLazy: DeviceSessionProvider by inject()

    /**
     * Stays null until QuestionsPagerAdapter.instantiateItem builds the page, so the safe calls in
     * setLoading and updateAdapter do nothing before then.
     */
    private var recyclerView: RecyclerView? = null

    private var questionsAdapter: QuestionAdapter? = null

    /**
     * Runs on the keyboard's done action. It submits the typed text (empty if none) to the
     * questions URL, clears the field, then calls trackQandAOpen. Returning false leaves the event
     * unconsumed for default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val questionText = requireView().findViewById<EditText>(ResourceIds.questionEditText).text?.toString().orEmpty()
            viewModel.submitQuestion(getQuestionsUrl(), questionText)
            requireView().findViewById<EditText>(ResourceIds.questionEditText).clearFocus()
            requireView().findViewById<EditText>(ResourceIds.questionEditText).text.clear()
            viewModel.trackQandAOpen()
        }
        false
    }

    /**
     * The length check uses >= 280, so the alert opens on each change that leaves 280 or more
     * characters. Typing the 280th and then the 281st character opens it twice. Any non-empty text
     * calls trackQandAClose on every such change.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length >= QUESTION_MAX_CHARACTERS) showMaxLengthAlert()
            if (s.length > 0) viewModel.trackQandAClose()
        }

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    companion object {
        val TAG: String = QuestionsFragment::class.java.simpleName
        private const val KEY_ANSWERS_URL = "KEY_ANSWERS_URL"
        private const val KEY_QUESTIONS_URL = "KEY_QUESTIONS_URL"
        private const val KEY_SHOW_QUESTIONS = "KEY_SHOW_QUESTIONS"
        private const val ANALYTICS_LINK_DATA = "analytics_link_data"
        private const val QUESTION_MAX_CHARACTERS = 280
        private const val REQUEST_CODE_LOGIN = 201

        /**
         * Sets the flag to false and stores no questions URL, so initViews hides the input and
         * onResume keeps polling off.
         */
        fun newInstance(answersUrl: String, linkData: AnalyticsLinkData? = null) = QuestionsFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ANSWERS_URL, answersUrl)
                putBoolean(KEY_SHOW_QUESTIONS, false)
                putParcelable(ANALYTICS_LINK_DATA, linkData)
            }
        }

        /**
         * Sets the flag to true and stores the questions URL, so initViews shows the input and
         * onResume turns polling on when that URL is non-empty.
         */
        fun newInstanceWithQuestions(answersUrl: String, questionsUrl: String, linkData: AnalyticsLinkData?) = QuestionsFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ANSWERS_URL, answersUrl)
                putString(KEY_QUESTIONS_URL, questionsUrl)
                putBoolean(KEY_SHOW_QUESTIONS, true)
                putParcelable(ANALYTICS_LINK_DATA, linkData)
            }
        }
    }

    private fun showMaxLengthAlert() {
        val message = getString(R.string.max_question_length_message)
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes) { _, _ -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Swaps the input row for the placeholder; it is run from the answers-updated observer, which
     * removes itself after the first value.
     */
    private fun showSubmittedState() {
        with(requireView()) {
            findViewById<EditText>(ResourceIds.questionEditText).visibility = View.GONE
            findViewById<ImageView>(ResourceIds.userImage).visibility = View.GONE
            findViewById<View>(ResourceIds.questionInputPlaceholder).visibility = View.VISIBLE
        }
    }

    private fun shouldShowQuestions() = arguments?.getBoolean(KEY_SHOW_QUESTIONS).orFalse()

    /**
     * Starts login only while the fragment has a context, under REQUEST_CODE_LOGIN.
     */
    private fun launchAuth() {
        context?.run {
            startActivityForResult(AuthActivity.createIntent(this), REQUEST_CODE_LOGIN)
        }
    }

    override fun observeViewModel(viewModel: QuestionsViewModel) {
        // Loading, submitting and list changes all re-run updateEmptyState, because it reads the
        // current value of all three streams.
        viewModel.getLoadingState().observe(this) {
            setLoading(it)
            updateEmptyState()
        }
        viewModel.getIsSubmitting().observe(this) {
            updateEmptyState()
        }
        viewModel.getPhotoUrl().observe(this) { loadImage(it) }
        viewModel.getQuestions().observe(this) {
            updateAdapter(it)
            updateEmptyState()
        }
        viewModel.getLoginRequiredEvent().observe(this) { launchAuth() }
        viewModel.getAnswersUpdatedFlag().observe(this) {
            showSubmittedState()
            // Dropping the observers here makes the submitted state appear at most once per
            // observer registration.
            viewModel.getAnswersUpdatedFlag().removeObservers(this)
        }
        // Runs after every observer is registered, so the first loading and list values are not
        // missed.
        loadAnswers()
    }

    /**
     * Submitting wins over everything. With submitting true and an empty list, the submitted
     * layout shows and the no-questions layout hides. Missing values count as 0 or false, so a
     * list that is not loading and has no items shows the no-questions layout.
     */
    private fun updateEmptyState() {
        val hasItems = (viewModel.getQuestions().value?.size ?: 0) > 0
        val isSubmitting = viewModel.getIsSubmitting().value ?: false
        val isLoading = viewModel.getLoadingState().value ?: false

        when {
            isSubmitting -> {
                requireView().findViewById<View>(ResourceIds.submittedLayout).setVisible(true)
                requireView().findViewById<View>(ResourceIds.noQuestionsLayout).setVisible(false)
            }
            !hasItems && !isLoading -> {
                requireView().findViewById<View>(ResourceIds.submittedLayout).setVisible(false)
                requireView().findViewById<View>(ResourceIds.noQuestionsLayout).setVisible(true)
            }
            else -> {
                requireView().findViewById<View>(ResourceIds.submittedLayout).setVisible(false)
                requireView().findViewById<View>(ResourceIds.noQuestionsLayout).setVisible(false)
            }
        }
    }

    override fun buildEvent(item: Serializable) = viewModel.createQuestionsLinkData(item)

    override fun initViews(savedInstanceState: Bundle?) {
        // The pager gets its adapter here; the list view is created later, when the pager
        // instantiates its one page.
        requireView().findViewById<ViewPager>(ResourceIds.questionsViewPager).apply {
            ViewCompat.setNestedScrollingEnabled(this, true)
            adapter = QuestionsPagerAdapter()
        }

        if (shouldShowQuestions()) {
            requireView().findViewById<EditText>(ResourceIds.questionEditText).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ResourceIds.userImage).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ResourceIds.questionEditText).apply {
                setOnEditorActionListener(editorActionListener)
                addTextChangedListener(textWatcher)
            }
        } else {
            requireView().findViewById<EditText>(ResourceIds.questionEditText).visibility = View.GONE
            requireView().findViewById<ImageView>(ResourceIds.userImage).visibility = View.GONE
        }

        // This must come after the block above, because that block may have just made the image
        // visible. Guests never see it, even when questions are shown.
        if (networkManager.isGuest()) {
            requireView().findViewById<ImageView>(ResourceIds.userImage).visibility = View.GONE
        }
    }

    /**
     * Does nothing unless link data was passed to a factory.
     */
    override fun sendEvent(item: Serializable) {
        arguments?.apply {
            getParcelable<AnalyticsLinkData>(ANALYTICS_LINK_DATA)?.let { linkData ->
                viewModel.trackLinkData(linkData, item as CollectionItem)
            }
        }
    }

    /**
     * Returns an empty string when no URL was stored.
     */
    private fun getAnswersUrl(): String =
        arguments?.getString(KEY_ANSWERS_URL).orEmpty()

    private fun getQuestionsUrl(): String =
        arguments?.getString(KEY_QUESTIONS_URL).orEmpty()

    private val imageLoader: RequestManager
        get() = imageLoaderLazy

    private val networkManager: DeviceSessionProvider
        get() = networkManagerLazy

    /**
     * An empty answers URL skips the request entirely.
     */
    private fun loadAnswers() {
        val answersUrl = getAnswersUrl()
        if (answersUrl.isNotEmpty()) {
            viewModel.loadAnswers(answersUrl)
        }
    }

    /**
     * Public hook for callers to reload the answers with the same URL.
     */
    fun refreshQuestions() {
        loadAnswers()
    }

    /**
     * Loads the photo with Glide, circle-cropped, into the user image view.
     */
    private fun loadImage(url: String) {
        imageLoader
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(ResourceIds.userImage))
    }

    /**
     * The loading view and the list are shown inversely. The list part is skipped while the page
     * does not exist yet.
     */
    private fun setLoading(isLoading: Boolean) {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView).setVisible(isLoading)
        recyclerView?.setVisible(!isLoading)
    }

    /**
     * Paired with onResume so polling runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setPolling(false)
    }

    override fun onResume() {
        super.onResume()
        // For example, a fragment from newInstance has no questions URL, so polling stays off.
        val urlExists = getQuestionsUrl().isNotEmpty()
        viewModel.setPolling(urlExists)
    }

    private fun updateAdapter(questions: List<QuestionItem>) {
        // A list that arrives before the pager has created its page is skipped here;
        // instantiateItem submits the current list when it creates the page.
        if (recyclerView?.adapter != null) {
            questionsAdapter?.submitList(questions)
        }
    }

    inner class QuestionsPagerAdapter : PagerAdapter() {

        /**
         * One page only, which holds the question list.
         */
        override fun getCount(): Int = 1

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each call builds a new list view and adapter and replaces both fields. context!!
            // requires the fragment to be attached.
            recyclerView = RecyclerView(context!!).apply {
                questionsAdapter = QuestionAdapter(imageLoader)
                adapter = questionsAdapter
                // Hands over a list that arrived before this page existed, since updateAdapter
                // skipped it.
                viewModel.getQuestions().value?.let { questionsAdapter?.submitList(it) }
                layoutManager = LinearLayoutManager(this@QuestionsFragment.context)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            container.addView(recyclerView)
            return recyclerView!!
        }

        /**
         * The page key is the view itself, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view; the fragment's recyclerView field still refers to it.
            container.removeView(obj as View)
        }
    }
}
