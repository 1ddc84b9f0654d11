/*
 * Base for landing screens: it wires a LandingViewModel's LiveData to the fragment and manages
 * Alexa promo rows in the content container. On activity creation it asks the view model for
 * initial and user data, and it refreshes on every resume. observeViewModel sends showState to the
 * abstract onShowStateChanged and navigation responses to onNavigationLoaded, which records
 * whether a "jump-back-in" block exists. Alexa rows are tagged with a string resource so
 * removeAlexaRows can find and drop earlier ones before a new row goes in. Learn-more clicks open
 * AlexaActivity for a result, and any analytics link data it returns is passed on to the view
 * model.
 */
package com.fenbevex.android.foodnetwork.fragments.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.getChildViews
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.alexa.AlexaActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.alexa.AlexaRowListener
import com.fenbevex.android.foodnetwork.views.alexa.AlexaRowView
import org.koin.android.ext.android.inject
import kotlin.reflect.KClass
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.bumptech.glide.RequestManager as ImageLoader
import unnamed.LandingViewModel
import androidx.lifecycle.Observer as LiveDataObserver
import com.veltavo.fnplus.shared.network.UserSession
import com.fenbevex.android.foodnetwork.R.id as ViewIds

abstract class BaseLandingFragment<T : LandingViewModel>(
    kClass: KClass<T>, layoutId: Int, vmOwner: FragmentViewModelOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) : ViewModelFragment<T>(kClass, layoutId, vmOwner), AlexaRowListener {

    /**
     * Resolved lazily from Koin on first access.
     */
    val userSession by inject<UserSession>()
    private val imageLoader by inject<ImageLoader>()

    /**
     * Written only by onNavigationLoaded, so it stays false until the first navigation response
     * arrives.
     */
    var jumpBackIn = false
        private set

    /**
     * A position of -1 appends the row to the container. Any other value puts it at the top of the
     * first visible LinearLayout child whose index is at least position.
     */
    protected fun addAlexaRow(
        title: String,
        subtitle: String = "",
        tryMessage: String = "",
        position: Int = -1
    ) {
        // Does nothing while the fragment has no context.
        context?.also { context ->
            val row = AlexaRowView(context).apply {
                // This tag is what removeAlexaRows matches on, so both places must use the same
                // string.
                tag = getString(R.string.connect_your_echo_show)
                setTitle(title)
                setTryMessage(tryMessage)
                if (subtitle.isNotEmpty()) {
                    setSubtitle(subtitle)
                }
                setLearnMoreListener(this@BaseLandingFragment)
            }
            // Only rows sitting directly in the container are removed on this path.
            if (position == -1) {
                (findCachedView(ViewIds.contentContainer) as LinearLayout).run {
                    removeAlexaRows(this)
                }
                (findCachedView(ViewIds.contentContainer) as LinearLayout).addView(row)
            } else {
                (findCachedView(ViewIds.contentContainer) as LinearLayout).run {
                    // Here rows are removed from nested ViewGroup children, not from the container
                    // itself.
                    getChildViews().forEach {
                        if (it is ViewGroup) {
                            removeAlexaRows(it)
                        }
                    }
                }
                // With 4 children and position 2, indexes 2 and 3 are checked; if child 2 is GONE,
                // the row goes first in child 3. If nothing qualifies, or childCount is below
                // position, no row is added.
                if ((findCachedView(ViewIds.contentContainer) as LinearLayout).childCount >= position) {
                    (findCachedView(ViewIds.contentContainer) as LinearLayout).children.forEachIndexed { index, view ->
                        if (index >= position) {
                            if (view.visibility != View.GONE && view is LinearLayout) {
                                view.addView(row, 0)
                                // Leaves addAlexaRow so the row is added to one layout only.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty item list gives false.
     */
    private fun containsJumpBackIn(navigationResponse: NavigationResponse): Boolean {
        navigationResponse.navigationItems.forEach { item ->
            if (item.blockKind == "jump-back-in") {
                return true
            }
        }
        return false
    }

    /**
     * Overrides must call super to keep jumpBackIn current.
     */
    protected open fun onNavigationLoaded(navigationResponse: NavigationResponse) {
        jumpBackIn = containsJumpBackIn(navigationResponse)
    }

    /**
     * Matches are gathered first and removed afterwards, so no child is removed while the children
     * are being walked.
     */
    private fun removeAlexaRows(layout: ViewGroup) {
        val rows = mutableListOf<View>()
        layout.getChildViews().forEach { view ->
            if (view.tag == getString(R.string.connect_your_echo_show)) {
                rows.add(view)
            }
        }
        rows.forEach { row ->
            layout.removeView(row)
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    protected fun openAuthActivity() {
        activity?.let {
            startActivity(AuthActivity.createDefaultIntent(it))
        }
    }

    protected fun showSaveContentSheet(collectionItem: CollectionItem) {
        if (isRemoving) return // don't show dialog if we're leaving the screen

        val args = SaveContentBottomSheet.Args.create(collectionItem)
        SaveContentBottomSheet.newInstance(args).show(childFragmentManager, SaveContentBottomSheet.TAG)
    }

    /**
     * The fragment is the lifecycle owner, so updates arrive only while it is at least started.
     */
    override fun observeViewModel(viewModel: T) {
        viewModel.showState.observe(this, LiveDataObserver { show ->
            onShowStateChanged(show)
        })
        viewModel.navigationResponse.observe(this, LiveDataObserver { navigationLoaded ->
            onNavigationLoaded(navigationLoaded)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once per activity creation, while refreshData in onResume runs on every return to
        // the screen.
        viewModel.loadInitialData()
        viewModel.loadUserData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is checked this way, whatever its requestCode or resultCode; only extras
        // holding "analytics_link_data" reach the view model.
        data?.extras?.getParcelable<AnalyticsLinkData>("analytics_link_data")?.let { alexaLinkerData ->
            viewModel.handleAnalyticsLink(alexaLinkerData)
        }
    }

    override fun onLearnMoreClicked() {
        context?.also {
            // Started for a result so onActivityResult can pick up analytics link data.
            startActivityForResult(AlexaActivity.createIntent(it), 287)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
    }

    abstract fun onShowStateChanged(show: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
        // The tabs keep their adapters, so the list lets go of its adapter with the view.
        view?.findViewById<RecyclerView>(ViewIds.tabRecyclerView)?.adapter = null
        clearFindViewByIdCache()
    }

    /**
     * addAlexaRow casts the view returned for the content container to LinearLayout.
     */
    abstract fun findCachedView(id: Int): View?
}
