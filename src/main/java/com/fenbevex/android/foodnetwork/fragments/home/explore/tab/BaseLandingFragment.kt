/*
 * Base fragment for Explore landing tabs: it starts loading in the view model once the activity is
 * created, observes loading and landing data, and keeps the parent Explore container's background
 * color in step with the list's scroll position. applyBlockData stores the first header block's
 * color in the view model and pushes it to the parent only while resumed. The scroll listener and
 * onResume share the scrolled flag to decide whether to reapply that color or reset the parent's
 * theme. Subclasses implement showLoading and may extend updateFromNavigation, which records
 * whether a jump-back-in item exists.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreThemeable
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject

abstract class BaseLandingFragment<T : BaseExploreTab>(
    kClass: KClass<T>,
    layoutResId: Int,
    vmOwner: FragmentViewModelOwner = FragmentViewModelOwner.PARENT_ACTIVITY
) : ViewModelFragment<T>(kClass, layoutResId, vmOwner) {

    protected val networkService by inject<DeviceSessionProvider>()
    protected val requestManager by inject<RequestManager>()
    /**
     * Written only by scrollListener and read in onResume; it starts false, so a fresh fragment
     * restores the stored color on resume.
     */
    private var scrolled = false
    /**
     * True only when the latest navigation response has an item whose block kind is
     * "jump-back-in"; only this class can write it.
     */
    protected var jumpBackIn = false
        private set

    // ads
    protected val adManager by inject<AdViewManager>()


    // listens for scroll (no top offset) to determine active Explore Tab background color
    protected val scrollListener = object : RecyclerView.OnScrollListener() {
        // The listener is exposed but not attached here, so it acts only on a RecyclerView that a
        // subclass registers it with.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // An offset of 0 means the list is at its top; any positive offset resets the parent's
            // theme instead, and a negative offset changes nothing.
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                scrolled = false
                //reapply last-known color
                val themeable = (parentFragment as? ExploreThemeable)
                themeable?.applyBackgroundColor(viewModel.getBackgroundColor())
            } else if (recyclerView.computeVerticalScrollOffset() > 0) {
                scrolled = true
                val themeable = (parentFragment as? ExploreThemeable)
                themeable?.reset()
            }

        }
    }

    /**
     * Returns false when navigationItems is empty.
     */
    private fun hasJumpBackInNavigationItem(navigationResponse: NavigationResponse) =
        navigationResponse.navigationItems.any { it.blockKind == "jump-back-in" }

    /**
     * this should be called when [NavigationResponse] is available
     */
    @CallSuper
    protected open fun updateFromNavigation(dataModel: LandingDataModel) {
        // Marked CallSuper so that overrides keep this flag current; an override that skips super
        // leaves it stale.
        jumpBackIn = hasJumpBackInNavigationItem(dataModel.navigationResponse)
    }

    private fun updateParentTab() {
        // Pushes the color only while resumed, so a tab that is not showing cannot repaint the
        // shared parent; onResume calls this again to catch up.
        if (isResumed) {
            (this.parentFragment as? ExploreThemeable)
                ?.applyBackgroundColor(viewModel.getBackgroundColor())
        }
    }

    protected fun createAdItem(adConfig: Config.AdPlacement.Ad): BlockAdapter.BlockItem.AdBlock {
        // A default request with no extra settings; a missing ad id becomes an empty string.
        val adRequest = AdManagerAdRequest.Builder().build()
        return BlockAdapter.BlockItem.AdBlock(
            adConfig.id ?: "",
            adRequest
        )
    }

    protected fun applyBlockData(data: List<BlockAdapter.BlockItem>) {

        // Only the first header block counts; with no header, null is stored, and onResume then
        // resets the parent rather than restoring a color.
        val header = data
            .filterIsInstance<BlockAdapter.BlockItem.HeaderBlock>().firstOrNull()

        viewModel.setBackgroundColor(header?.backgroundColor)
        updateParentTab()
    }

    protected fun showSaveSheet(collectionItem: CollectionItem) {
        // Does nothing while the fragment is being removed.
        if (isRemoving) return

        val target = SaveContentBottomSheet.Target.from(collectionItem)
        SaveContentBottomSheet
            .newInstance(target)
            .show(childFragmentManager, SaveContentBottomSheet.tag())
    }

    protected fun openAuthScreen() {
        // No-op when the fragment has no activity.
        activity?.let { parent ->
            startActivity(AuthActivity.createDefaultIntent(parent))
        }
    }

    abstract fun showLoading(loading: Boolean)

    override fun bindViewModel(viewModel: T) {
        with(viewModel) {
            // Loading changes go to the subclass's showLoading, and landing data goes through
            // updateFromNavigation.
            loadingState.observe(this@BaseLandingFragment, Observer {
                handleLoadingState(it)
            })

            landingData
                .observe(this@BaseLandingFragment, Observer {
                    handleNavigationResponse(it)
                })
        }
    }

    private fun handleLoadingState(loading: Boolean) {
        showLoading(loading)
    }

    private fun handleNavigationResponse(navigationResponse: LandingDataModel) {
        updateFromNavigation(navigationResponse)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()

        // restore the tab color only when a color is known and the list is at the top
        if ((viewModel.getBackgroundColor()) != null && !scrolled) {
            // isResumed is already true after super.onResume, so updateParentTab applies the color
            // here.
            updateParentTab()
        } else {
            // Both branches reset the parent, so every case except a known color with the list at
            // its top ends in a reset.
            if (viewModel.getBackgroundColor() != null && scrolled) {
                (this.parentFragment as? ExploreThemeable)
                    ?.reset()
            } else (this.parentFragment as? ExploreThemeable)
                ?.reset()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initialize runs before loadData.
        viewModel.initialize()
        viewModel.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the parcelable stored under "analytics_link_data"; null data, missing extras or a
        // missing entry leave the view model unchanged.
        val analyticDataLink: AnalyticsLinkData? = data?.extras?.getParcelable("analytics_link_data")
        if (analyticDataLink != null)
            viewModel.setAnalyticsLinkData(analyticDataLink)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
