/*
 * Shows the user's saved boards as a grid inside the saves screen and keeps the views in step with
 * SavedBoardsViewModel. bindViewModel observes the view model's LiveData to drive the loading,
 * empty, sort and toolbar states, while clicks, adapter callbacks and scrolling call back into the
 * view model. Tapping a board opens BoardContentActivity for a result, and onActivityResult either
 * sends the parent SavesFragment to Explore or refreshes the search results. initViews must run
 * before onDestroyView, because the scroll listener it creates is removed there. Each onResume
 * pushes this tab's query to the parent and reloads the boards.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.board

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.save.SortOrder
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentActivity
import com.fenbevex.android.foodnetwork.adapters.board.BoardAdapter
import com.fenbevex.android.foodnetwork.adapters.board.listener.BoardClickListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.SavesTabCallback
import com.fenbevex.android.foodnetwork.util.decorator.GridSpacingItemDecoration
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_saved_boards.*
import org.koin.android.ext.android.inject

/**
 * Fragment that shows my saved boards
 */
class BoardFragment :
    ViewModelFragment<SavedBoardsViewModel>(
        SavedBoardsViewModel::class,
        R.layout.fragment_saved_boards,
        FragmentViewModelOwner.SELF
    ),
    SavesTabCallback,
    BoardClickListener {

    /**
     * Koin resolves this lazily on first access, and setupRecyclerView hands it to BoardAdapter.
     */
    val glide: RequestManager by inject()

    /**
     * Assigned in setupRecyclerView and removed in onDestroyView; because it is lateinit, reading
     * it before setupRecyclerView runs throws.
     */
    lateinit var onScrollListener: RecyclerView.OnScrollListener

    companion object {
        fun newInstance(): Fragment = BoardFragment()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and a recreated view does not stack duplicate observers.
     */
    override fun bindViewModel(viewModel: SavedBoardsViewModel) {
        with(viewModel) {
            getLoadingState().observe(viewLifecycleOwner) { isLoading ->
                savesLoadingView.setVisible(isLoading)
                // The loading view and the list are always shown one at a time, never both.
                rvItems.setVisible(!isLoading)
            }

            getBoardItems().observe(viewLifecycleOwner) { items ->
                (rvItems.adapter as BoardAdapter).submitList(items)
                // Every new list, including a re-sort, scrolls back to the top after 500 ms; the
                // safe call covers the view being destroyed before the delay ends.
                rvItems.postDelayed({
                    rvItems?.smoothScrollToPosition(0)
                }, 500)
            }

            getSortOrder().observe(viewLifecycleOwner) { order ->
                tvNewest.isSelected = order == SortOrder.NEWEST
                // A sort order other than NEWEST or ALPHABETICAL leaves both tabs unselected.
                tvAz.isSelected = order == SortOrder.ALPHABETICAL
            }

            getEditMode().observe(viewLifecycleOwner) { show ->

                noResultsGroup.setVisibilityState(show, true)

                // The double-bang requires the search query to hold a value whenever edit mode
                // emits; a null value throws here.
                val query = getSearchQuery().value!!.trim()
                // Stays create_first_board unless a non-empty query meets a non-zero
                // savedStateScrollPosition.
                var titleId = R.string.create_first_board
                val headerText: String
                val descriptionText: String
                val buttonText: String

                // A blank query, once trimmed, shows the first-board prompt; otherwise the header
                // is cleared and the query is quoted, e.g. "pasta" (5 chars) stays as is while
                // "chocolate cake" (14 chars) becomes "chocolat...".
                if (query.isEmpty()) {
                    // When the fragment is detached, context is null and each text falls back to
                    // an empty string.
                    headerText = context?.getString(R.string.my_boards_empty_header) ?: ""
                    descriptionText = context?.getString(R.string.my_boards_empty_text) ?: ""
                    buttonText = context?.getString(R.string.create_first_board) ?: ""
                } else {
                    // Queries of 8 or more characters are shortened for the empty-state text
                    val shortQuery = if (query.length in 0 until 8) query else "${query.substring(0, 8)}..."
                    if (savedStateScrollPosition != 0) {
                        titleId = R.string.my_board_empty_search_button_text
                    }
                    headerText = ""
                    descriptionText =
                        context?.getString(
                            R.string.my_board_empty_search_description_text,
                            shortQuery
                        )
                            ?: ""
                    buttonText = context?.getString(titleId) ?: ""
                }

                my_boards_heading_tv.text = headerText
                my_boards_text_tv.text = descriptionText
                create_first_board_button.text = buttonText
            }

            // The event's payload is ignored, and every delete event shows the same generic error
            // toast.
            getDeleteEvent().observe(viewLifecycleOwner) {
                Toast.makeText(context, R.string.oops_smth_went_wrong, Toast.LENGTH_LONG)
                    .show()
            }

            getHasBoards().observe(viewLifecycleOwner) { show ->
                noConnectionGroup.setVisibilityState(show, true)
            }

            getIsEmpty().observe(viewLifecycleOwner) { show ->
                setControlsVisible(show)
            }

            // Emissions that arrive while this fragment is not resumed are dropped, so a tab that
            // is not in front does not act on toolbar clicks.
            getToolbarMenu().observe(viewLifecycleOwner) { menuItem ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    when (menuItem) {
                        SavesToolbarController.MenuItem.EDIT -> {
                            enterEditMode()
                            trackEditClick(
                                PageName.SavesBoards.value,
                                ContentSubSection.Boards.value
                            )
                        }
                        SavesToolbarController.MenuItem.DONE -> {
                            // DONE removes the boards selected through onRemoveClick; any other
                            // menu item does nothing.
                            deleteSelectedBoards()
                        }
                        else -> { /*NO-OP*/
                        }
                    }
                }
            }

            getMenuItemState().observe(viewLifecycleOwner) { menuItem ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    onToolbarItemClicked(menuItem)
                }
            }
        }
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    override fun onBoardClick(board: CollectionItem, position: Int) {
        // The view model turns the tapped position into the analytics data that travels with the
        // launch intent.
        openBoardContent(board, viewModel.onBoardCardTap(position))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Click listeners are set before the list, and setupRecyclerView also assigns
        // onScrollListener, which onDestroyView needs.
        setupClickListeners()

        setupRecyclerView()
    }

    fun setupRecyclerView() {
        val spacingPx = resources.getDimensionPixelOffset(R.dimen.space_8)
        val recipeColumns = resources.getInteger(R.integer.recipe_column_count)
        // The same column count feeds the adapter, grid, span lookup and spacing decoration, so
        // all four agree on the layout.
        val adapter = BoardAdapter(recipeColumns, glide, this)
        val layoutManager =
            GridLayoutManager(context, recipeColumns).apply {
                spanSizeLookup = CardSpanSizeLookup(recipeColumns, adapter)
            }
        val spacingItemDecorator =
            GridSpacingItemDecoration(recipeColumns, spacingPx)

        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val itemCount = layoutManager.itemCount

                // Load more boards once the end of the list is reached
                if ((firstVisibleItemPosition + layoutManager.childCount) >= itemCount) {
                    viewModel.onCreateBoardClicked()
                }
            }
        }

        with(rvItems) {
            disableChangeAnimations()
            addOnScrollListener(onScrollListener)
            // The RecyclerView's own size is treated as independent of adapter changes, so list
            // updates do not force a re-measure.
            setHasFixedSize(true)
            addItemDecoration(spacingItemDecorator)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }

    override fun onUndoClick(board: CollectionItem) {
        // Undo reverses onRemoveClick by deselecting the board before the deletion is committed
        // with DONE.
        viewModel.deselectItem(board)
        viewModel.trackSavesSubsectionMenu(
            ContentSubSection.Boards.value,
            PageName.SavesBoards.value
        )
    }

    override fun onRemoveClick(board: CollectionItem) {
        // Marks the board for deletion; it is only removed once the toolbar emits DONE.
        viewModel.selectItem(board)
        viewModel.trackSavesSubsectionMenuEdit(
            ContentSubSection.Boards.value,
            PageName.SavesBoards.value,
            true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100: request code used when opening a board's content
        if (requestCode == 100) {
            // If the parent is not a SavesFragment, neither branch has any effect.
            val savedFragment = parentFragment as? SavesFragment

            // 1: the board content screen asked to go to Explore
            if (resultCode == 1) {
                savedFragment?.navigateTo(
                    LandingDestination.Explore(
                        LandingDestination.Explore.TabPosition.TopPicks
                    )
                )
            } else {
                savedFragment?.let {
                    val item = it.requireView().findViewById<ViewPager>(R.id.saved_viewpager).currentItem
                    // Any result other than 1, including a cancel, refreshes the search results so
                    // that changes made inside the board show up.
                    viewModel.refreshSearchResults()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed while rvItems still exists, before super tears the view down.
        rvItems.removeOnScrollListener(onScrollListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the query sync and refresh below.
        viewModel.onMenuItemClicked()

        // A missing query is sent as an empty string, so the parent's search field always matches
        // this tab.
        val query = viewModel.getSearchQuery().value ?: ""
        (parentFragment as? SavesFragment)?.setSearchQuery(query)
        // Reloads on every resume, including the return from BoardContentActivity.
        viewModel.refreshBoards()
    }

    fun setupClickListeners() {
        tvNewest.setOnClickListener { viewModel.setSortOrder(SortOrder.NEWEST) }
        tvAz.setOnClickListener { viewModel.setSortOrder(SortOrder.ALPHABETICAL) }
        tvNewBoard.setOnClickListener { showCreateBoardDialog() }
        create_first_board_button.setOnClickListener { showCreateBoardDialog() }
        retry_button.setOnClickListener { viewModel.refreshBoards() }
    }

    fun showCreateBoardDialog() {
        // If the fragment is detached, no dialog is shown.
        context?.run {
            val accentColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
            MaterialDialog.Builder(this)
                .apply {
                    theme(Theme.LIGHT)
                    title(R.string.new_collection)
                    // The dialog accepts names of 1 to 25 characters.
                    inputRange(1, 25)
                    inputType(InputType.TYPE_CLASS_TEXT)
                    input(
                        R.string.new_collection_input_hint,
                        0
                    ) { _, input ->
                        val title = input.trim()
                        // Input made only of whitespace trims to empty and creates no board, while
                        // other names are passed without surrounding spaces.
                        if (title.isNotEmpty()) {
                            viewModel.createBoard(title.toString())
                        }
                    }
                    negativeText(android.R.string.cancel)
                    positiveColor(accentColor)
                    negativeColor(accentColor)
                }.show()
        }
    }

    fun openBoardContent(item: CollectionItem, analyticsLinkData: AnalyticsLinkData) {
        context?.run {
            // A missing self link or title is sent as an empty string, never as null.
            val startIntent = BoardContentActivity.createIntent(
                this,
                item.links?.self?.href ?: "",
                item.title ?: "",
                analyticsLinkData
            )
            // Request code 100 must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(startIntent, 100)
        }
    }

    /**
     * Driven by getIsEmpty, which toggles the create and sort controls as one group.
     */
    fun setControlsVisible(isVisible: Boolean) {
        // Controls
        tvNewBoard.setVisibilityState(isVisible, true)
        tvSortBy.setVisibilityState(isVisible, true)
        tvNewest.setVisibilityState(isVisible, true)
        tvAz.setVisibilityState(isVisible, true)
        sortDivider.setVisibilityState(isVisible, true)
    }
}
