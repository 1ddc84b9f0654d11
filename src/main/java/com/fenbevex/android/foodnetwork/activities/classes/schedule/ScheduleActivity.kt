/*
 * Shows the class schedule as a list and turns list clicks into reminders or class-detail screens.
 * Data flows one way: the activity observes ScheduleViewModel's LiveData and pushes items,
 * reminder ids and the loading flag into the ScheduleAdapter, while clicks call back into the view
 * model. Class detail opens for result with request code 101, and returning from it refreshes
 * reminders and re-tracks analytics. Every resume asks the view model to check for stale live
 * classes, and a positive answer triggers a full schedule reload.
 */
package com.fenbevex.android.foodnetwork.activities.classes.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.JoinLiveListener
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleAdapter
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import kotlinx.android.synthetic.main.activity_class_schedule.*
import org.koin.android.ext.android.inject

class ScheduleActivity :
    ViewModelActivity<ScheduleViewModel>(
        ScheduleViewModel::class,
        R.layout.activity_class_schedule
    ),
    ClassClickListener,
    JoinLiveListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, ScheduleActivity::class.java)
    }

    /**
     * Both injected objects exist only to be handed to the ScheduleAdapter in setupRecyclerView.
     */
    private val glideManager: RequestManager by inject()
    private val networkRepository: DeviceSessionProvider by inject()

    /**
     * getScheduleAdapter casts recyclerView.adapter, so the adapter set by setupRecyclerView must
     * exist before any observer in observeViewModel delivers data.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        viewModel.trackPageView()
    }

    override fun onJoinLiveClicked(
        classItem: CollectionItem,
        buttonState: JoinLiveButton.State,
        position: Int
    ) {
        // REMIND_ME stores a reminder and tracks it, and JOIN_LIVE opens the same detail screen as
        // a card click. Any other button state does nothing.
        when (buttonState) {
            JoinLiveButton.State.REMIND_ME -> {
                classItem?.run {
                    val analyticsData = ClassAnalyticsData(this)
                    viewModel.remindClass(classId, analyticsData)
                }
            }
            JoinLiveButton.State.JOIN_LIVE -> openClassDetail(
                classItem?.links?.self?.href.orEmpty(),
                position
            )
            else -> { }
        }
    }

    /**
     * The cast throws if the adapter is missing or of another type, so this is valid only after
     * setupRecyclerView has run.
     */
    private fun getScheduleAdapter(): ScheduleAdapter {
        return (recyclerView.adapter as ScheduleAdapter)
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ScheduleAdapter(
            requestManager = glideManager,
            userSession = networkRepository,
            classClickListener = this,
            buttonClickListener = this
        )
    }

    private fun setupToolbar() {
        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
            hideHomeAsUp()
        }
    }

    /**
     * Hands the back-navigation analytics event to the calling screen through the result intent,
     * under the same key that onActivityResult reads here.
     */
    private fun setAnalyticsResult() {
        setResult(
            Activity.RESULT_OK,
            this.intent.putExtra(
                "analytics_link_data",
                viewModel.pageViewEvent
            )
        )
    }

    private fun setLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
        recyclerView.setVisible(!isLoading)
    }

    /**
     * Request code 101 is the value onActivityResult checks to decide whether to refresh
     * reminders.
     */
    private fun openClassDetail(link: String, position: Int) {
        this.startActivityForResult(
            ClassDetailActivity.createIntent(
                context = this,
                classLink = link,
                joinEvent = viewModel.getJoinEvent(position)
            ),
            101
        )
    }

    override fun onClassClicked(classItem: CollectionItem, position: Int, isLiveClass: Boolean) {
        openClassDetail(classItem.links?.self?.href.orEmpty(), position)
    }

    /**
     * A true value from staleClassChanged reloads the whole schedule, and that reload drops the
     * stale classes from the list.
     */
    override fun observeViewModel(viewModel: ScheduleViewModel) {
        viewModel.loading.observe(this, Observer {
            setLoading(it)
        })

        viewModel.getScheduleItems().observe(this, Observer {
            getScheduleAdapter().setClassItems(it)
        })

        viewModel.reminderClassIds.observe(this, Observer {
            getScheduleAdapter().setReminderIds(it)
        })

        viewModel.getStaleClassChanged().observe(this, Observer {
            if (it) viewModel.loadSchedule()
        })

        viewModel.loadSchedule()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reminders are refreshed for request 101 whatever the result code, because a reminder may
        // have changed on the detail screen.
        if (requestCode == 101) {
            viewModel.refreshReminders()
        }

        // Any returning result that carries analytics link data is tracked, and then the page view
        // is tracked again because this screen is visible once more.
        data?.extras?.getParcelable<AnalyticsLinkData>("analytics_link_data")?.let {
            viewModel.trackAnalytics(it)
            viewModel.trackPageView()
        }
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller never receives
        // it.
        setAnalyticsResult()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routing the toolbar's home button through onBackPressed means toolbar navigation also
        // sets the analytics result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including after returning from class detail, so live classes
        // that have changed while the user was away are detected.
        viewModel.checkStaleClasses()
    }
}
