/*
 * Shows the user's saved videos in a grid with a sort toggle, and answers search calls from the
 * parent SavesFragment. The presenter delivers content through displayItem, which builds the
 * adapter and switches the empty layout, while search results arrive through updateContent.
 * onFragmentCreated reloads according to sortState and runs on every resume and on every tab
 * emission equal to 1. sortState is written to and read from the saved-state Bundle by the
 * companion Icepick class, so the chosen sort survives recreation.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.mystuff.VideosAdapter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.SortOptionAnalyticsListener
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.config.getSavesEmptyTexts
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils
import com.fenbevex.android.foodnetwork.util.playGif
import com.fenbevex.android.foodnetwork.util.setVisibility
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.fenbevex.android.foodnetwork.views.SortOptionsView
import icepick.State
import kotlinx.android.synthetic.main.fragment_my_videos.*
import nucleus.factory.RequiresPresenter

//region Class
@RequiresPresenter(MyVideosPresenter::class)
class MyVideosFragment : PaginatingContentFragment<MyVideosPresenter, MyVideosPresentation, MyVideosPresentation>(),
        SavesFragment.Searchable<MyVideosPresentation>,
        SavesFragment.Sortable {
//endregion

//region Class companion
    companion object {
        fun newInstance() = MyVideosFragment()
    }
//endregion

//region Fields
    lateinit var columnCountUtils : ColumnCountUtils
    lateinit var viewUtils : ViewUtils
    lateinit var configPresentationProvider : ConfigPresentationProvider

    private var dialog : MaterialDialog? = null

    @JvmField
    @State
    var sortState: SortOptionsView.Sort = SortOptionsView.Sort.LEXI
//endregion

//region Fragment Methods
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View
            = inflater.inflate(R.layout.fragment_my_videos, container, false)

    /**
     * setupGridColumns runs before any adapter exists, and updateEmptyState fills the empty
     * layout's texts before any content arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGridColumns()
        updateEmptyState()
        setupSortOptions()

        // Reload when the parent's tab position becomes 1
        (parentFragment as SavesFragment).getTabPositionSubject()
            // The subscription ends at the first emission after this view is destroyed.
            .takeWhile { this@MyVideosFragment.view === view }
            .filter {
                // Null emissions and positions other than 1 pass by without a reload.
                it != null && it == 1
            }
            .subscribe { onFragmentCreated() }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field after dismissing makes a second call a no-op.
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // This reload is separate from the tab-position reload in onViewCreated, so both triggers
        // call onFragmentCreated on their own.
        onFragmentCreated()
    }
//endregion

//region BaseContentAnalyticsFragment implementation
    override fun getScreenName() : Nothing? = null

    /**
     * hideLoading shows the error snackbar instead of hiding a loader; displayItem hides
     * loaderView itself.
     */
    override fun hideLoading() = showError()

    override fun displayItem(presentation: MyVideosPresentation?) {
        super.displayItem(presentation)

        // Each non-null presentation gets a new VideosAdapter, while null leaves the current grid
        // in place.
        if (presentation != null) setupAdapter()

        updateEmptyState()
        // This is true when there is nothing to list, that is a null presentation or hasVideos
        // false, and false for a list with videos. It is passed to viewUtils together with
        // noRecipesLayout.
        val usePreviousConstraints = presentation == null || !presentation.hasVideos()
        viewUtils.setViewShownOrInvisible(usePreviousConstraints, noRecipesLayout, true)

        loaderView?.setVisibility(false)
    }
//endregion

//region Sortable implementation
    override fun onFragmentCreated() {
        // The loader is shown here and hidden again in displayItem once content arrives.
        loaderView?.setVisibility(true)
        // A LEXI state reloads the full list through loadContent instead of sorting, and any other
        // state is normalised to a chronological sort, so the state leaves here as either LEXI or
        // CHRONO.
        sortState = when (sortState) {
            SortOptionsView.Sort.LEXI -> {
                // run brings the presenter's videoLink into scope for the full reload.
                presenter.run {
                    loadContent(videoLink)
                }
                SortOptionsView.Sort.LEXI
            }
            else -> {
                presenter.sort(Sort.CHRONO)
                SortOptionsView.Sort.CHRONO
            }
        }
        // The safe call skips the selection update when sortOptions is null.
        sortOptions?.selected = sortState
    }

    /**
     * Only CHRONO counts as ascending, so LEXI gives false.
     */
    override fun isAscending(): Boolean = sortOptions.selected == SortOptionsView.Sort.CHRONO
