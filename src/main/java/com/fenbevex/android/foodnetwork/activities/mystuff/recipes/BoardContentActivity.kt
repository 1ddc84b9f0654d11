/*
 * Shows the contents of one saved board as a grid, and lets the user rename the board, select and
 * delete items, retry after a failed load and open any card in its own screen. Callers build the
 * launch Intent with createIntent; the view model is created from that Intent's board link and
 * analytics link data. setupViews builds the toolbar, empty state and RecyclerView, while
 * bindViewModel connects the view model's LiveData streams to view updates. Adapter callbacks come
 * back through SaveItemListener and start other activities or sheets. The option state drives the
 * toolbar menu, and an inner scroll listener calls refresh on the view model near the end of the
 * list.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.extensions.showQuickToast
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.courses.CourseDetailsActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.adapters.save.SavesAdapter
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.CardSpanSizeLookup
import com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay.EpisodeOverlayFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.CustomTabsLauncher
import com.fenbevex.android.foodnetwork.util.decorator.GridSpacingItemDecoration
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_saved_board_content.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BoardContentActivity : ViewModelActivity<BoardDetailViewModel>(
    BoardDetailViewModel::class,
    R.layout.activity_saved_board_content
), SaveItemListener, UserPicUrlProvider {

    companion object Launcher {
        /**
         * The extra keys written here must match the ones read when the view model is built, or
         * the board link and link data arrive as null.
         */
        fun createIntent(context: Context, boardLink: String, boardTitle: String, linkData: AnalyticsLinkData): Intent {
            return Intent(context, BoardContentActivity::class.java).apply {
                putExtra("extra_board_link", boardLink)
                putExtra("extra_board_title", boardTitle)
                putExtra("extra_link_data", linkData)
            }
        }
    }

    override val viewModel by viewModel<BoardDetailViewModel> {
        // Needs an Intent that carries extras, as createIntent supplies, because intent.extras is
        // dereferenced with !!.
        parametersOf(intent.getStringExtra("extra_board_link"), intent.extras!!.getParcelable<AnalyticsLinkData>("extra_link_data"))
    }

    private val glideLazy by inject<RequestManager>()
    private val imageUtilsLazy by inject<ImageUtils>()

    /**
     * Holds the same listener instance that was added to the RecyclerView, so onDestroy can remove
     * exactly that object.
     */
    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    override fun setupViews(state: Bundle?) {

        // Shows the spinner right away, so it stays visible until loadingData first emits false.
        onLoadingChanged(true)
        initToolBar()
        setupActionButton()
        setupEmptyState()
        setupRecyclerView()
    }

    override fun bindViewModel(viewModel: BoardDetailViewModel) {

        // Each stream maps to one view update; the method names describe views, not the streams,
        // so go by which stream feeds which method.
        viewModel.itemsData.observe(this, Observer(::onBoardContentsChanged))
        viewModel.editModeData.observe(this, Observer(::onNoResultsChanged))
        viewModel.loadingData.observe(this, Observer(::onLoadingChanged))
        viewModel.optionStateData.observe(this, Observer(::onOptionStateChanged))
        viewModel.completionData.observe(this, Observer(::onErrorOccurred))
        viewModel.boardTitleData.observe(this, Observer(::onTitleChanged))
        viewModel.errorData.observe(this, Observer(::onNoConnectionChanged))

        // Runs each time bindViewModel is called, not once per board.
        viewModel.trackShare()
    }

    private fun onBoardContentsChanged(boardContents: List<SavesListItem>) {

        updateAdapter(boardContents)
    }

    private fun onNoResultsChanged(show: Boolean) {

        // The no-results group follows editModeData, not the item list.
        setVisibilityState(noResultsGroup, show, true)
    }

    private fun onLoadingChanged(isLoading: Boolean) {

        // GONE takes the spinner out of layout entirely rather than leaving an empty gap.
        loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun onOptionStateChanged(state: OptionState) {

        // The state argument is not read here; invalidateOptionsMenu makes onCreateOptionsMenu run
        // again and read the current value itself.
        invalidateOptionsMenu()
    }

    private fun onErrorOccurred(event: Unit?) {

        // Any emission on completionData, including a null Unit, shows this toast.
        Toast.makeText(this, R.string.oops_smth_went_wrong, Toast.LENGTH_LONG).show()
    }

    private fun onTitleChanged(title: String) {

        renameButton.text = title
        // A blank title such as "  " hides the rename button, so the board cannot be renamed until
        // a real title arrives.
        renameButton.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
    }

    private fun onNoConnectionChanged(show: Boolean) {

        setVisibilityState(noConnectionGroup, show, true)
    }

    private fun onRenameClicked(v: View) {

        showRenameDialog()
    }

    private fun onPrimaryButtonClicked(v: View) {

        // Retry from the no-connection state fetches the whole board again.
        viewModel.fetchBoard()
    }

    private fun onStartExploringClicked(v: View) {

        // The result code (1) must be set before finish so the caller receives it.
        setResult(Result.CODE_START_EXPLORING)
        finish()
    }

    private fun onBoardNameEntered(dialog: MaterialDialog, input: CharSequence)  {

        // The dialog's 1 to 25 character limit applies to the raw text, so input of only spaces
        // passes the dialog but trims to empty here and is dropped. For example, "  Desserts " is
        // saved as "Desserts".
        val newName = input.trim()

        if (newName.isNotEmpty()) {
            viewModel.renameBoard(newName.toString())
        }
    }

    override fun onItemAdded(item: CollectionItem, position: Int) {
        // The adapter must never send this callback to this screen; if it does, the app throws.
        // The same holds for onItemOpened and onItemRemoved.
        throw UnsupportedOperationException()
    }

    override fun onItemHeroClicked(item: CollectionItem, position: Int) {

        // A missing self link becomes an empty id, which is still passed on to the collection
        // screen.
        val id = item.links?.self?.href

        openCollection(id ?: "", viewModel.getCollectionLinkData(position))
    }

    override fun onRecipeClicked(item: CollectionItem, position: Int) {

        val id = item.links?.web?.href

        // The web href opens in a custom tab; a missing link is passed as Uri.parse("").
        openLink(id ?: "")
    }

    override fun onItemImageClicked(item: CollectionItem, position: Int) {

        // The click is tracked before navigation, using the adapter position.
        viewModel.trackItemClick(position)

        val id = item.links?.self?.href

        openRecipeDetail(id ?: "")
    }

    override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {

        // A label click plays the item as a how-to video, with link data from getShareLinkData.
        openVideoPlayer(howToItem, viewModel.getShareLinkData(position))
    }

    override fun onItemsChanged(item: CollectionItem, position: Int, playlist: List<CollectionItem>) {

        // This callback starts playback with the item's id and the full playlist converted to
        // PlayItems.
        openPlayback(item.id, playlist, viewModel.getBoardLinkData(position))
    }

    override fun onItemMoreClicked(item: CollectionItem, position: Int) {

        val id = item.links?.self?.href

        showEpisodeOverlay(id ?: "")
    }

    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {

        // isSavedContent is true because every item shown here is already saved.
        showSaveSheet(cardId, SaveContentBottomSheet.Target.fromItem(item))
    }

    override fun onDeleteClicked(item: SavedItem) {

        // Selection only marks the item in the view model; the actual deletion waits for the Done
        // menu action.
        viewModel.selectItem(item)
        viewModel.trackDelete()
    }

    override fun onUndoDeleteClicked(item: SavedItem) {

        // Undo reverses the selection made in onDeleteClicked, so deleteSelected will no longer
        // include the item.
        viewModel.unselectItem(item)
        viewModel.trackSave()
    }

    override fun onItemOpened(item: CollectionItem, position: Int) {
        throw UnsupportedOperationException()
    }
    override fun onAddToMealPlanClicked(item: CollectionItem, position: Int) {
        // This shares openUniversalSaves with onWebRecipeClicked, so both open the same screen.
        openUniversalSaves(item)
    }

    override fun onItemToggled(item: CollectionItem, position: Int, newValue: Boolean) {

        val url = item.links?.self?.href

        // newValue is ignored; the callback only opens the class detail screen for the item's self
        // link.
        openClassDetail(url ?: "", viewModel.getPinLinkData(position))
    }

    override fun onWebRecipeClicked(item: CollectionItem, position: Int) {

        openUniversalSaves(item)
    }

    override fun onItemDismissed(item: CollectionItem, position: Int) {

        val url = item.links?.self?.href

        // This callback opens course details, with link data from getRecipeLinkData.
        openCourseDetail(url ?: "", viewModel.getRecipeLinkData(position))
    }

    override fun onItemRemoved(item: CollectionItem, position: Int) {
        throw UnsupportedOperationException()
    }

    override fun onHowToAddRecipeClicked() {
        // No action required.
    }

    override fun onPasteFromWebClicked() {
        // No action required.
    }

    override fun onPersonalRecipeClicked() {
        // No action required.
    }

    private fun openCollection(id: String, linkData: AnalyticsLinkData) {

        startActivity(RecipeCollectionActivity.createIntentWithLinkData(this, id, linkData))
    }

    private fun openVideoPlayer(item: CollectionItem, linkData: AnalyticsLinkData) {

        val videoBundle = VideoBundle(item)
        val bundle = VideoAnalyticsData(item, VideoType.HOWTO)

        startActivity(VideoPlayerActivity.createIntent(this, videoBundle, linkData, bundle))
    }

    private fun openLink(link: String) {

        CustomTabsLauncher.openLink(this, Uri.parse(link))
    }

    private fun showEpisodeOverlay(id: String) {

        // Skipped while the activity is finishing, so no dialog fragment is attached to a closing
        // activity.
        if (!isFinishing) {
            val fm = supportFragmentManager
            fm.let {
                EpisodeOverlayFragment.newInstance(id).show(
                    fm,
                    EpisodeOverlayFragment.TAG
                )
            }
        }
    }

    private fun openRecipeDetail(id: String) {
        startActivity(RecipeDetailActivity.recipeLinkReferrerIntent(this, id))
    }

    private fun openUniversalSaves(item: CollectionItem) {
        val id = item.links?.self?.href
        // Unlike the other openers, a missing self link shows an error toast here instead of
        // passing an empty id.
        if (id != null) {
            startActivity(UniversalSavesRecipeActivity.createRecipeIntent(this, id))
        } else {
            showQuickToast(R.string.first_load_error)
        }
    }

    private fun openClassDetail(url: String, linkData: AnalyticsLinkData) {
        val intent = ClassDetailActivity.buildIntent(this, url, linkData = linkData)
        startActivity(intent)
    }

    private fun openCourseDetail(url: String, linkData: AnalyticsLinkData) {
        val intent = CourseDetailsActivity.createIntent(this, url, linkData)
        startActivity(intent)
    }

    private fun openPlayback(id: String, videos: List<CollectionItem>, linkData: AnalyticsLinkData) {

        startActivity(PlaybackActivity.createIntent(this, id, PlayItem.fromItems(videos), null, linkData))
    }

    private fun showSaveSheet(cardId: String, target: SaveContentBottomSheet.Target) {

        if (!isFinishing) {
            val bottomSheet = SaveContentBottomSheet.newInstance(cardId, target, isSavedContent = true)
            bottomSheet.show(supportFragmentManager, SaveContentBottomSheet.TAG)
        }
    }

    private fun initToolBar() {

        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
            hideHomeAsUp()
        }

        renameButton.setOnClickListener(::onRenameClicked)
    }

    private fun setupRecyclerView() {

        // Spacing and column count come from resources, so they can differ by screen
        // configuration.
        val horizontalSpace = resources.getDimensionPixelOffset(R.dimen.space_8)
        val numberOfColumns = resources.getInteger(R.integer.recipe_column_count)

        // The activity serves as both the SaveItemListener and the UserPicUrlProvider for the
        // adapter.
        val adapter = SavesAdapter(
            numberOfColumns,
            glideLazy,
            this,
            imageUtilsLazy,
            this
        )

        // CardSpanSizeLookup decides how many columns each position spans, using the column count
        // and the adapter's items.
        val spanSizeLookup = CardSpanSizeLookup(numberOfColumns, adapter)
        val spaceDecorator = GridSpacingItemDecoration(numberOfColumns, horizontalSpace)

        val layoutManager = GridLayoutManager(this, numberOfColumns)
        layoutManager.spanSizeLookup = spanSizeLookup

        // The listener holds a reference to this activity; onDestroy removes it from the
        // RecyclerView.
        onScrollListener = InfiniteScrollListener(layoutManager, this)

        boardContentRecyclerView.disableChangeAnimations()
        boardContentRecyclerView.addOnScrollListener(onScrollListener)
        // Tells RecyclerView that adapter changes do not change its own size, so content updates
        // do not force it to measure itself again.
        boardContentRecyclerView.setHasFixedSize(true)
        boardContentRecyclerView.addItemDecoration(spaceDecorator)
        boardContentRecyclerView.layoutManager = layoutManager
        boardContentRecyclerView.adapter = adapter
    }

    private fun setupActionButton() {

        actionButton.setOnClickListener(::onPrimaryButtonClicked)
    }

    private fun setupEmptyState() {

        emptyStateTitle.setText(R.string.my_board_empty_header)
        emptyStateTitle.visibility = View.VISIBLE

        emptyStateSubtitle.setText(R.string.my_board_empty_text)
        emptyStateSubtitle.visibility = View.VISIBLE

        startExploringButton.setText(R.string.my_boards_start_exploring)
        startExploringButton.setOnClickListener(::onStartExploringClicked)
        startExploringButton.visibility = View.VISIBLE
    }

    private fun showRenameDialog() {

        val buttonColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        // The input is prefilled with the current title taken from renameButton, and Cancel simply
        // closes the dialog.
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .title(R.string.board_name)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .inputRange(1, 25)
            .input(
                getString(R.string.new_title_board_name),
                renameButton.getText(),
                ::onBoardNameEntered
            )
            .negativeText(android.R.string.cancel)
            .positiveColor(buttonColor)
            .negativeColor(buttonColor)

            .show()
    }

    private fun updateAdapter(data: List<SavesListItem>) {

        (boardContentRecyclerView.adapter as SavesAdapter).submitList(data)
    }


    override fun getUserPicUrl(): String {

        // Passes the view model's photo URL straight through to the adapter.
        return viewModel.photoUrl
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_saves, menu)

        // At most one of these three items is visible; before optionStateData holds a value, all
        // three are hidden.
        menu.findItem(R.id.menu_edit).isVisible = viewModel.optionStateData.value == OptionState.EDIT
        menu.findItem(R.id.menu_done).isVisible = viewModel.optionStateData.value == OptionState.DONE
        menu.findItem(R.id.menu_progress).isVisible =
            viewModel.optionStateData.value == OptionState.PROGRESS

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed so the tracking call there also runs for the
                // toolbar arrow.
                onBackPressed()
                true
            }

            R.id.menu_edit -> {
                // Enters edit mode and records the cancel tracking event in the view model.
                viewModel.enterEditMode()
                viewModel.trackCancel()
                true
            }

            R.id.menu_done -> {
                // Deletes every item selected through onDeleteClicked and not undone.
                viewModel.deleteSelected()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {

        // onScrollListener is assigned only in setupRecyclerView, so reaching onDestroy before
        // setupViews has run throws here.
        boardContentRecyclerView.removeOnScrollListener(onScrollListener)

        super.onDestroy()
    }

    override fun onBackPressed() {

        super.onBackPressed()

        // Tracking runs after super, which may already have started finishing the activity.
        viewModel.trackEditTap()
    }

    class Result {

        companion object {

            /**
             * Sent to the caller when the user taps Start Exploring on the empty board.
             */
            const val CODE_START_EXPLORING = 1
        }
    }

    // Asks the view model for more content once the end of the list is reached.
    private class InfiniteScrollListener(
        private val layoutManager: GridLayoutManager,
        private val activity: BoardContentActivity
    ) : RecyclerView.OnScrollListener() {

        /**
         * RecyclerView also calls this with dx and dy of 0 after layout changes, so a list short
         * enough to fit on screen triggers refresh without any scrolling.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            super.onScrolled(recyclerView, dx, dy)

            val visible = layoutManager.childCount
            val totalCount = layoutManager.itemCount
            val firstVisible = layoutManager.findFirstVisibleItemPosition()

            // Example: 6 visible children starting at position 14 of 20 items gives 6 + 14 = 20 >=
            // 20, so refresh runs. It runs again on every scroll event while the end is in view,
            // so the view model's refresh must cope with repeated calls.
            if (visible + firstVisible >= totalCount) {
                activity.viewModel.refresh()
            }
        }
    }
}
