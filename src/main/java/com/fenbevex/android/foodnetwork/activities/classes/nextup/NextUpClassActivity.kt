/*
 * Shows the "next up" class screen: a list of classes filled from a repository response, with
 * close and class-tap handling that attaches analytics link data. The caller builds the launch
 * intent with createIntent. The live flag in that intent becomes the view model's creation
 * parameter, and the link, feedback flag and incoming analytics are read back when the view model
 * is observed. Each response emission refreshes the adapter and, if incoming link data was
 * supplied, records a page load for it. Closing hands close-event analytics back to the caller as
 * the activity result.
 */
package com.fenbevex.android.foodnetwork.activities.classes.nextup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.SaveListener
import com.fenbevex.android.foodnetwork.adapters.classes.nextup.NextUpAdapter
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_classes_next_up.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NextUpClassActivity :
        ViewModelActivity<NextUpViewModel>(NextUpViewModel::class, R.layout.activity_classes_next_up),
        CloseClickListener,
        SaveListener,
        ClassClickListener {

    companion object {
        /**
         * The extra keys written here must match the ones read in viewModel, observeViewModel and
         * bindNextUpResponse. A null linkData leaves that extra empty, so bindNextUpResponse later
         * tracks no link click.
         */
        fun createIntent(
                context: Context,
                nextUpLink: String,
                feedbackPositive: Boolean,
                isLive: Boolean,
                linkData: AnalyticsLinkData?,
        ): Intent {
            val intent = Intent(context, NextUpClassActivity::class.java)
            intent.putExtra("extra_next_up", nextUpLink)
            intent.putExtra("extra_feedback_positive", feedbackPositive)
            intent.putExtra("analytics_link_data", linkData)
            intent.putExtra("is_live_class", isLive)

            return intent
        }
    }

    private val glideRequestManager: com.bumptech.glide.RequestManager by inject()

    /**
     * Lazy, so the intent is available when the view model is first read. The live flag is passed
     * as a Koin parameter when the view model is created, and defaults to false (on demand) if the
     * extra is missing.
     */
    override val viewModel: NextUpViewModel by lazy {
        val isLive = intent.getBooleanExtra("is_live_class", false)
        getViewModel<NextUpViewModel> { parametersOf(isLive) }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupBaseViews()
        setupRecyclerView()
    }

    /**
     * The result intent carries close analytics built from whatever next-class response the
     * repository holds at this moment, so the caller can record the close.
     */
    override fun onCloseClicked() {
        val intent = Intent()
        intent.putExtra("analytics_link_data", viewModel.getAnalyticsForClose())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupRecyclerView() {
        rv_class_list.layoutManager = LinearLayoutManager(this)
        // The activity itself fills each listener role, so taps from the adapter come back to
        // onCloseClicked and onClassClicked.
        rv_class_list.adapter = NextUpAdapter(this, glideRequestManager, this, this, this)
    }

    private fun onClassClicked(collectionItem: CollectionItem, isLive: Boolean) {
        // A missing link or id becomes an empty string, so navigation still goes ahead.
        val classUrl = collectionItem.links?.self?.href ?: ""
        val classId = collectionItem.id ?: ""

        // On-demand taps yield link data only when the tapped class is the next class; any other
        // tap passes null. Live taps always build a trending event from the tapped item.
        val linkData =
                if (!isLive) {
                    viewModel.getAnalyticsForClass(collectionItem.classId)
                } else {
                    viewModel.getAnalyticsForTrending(collectionItem)
                }

        startClassDetail(classUrl, classId, linkData)
    }

    private fun startClassDetail(classUrl: String, classId: String?, linkData: AnalyticsLinkData?) {
        startActivity(
                ClassDetailActivity.createIntent(
                        this,
                        classUrl,
                        classId,
                        linkData = linkData,
                )
        )
    }

    override fun observeViewModel(viewModel: NextUpViewModel) {
        // Feedback defaults to positive when the extra is absent.
        val isFeedbackPositive = intent.getBooleanExtra("extra_feedback_positive", true)
        val nextUpLink = intent.getStringExtra("extra_next_up")

        viewModel.getFeedbackLiveData().observe(this) { isLoading -> showLoading(isLoading) }

        // Without a next-up link nothing is observed for the list, so it stays empty and only the
        // loading observer is active.
        nextUpLink?.let {
            viewModel.getNextUpLiveData(nextUpLink).observe(this) { response ->
                bindNextUpResponse(isFeedbackPositive, viewModel, response)
            }
        }
    }

    /**
     * The position from the adapter is not used; only the item and its live flag decide which
     * analytics are built.
     */
    override fun onClassClicked(collectionItem: CollectionItem, classPosition: Int, isLive: Boolean) {
        onClassClicked(collectionItem, isLive)
    }

    private fun showLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
    }

    private fun bindNextUpResponse(isFeedbackPositive: Boolean, viewModel: NextUpViewModel, response: NextUpResponse) {
        (rv_class_list.adapter as NextUpAdapter).updateFromResponse(response, isFeedbackPositive)

        // Runs on every response emission, so a link click is recorded each time a response is
        // delivered to this observer.
        val linkData = intent.getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
        linkData?.let { viewModel.trackLinkClick(linkData) }
    }
}