//endregion

//region Searchable implementation
    override fun getAdapter() : PaginatingAdapter = gridRecycler.adapter as PaginatingAdapter

    /**
     * Left empty; the adapter is built in displayItem.
     */
    override fun setupContent() {}

    override fun updateContent(searchTerm: String, results: MyVideosPresentation) {
        val hasVideos = results.hasVideos()
        if (hasVideos) {
            noRecipesLayout.visibility = View.GONE

            // The safe call makes this a no-op when no adapter has been set yet.
            gridRecycler.adapter?.setItems(results.items)
        } else {
            // The search wording replaces the default empty texts before the layout is shown.
            showSearchEmptyState(searchTerm)

            noRecipesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The key is taken from the config's recipeBox.searchVideos value.
     */
    override fun getSearchKey(): String = configPresentationProvider.config.recipeBox.searchVideos
//endregion

//region Private methods
    private fun setupGridColumns() {
        gridRecycler.setColumnCount(columnCountUtils.getColumnCount())
    }

    private fun setupAdapter() {
        // activity!! throws if the fragment is detached; this runs only from displayItem.
        val adapter = VideosAdapter(activity!!, mPresentation.items)
        adapter.clickListener = object : VideosAdapter.OnClickListener {
            override fun onVideoClicked(item: VideoPresentation) {
                // Each tapped video opens the player with a SavesBundle built from that item.
                startActivity(VideoPlayerActivity.newIntent(context, VideoPlayerActivity.SavesBundle(item)))
            }
        }
        gridRecycler.setSupportAdapter(adapter, false)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun setupSortOptions() {
        sortOptions.onClickListener = object : SortOptionsView.OnClickListener {
            override fun onSortChronologicalClick() {
                // Each sort click shows the loader, clears the grid so the old order is not left
                // on screen, asks the presenter to sort, records sortState, and tracks the choice
                // under the tab's name.
                loaderView?.show()

                gridRecycler.adapter?.clearItems()

                presenter.sort(Sort.CHRONO)
                sortState = SortOptionsView.Sort.CHRONO

                SortOptionAnalyticsListener.CHRONO(getString(R.string.my_videos_tab_name)).track()
            }

            override fun onSortLexiographicalClick() {
                loaderView?.show()

                gridRecycler.adapter?.clearItems()

                // A LEXI click sorts through the presenter, whereas onFragmentCreated handles LEXI
                // with loadContent.
                presenter.sort(Sort.LEXI)
                sortState = SortOptionsView.Sort.LEXI

                SortOptionAnalyticsListener.AZ(getString(R.string.my_videos_tab_name)).track()
            }
        }
    }

    private fun updateEmptyState() {
        // Missing config texts fall back to empty strings.
        noRecipesHeaderTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyVideosTitle ?: ""
        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyVideos ?: ""
        noRecipesAnimationImageView.playGif()

        // The default empty state offers only the Home button.
        noRecipesBottomButton.visibility = View.GONE
        noRecipesTopButton.text = getString(R.string.home)
        noRecipesTopButton.visibility = View.VISIBLE
        noRecipesTopButton.setOnClickListener { exitToHome() }
    }

    private fun showSearchEmptyState(searchTerm: String) {
        noRecipesHeaderTv.setVisibility(false, true)
        // Every "''" pair is replaced by the quoted term, so "No results for ''" with "pie"
        // becomes "No results for 'pie'". A message without "''" is shown unchanged, and a missing
        // message gives an empty string.
        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyVideosSearchMessage?.replace("''", "'$searchTerm'") ?: ""
        noRecipesSubTextTv.setVisibility(true)
        noRecipesTopButton.setText(R.string.search_video_stuff)
        noRecipesTopButton.setOnClickListener { exitToHome() }
        noRecipesTopButton.setVisibility(true)
        noRecipesBottomButton.setVisibility(false, true)
    }

    /**
     * Public; hideLoading also routes here.
     */
    fun showError() = getBaseActivity().showSnackbar(getString(R.string.error_updating_page))

    private fun exitToHome() {
        (parentFragment as SavesFragment).closeSearch()

        // Search is closed first. MainActivity then navigates to Explore's TopPicks tab, any other
        // activity finishes with result code 1, and a null activity does nothing.
        when (val activity = activity) {
            is MainActivity -> activity.navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks))
            else -> activity?.run {
                setResult(1)
                finish()
            }
        }
    }
//endregion
}
