/*
 * Shows a collection of episodes fetched from a URL passed in the launching intent, with a header
 * image, title, video count and a list of episodes. setupViews builds the toolbar and an
 * EpisodesAdapter whose two click listeners forward episode, recipe and save actions to the view
 * model or a bottom sheet. observeViewModel subscribes to loading, error, playback,
 * recipe-navigation and episode LiveData, then asks the view model to load the URL. Playback is
 * started for a result so that the returned episode id and watch progress can be passed back to
 * the view model. Leaving by back or home returns analytics link data to the caller.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.shows.details.EpisodesAdapter
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.models.pojo.WatchingProgress
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.MenuIconController.IconSet
import com.fenbevex.android.foodnetwork.util.addOffsetListener
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowBg
import com.fenbevex.android.foodnetwork.util.setBackArrowWhite
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.util.shareWhiteIcons
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject

class EpisodeCollectionActivity :
    ViewModelActivity<EpisodeCollectionViewModel>(EpisodeCollectionViewModel::class, R.layout.activity_episode_collection) {
    companion object {
        /**
         * The URL goes under a literal extra key that observeViewModel and onShareOptionSelected
         * read back with the same string, so all three must change together.
         */
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, EpisodeCollectionActivity::class.java).apply {
                putExtra("EXTRA_EPISODE_COLLECTION_URL", url)
            }
        }

        /**
         * onActivityResult acts only on results carrying this request code, which is set in
         * startPlayback.
         */
        private const val REQUEST_CODE_PLAY_EPISODE = 281
    }

    /**
     * The injected Glide manager is used both by the episodes adapter and by loadHeaderImage.
     */
    private val glideRequestManager: RequestManager by inject()
    /**
     * Built when the activity is constructed; it gets its menu item and click handler in
     * onCreateOptionsMenu, and the app bar offset listener toggles its background.
     */
    private val shareMenuHelper = MenuIconController(IconSet.shareWhiteIcons())

    override fun setupViews(savedInstanceState: Bundle?) {
        setupBaseViews()
        setupActionBar()
        // The error text starts hidden and is shown again only when the error state LiveData emits
        // true.
        findViewById<TextView>(R.id.errorTextView).setVisible(false)

        viewModel.trackPageLoad()

        // Nothing is launched here; playback starts only when the view model emits a request on
        // getPlaybackEventsLiveData, which calls startPlayback.
        findViewById<Button>(R.id.playAllEpisodesButton).setOnClickListener {
            viewModel.playFirstEpisode()
        }
        val episodesRecyclerView = findViewById<RecyclerView>(R.id.episodesRecyclerView)
        episodesRecyclerView.layoutManager = LinearLayoutManager(this)

        // Both listener properties are initialised when the activity is constructed, so they
        // already exist here. The recipe listener handles related-recipe clicks and
        // expand/collapse analytics, and the video listener handles episode and save clicks.
        episodesRecyclerView.adapter = EpisodesAdapter(
            showSaveButton = false,
            requestManager = glideRequestManager,
            recipeClickListener = relatedRecipesListener,
            videoClickListener = episodeItemListener,
        )
    }

    override fun observeViewModel(viewModel: EpisodeCollectionViewModel) {
        // If the intent has no URL, the load request below is skipped and the screen keeps the
        // state setupViews left it in.
        val episodesCollectionUrl = intent.getStringExtra("EXTRA_EPISODE_COLLECTION_URL")

        with(viewModel) {
            getLoading().observe(this@EpisodeCollectionActivity) { isLoading ->
                setLoadingVisible(isLoading)
            }
            getErrorState().observe(this@EpisodeCollectionActivity) { showError ->
                setErrorVisible(showError)
            }
            getPlaybackEventsLiveData().observe(this@EpisodeCollectionActivity) { playbackRequest ->
                startPlayback(playbackRequest)
            }
            // This LiveData emits a pair, destructured into a recipe id and its index, which
            // openRecipeDetail uses for navigation and the analytics position.
            getPlaybackEvents().observe(this@EpisodeCollectionActivity) { (recipeId, position) ->
                openRecipeDetail(recipeId, position)
            }
            getEpisodes().observe(this@EpisodeCollectionActivity) { episodesResponse ->
                bindEpisodes(episodesResponse)
                // This runs on every emission, so the view model is told of a playlist view each
                // time it delivers an episodes response, not only on the first load.
                onPlaylistViewed(episodesResponse.title)
            }
        }

        // Loading is requested only after all observers are attached.
        if (episodesCollectionUrl != null) {
            viewModel.loadEpisodes(episodesCollectionUrl)
        }
    }

    fun setErrorVisible(isVisible: Boolean) {
        findViewById<TextView>(R.id.errorTextView).setVisible(isVisible)
    }

    /**
     * The loading view and the app bar are always set to opposite visibility, so the app bar is
     * hidden while loading is true.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        findViewById<LoadingView>(R.id.loadingView).setVisible(isLoading)
        findViewById<AppBarLayout>(R.id.appbarLayout).setVisible(!isLoading)
    }

    private fun onShareOptionSelected() {
        val episodeCollectionUrl = intent.getStringExtra("EXTRA_EPISODE_COLLECTION_URL")

        // With no URL in the intent, tapping share does nothing.
        if (episodeCollectionUrl != null) {
            viewModel.shareEpisodes(this, episodeCollectionUrl)
        }
    }

    private fun bindEpisodes(episodesResponse: EpisodesResponse) {
        loadHeaderImage(episodesResponse)
        findViewById<TextView>(R.id.collectionTitleTextView).text = episodesResponse.title
        // The count comes from the size of the items list: 12 items give the formatted string
        // filled with 12.
        findViewById<TextView>(R.id.episodesCountTextView).text =
            getString(R.string.formatted_video_count, episodesResponse.items.size)

        val recyclerViewAdapter = findViewById<RecyclerView>(R.id.episodesRecyclerView).adapter
        // The type check skips binding if the list holds some other adapter; setEpisodes is given
        // the response's full item list.
        if (recyclerViewAdapter is EpisodesAdapter) {
            recyclerViewAdapter.setEpisodes(episodesResponse.items)
        }
    }

    private fun setupActionBar() {
        setupActionBarWith(
            this,
            findViewById<Toolbar>(R.id.contentsPageToolBar),
        ) {
            setBackArrowWhite()
            hideHomeAsUp()

            val appBarLayout = findViewById<AppBarLayout>(R.id.appbarLayout)
            // When the listener receives true, the share icon is drawn without a background and
            // the back arrow is white; when it receives false, both switch to their background
            // variants.
            appBarLayout.addOffsetListener {
                shareMenuHelper.setWithBackground(!it)
                if (it) setBackArrowWhite()
                else setBackArrowBg()
            }
        }
    }

    private fun loadHeaderImage(episodesResponse: EpisodesResponse) {
        // The safe-call chain yields null when images or primary is absent, and that null is still
        // passed to Glide with the placeholder options.
        val primaryTemplate = episodesResponse.images?.primary?.template
        val placeholder = R.drawable.placeholder_1x1_large
        val requestOptions = RequestOptions()
            .placeholder(placeholder).centerCrop()

        glideRequestManager
            .load(primaryTemplate)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<ImageView>(R.id.collectionImageView))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, including a cancelled playback, is ignored completely.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_PLAY_EPISODE && data != null) {
            // The episode id and the watch-progress list are optional independently, so either can
            // be forwarded without the other.
            data.getStringExtra("RESULT_KEY_EPISODE_ID")?.let { episodeId ->
                viewModel.onEpisodePlayed(episodeId)
            }

            data.getParcelableArrayListExtra<WatchingProgress>("RESULT_WATCHED_VIDEOS_PROGRESS")?.let { videosWatchProgress ->
                viewModel.loadWatchingProgress(videosWatchProgress)
            }
        }
    }

    override fun onBackPressed() {
        // The back link is always reported at position "0", with the view model's page name as the
        // location.
        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ShowsDetails.Module.Back.value,
            linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Back.value,
            locUrl = viewModel.getPageName(),
            linkPosition = "0",
        )
        val resultData = Intent().apply {
            putExtra("analytics_link_data", linkData)
        }

        // Setting the result before calling super ensures the caller receives the analytics data
        // when this activity finishes.
        setResult(RESULT_OK, resultData)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_episodes_collection, menu)

        // The share item's clicks go through the helper's listener, so onOptionsItemSelected
        // handles only the home item.
        shareMenuHelper.setMenuItem(menu.findItem(R.id.actionShare))
        shareMenuHelper.setOnClickListener(::onShareOptionSelected)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home runs the same back path, so the caller gets the same RESULT_OK and link data as
            // with a hardware back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val relatedRecipesListener = object : CollectionItemListener {
        override fun onItemClick(item: CollectionItem, position: Int) {
            viewModel.onEpisodeLinkSelected(item, position)
        }

        override fun onRecipeExpanded(
            isExpanded: Boolean,
            itemIndex: Int,
            contentsCount: Int,
            cardId: String?,
        ) {
            val action: String
            val module: String
            val linkTitle: String
            val locUrl: String
            val target: String

            // Expanding reports the card id as the module (empty if null) and puts contentsCount
            // into the title; for example, 5 replaces "PLACEHOLDER" with "5". Collapsing uses
            // fixed module, title, location and target constants.
            if (isExpanded) {
                action = AnalyticsAction.ExpandRelatedRecipesModule.value
                module = cardId.orEmpty()
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.SeeXRecipes.value.replace(
                    "PLACEHOLDER", contentsCount.toString(),
                )
                locUrl = viewModel.getPageName()
                target = AnalyticsConstants.ShowsDetails.TargetURL.RelatedRecipes.value
            } else {
                action = AnalyticsAction.CollapseRelatedRecipesModule.value
                module = AnalyticsConstants.ShowsDetails.Module.RelatedRecipesModule.value
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Collapse.value
                locUrl = AnalyticsConstants.ShowsDetails.LocURL.RelatedRecipes.value
                target = AnalyticsConstants.ShowsDetails.TargetURL.OnPageInteraction.value
            }

            // Collapsing is reported without an item position
            val contentPosition = if (isExpanded) itemIndex else 0
            // Unlike the other AnalyticsLinkData calls, these arguments are positional, so their
            // order must match the constructor's parameter order.
            val linkData = AnalyticsLinkData(module, linkTitle, locUrl, target, contentPosition.toString())

            viewModel.trackAnalyticsAction(action, linkData)
        }
    }

    private val episodeItemListener = object : ShowCollectionItemListener {
        override fun onCollectionItemClick(item: CollectionItem, position: Int) {
            viewModel.onEpisodeSelected(item, position)
        }

        // Only the item is used to build the save sheet; position and cardId are ignored.
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveContentSheet(item)
        }
    }

    private fun startPlayback(playbackRequest: EpisodeCollectionViewModel.PlaybackRequest) {
        // The start id and playlist come from the view model's request, and getPageData supplies
        // the analytics passed to the player.
        val intent = PlaybackActivity.createIntent(
            context = this,
            startId = playbackRequest.startId,
            playList = playbackRequest.playlist,
            analyticsLinkData = viewModel.getPageData(),
        )
        // Starting for a result is what lets onActivityResult receive the played episode id and
        // watch progress.
        startActivityForResult(intent, REQUEST_CODE_PLAY_EPISODE)
    }

    private fun openRecipeDetail(recipeId: String, recipeIndex: Int) {
        val module = AnalyticsConstants.ShowsDetails.Module.RelatedRecipesModule.value
        val linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.RelatedRecipes.value
        val locUrl = AnalyticsConstants.ShowsDetails.LocURL.RelatedRecipes.value
        val linkData = AnalyticsLinkData(
            moduleName = module,
            linkTitle = linkTitle,
            locUrl = locUrl,
            linkPosition = recipeIndex.toString(),
        )
        // Recipe detail is opened without a result; the analytics position is the recipe's index
        // from the playback-events pair.
        val intent = RecipeDetailActivity.recipeLinkIntent(this, recipeId, linkData)

        startActivity(intent)
    }

    private fun showSaveContentSheet(item: CollectionItem) {
        // The sheet is not shown when the activity is already finishing, so no fragment is added
        // to a closing screen.
        if (isFinishing) {
            return
        }

        val saveContentBottomSheet =
            SaveContentBottomSheet.newInstance(SaveContentBottomSheet.Target.fromCollectionItem(item))

        saveContentBottomSheet.show(
            supportFragmentManager,
            SaveContentBottomSheet.TAG,
        )
    }
}
