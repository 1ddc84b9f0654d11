/*
 * Shows the user's saved boards in a grid, with sorting, search results, an add-board dialog and
 * an onboarding tutorial. Sort clicks and tab emissions call MyBoardsPresenter, and results come
 * back through displayItem, which builds the adapter, or through updateContent, which puts search
 * results into that adapter. The sortState field is the shared state: sort clicks set it,
 * onFragmentCreated reads it to choose how to reload, and the Icepick class saves and restores it.
 * The empty state is shown before any content, and displayItem or updateContent hide it once
 * boards arrive.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.boards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.BoardNameTextWatcher
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardContentsActivity
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.AddNewBoardAnalyticsClickListener
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.SortOptionAnalyticsListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.models.dto.config.getSavesEmptyTexts
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils
import com.fenbevex.android.foodnetwork.util.playGif
import com.fenbevex.android.foodnetwork.util.setVisibility
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.fenbevex.android.foodnetwork.views.SortOptionsView

import icepick.State

import kotlinx.android.synthetic.main.fragment_my_boards.*

import nucleus.factory.RequiresPresenter

import rx.functions.Action1
import rx.functions.Func1

@RequiresPresenter(MyBoardsPresenter::class)
class MyBoardsFragment : PaginatingContentFragment<MyBoardsPresenter, MyBoardsPresentation,
    MyBoardsPresentation>(), SavesFragment.Searchable<MyBoardsPresentation>,
    SavesFragment.Sortable {

    /**
     * Must be assigned before onViewCreated, since setupGrid reads it there; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var columnCountUtils: ColumnCountUtils

    lateinit var viewUtils: ViewUtils

    /**
     * Supplies the empty-state texts and the search key; a missing texts object turns into empty
     * strings in the empty-state methods.
     */
    lateinit var configPresentationProvider: ConfigPresentationProvider

    /**
     * Holds the add-board dialog so that onStop can dismiss it; it is null when no dialog is open.
     */
    private var dialog: MaterialDialog? = null

    /**
     * Always returns null, because the getter of none returns null.
     */
    override fun getScreenName(): String? = none as String?

    @JvmField
    @State
    var sortState: SortOptionsView.Sort = SortOptionsView.Sort.LEXI

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_boards, container, false)

    /**
     * Order matters here: the grid is configured and the empty state shown before any data
     * arrives, and the tab subscription comes last, after the listeners and setupView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGrid()
        showEmptyState()

        addBoardTV.setOnClickListener { showAddBoardDialog() }
        addBoardIcon.setOnClickListener { showAddBoardDialog() }
        sortOptions.onClickListener =
            object : SortOptionsView.OnClickListener {
                override fun onSortChronologicalClick() {

                    // Shows the loader and empties the grid before asking the presenter to
                    // re-sort; displayItem hides the loader again.
                    loaderView?.show()
                    gridRecycler.adapter?.clearItems()

                    presenter.sort(Sort.CREATED)
                    // The stored sortState is saved across recreation and decides how
                    // onFragmentCreated reloads.
                    sortState = SortOptionsView.Sort.CHRONO
                    // The analytics event is tagged with the My Boards tab name string.
                    SortOptionAnalyticsListener.CHRONO(getString(R.string.my_boards_tab_name)).track()
                }

                override fun onSortLexiographicalClick() {

                    loaderView?.show()
                    gridRecycler.adapter?.clearItems()

                    presenter.sort(Sort.LEXI)
                    sortState = SortOptionsView.Sort.LEXI
                    SortOptionAnalyticsListener.AZ(getString(R.string.my_boards_tab_name)).track()
                }
            }

        setupView()

        (parentFragment as SavesFragment).getTabPositionSubject()
            // The subscription ends at the first emission after this view is destroyed.
            .takeWhile { this@MyBoardsFragment.view === view }
            .filter(Func1<Int, Boolean> { it == 3 })
            .subscribe(Action1<Int> { onFragmentCreated() })
    }

    override fun setupContent() {
        // Empty implementation
    }

    /**
     * Reads the sort view's current selection rather than sortState, so it is true only while
     * CHRONO is selected there.
     */
    override fun isAscending() =
        sortOptions.selected == SortOptionsView.Sort.CHRONO

    /**
     * Fills the empty state with the configured board texts and a button that opens the add-board
     * dialog; the top button stays hidden.
     */
    private fun showEmptyState() {

        noRecipesHeaderTv.text =
            configPresentationProvider.getSavesEmptyTexts()?.emptyBoardTitle ?: ""
        noRecipesHeaderTv.setVisibility(true)

        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyBoard ?: ""
        noRecipesSubTextTv.setVisibility(true)

        noRecipesBottomButton.setText(R.string.opt_new_board)
        noRecipesBottomButton.setOnClickListener { showAddBoardDialog() }
        noRecipesBottomButton.setVisibility(true)


        noRecipesAnimationImageView.playGif()
        noRecipesTopButton.setVisibility(false, true)
    }

    private fun showSearchEmptyState(searchTerm: String) {

        noRecipesHeaderTv.setVisibility(false, true)

        // Each pair of single quotes in the configured message is replaced by the quoted term, so
        // a message "No boards match ''" searched for pie becomes "No boards match 'pie'".
        noRecipesSubTextTv.text = configPresentationProvider.getSavesEmptyTexts()?.emptyBoardsSearchMessage?.replace("''", "'$searchTerm'") ?: ""
        noRecipesSubTextTv.setVisibility(true)

        noRecipesBottomButton.setText(R.string.opt_new_board)
        noRecipesBottomButton.setOnClickListener { showAddBoardDialog() }
        noRecipesBottomButton.setVisibility(true)

        noRecipesTopButton.setVisibility(false, true)

        noRecipesLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Dismisses any open add-board dialog when the fragment stops, so it does not outlive the
     * visible screen.
     */
    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    /**
     * Reloads the list to match sortState. LEXI reloads the boards link, and anything
     * else sorts CHRONO.
     */
    override fun onFragmentCreated() {
        // The loader shown here stays up until displayItem hides it.
        loaderView?.show()

        val sort =
            if (sortState == SortOptionsView.Sort.LEXI) {
                presenter.loadContent(presenter.boardsLink)
                SortOptionsView.Sort.LEXI
            } else {
                presenter.sort(Sort.CREATED)
                SortOptionsView.Sort.CHRONO
            }

        sortState = sort
        sortOptions?.selected =
            sortState // Keeps the sort UI consistent with the sort state
    }

    /**
     * A null presentation means no content, and the grid is hidden. The empty layout is shown when
     * the presentation is null or hasBoards is not true; for example, a presentation with zero
     * boards keeps the grid visible but also shows the empty layout.
     */
    override fun displayItem(presentation: MyBoardsPresentation?) {
        super.displayItem(presentation)
        val hasContent = presentation != null

        if (hasContent) {
            showBoards()
        } else {
            showEmptyState()
        }

        loaderView?.hide()
        gridRecycler.setVisibility(hasContent)
        viewUtils.setViewShownOrInvisible(
            !hasContent || !presentation?.hasBoards().booleanOrFalse(),
            noRecipesLayout, true
        )
    }

    /**
     * Any hideLoading call is reported through the snackbar in showLoadError.
     */
    override fun hideLoading() =
        showLoadError()


    private fun setupGrid() {
        gridRecycler.setColumnCount(columnCountUtils.getColumnCount())
        ViewCompat.setNestedScrollingEnabled(gridRecycler, false)
    }

    /**
     * Builds a new adapter from mPresentation each time content arrives, replacing the previous
     * one; a board click opens BoardContentsActivity with request code 0.
     */
    private fun showBoards() {
        val adapter = MyBoardsAdapter(activity, mPresentation.items)
        gridRecycler.setSupportAdapter(adapter, false)
        adapter.setOnBoardClickListener {
            startActivityForResult(BoardContentsActivity.createIntent(context, it), 0)
        }
    }

    private fun createNewBoardListener(): AddNewBoardAnalyticsClickListener =
        object : AddNewBoardAnalyticsClickListener() {
            override fun onBoardNameSubmitted(input: CharSequence?) {
                // A null input is turned into the string "null" by toString before it reaches
                // createFolder.
                presenter.createFolder(input.toString())
            }

            override fun consumeMenuClick(): Boolean = false
        }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * A null parent skips closing the search; the list is then reloaded in the current sortState
     * order.
     */
    fun onBoardCreated() {
        (parentFragment as SavesFragment?)?.closeSearch()
        onFragmentCreated()
    }

    fun showLoadError() {
        baseActivity.showSnackbar(this.getString(R.string.error_get_folders))
    }

    /**
     * Must run while the fragment is attached, since context and activity are force-unwrapped.
     */
    private fun showAddBoardDialog() {

        val textColor = ContextCompat.getColor(context!!, R.color.black90)

        dialog =
            MaterialDialog.Builder(activity!!)
                .theme(Theme.LIGHT)
                .title(R.string.dialog_add_board_title)
                .inputType(1)
                .input(R.string.dialog_add_board_name_input_label, 0, createNewBoardListener())
                .negativeText(android.R.string.cancel)
                .positiveColor(textColor)
                .negativeColor(textColor)
                .show()

        // dialog is non-null here because it was just assigned from show(); the input field itself
        // may be null, which skips the watcher.
        val boardNameEditText = dialog!!.inputEditText
        boardNameEditText?.addTextChangedListener(BoardNameTextWatcher(boardNameEditText, ""))
    }

    /**
     * Assumes showBoards has already put an adapter on the grid.
     */
    override fun getAdapter() = gridRecycler.adapter as PaginatingAdapter

    /**
     * Search results reuse the existing adapter; with no matching boards the grid is hidden and
     * the search empty state names the term.
     */
    override fun updateContent(searchTerm: String, results: MyBoardsPresentation) {
        if (results.hasBoards()) {
            noRecipesLayout.setVisibility(View.GONE)
            gridRecycler.adapter?.setItems(results.items)
            gridRecycler.setVisibility(true)
        } else {
            gridRecycler.setVisibility(false)
            showSearchEmptyState(searchTerm)
        }
    }

    override fun getSearchKey(): String =
        configPresentationProvider.config.recipeBox.searchBoards

    /**
     * The button records through the presenter that the onboarding was shown, then hides the
     * tutorial layout.
     */
    fun setupTutorial() {
        tutorialTitle.text = getString(R.string.onboarding_title_boards)
        tutorialDescription.text = getString(R.string.onboarding_description_boards)
        tutorialButton.setOnClickListener {
            presenter.markOnboardingShown()
            tutorialLayout.setVisibility(false)
        }
        ViewCompat.setBackgroundTintList(tutorialButton, ContextCompat.getColorStateList(context!!, android.R.color.white))
        tutorialLayout.setVisibility(true)
    }

    companion object {
        private val TAG = MyBoardsFragment::class.java.simpleName

        /**
         * Creates the fragment with no arguments; sortState starts as LEXI unless restored.
         */
        fun newInstance(): MyBoardsFragment = MyBoardsFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val none: Void?
        get() = null
}
