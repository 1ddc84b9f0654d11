/*
 * Shows one show's details screen: a header with banner, logo, description and season picker,
 * above a list of episodes. observeViewModel wires the view model's LiveData streams to view
 * updates, then asks it to load the show from the URL passed in the launching intent. User actions
 * (watch button, episode cards, season spinner, share, back) are sent to the view model, which
 * sends back playback and recipe events that this activity turns into new screens. The season
 * picker and the player are started for results. Those results come back through onActivityResult,
 * matched by the two request codes in the companion object, and feed the spinner or the view
 * model.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.shows.details.EpisodesAdapter
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener
import com.fenbevex.android.foodnetwork.analytics.provider.AnalyticsEventParcel
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.addOffsetListener
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowBg
import com.fenbevex.android.foodnetwork.util.setBackArrowWhite
import com.fenbevex.android.foodnetwork.util.shareWhiteIcons
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import org.koin.android.ext.android.inject

class ShowDetailsActivity : ViewModelActivity<ShowDetailsViewModel>(
    ShowDetailsViewModel::class,
    com.fenbevex.android.foodnetwork.R.layout.activity_shows_details
) {
    /**
     * Injected through Koin and shared by the episodes adapter and the header image loads.
     */
    private val glide: RequestManager by inject()
    /**
     * Built with the activity, attached to the share menu item in onCreateOptionsMenu, and
     * switched between plain and backed icons by the app bar offset listener.
     */
    private val shareHelper = MenuIconController(MenuIconController.IconSet.shareWhiteIcons())

    override fun observeViewModel(viewModel: ShowDetailsViewModel) {
        // If the URL extra is absent, this activity never asks for a load; the observers are still
        // attached.
        val detailsUrlKey = intent.getStringExtra("EXTRA_SHOW_DETAILS_URL")
        viewModel.run {
            getLoading().observe(this@ShowDetailsActivity, Observer { showLoading(it) })
            getErrorState().observe(this@ShowDetailsActivity, Observer { showError(it) })
            getEpisodes().observe(this@ShowDetailsActivity, Observer { showEpisodes(it) })
            headerContent.observe(this@ShowDetailsActivity, Observer {
                bindShowDetails(it)
                trackPageLoad()
                trackShowPageView(it.showName)
                //need to set initial season value
                val fragmentParams = intent.extras
                // Runs after bindShowDetails has given the spinner its adapter, so the selection
                // has items to point at. The value from scrollToSeason is used as the spinner
                // position unless it is -1; a missing season extra skips the whole chain.
                fragmentParams?.getString("EXTRA_SHOW_DETAILS_SEASON")
                    ?.let { season -> viewModel.scrollToSeason(season) }
                    ?.takeIf { index -> index != -1 }
                    ?.run { findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).setSelection(this) }
            })
            getPlaybackEventsLiveData().observe(this@ShowDetailsActivity, Observer { playEpisode(it) })
            getPlaybackEvents().observe(this@ShowDetailsActivity, Observer { openRecipeDetail(it.first, it.second) })
            // Falls back to the explore screen with an error message
            loadingState.observe(this@ShowDetailsActivity, Observer {
                val mainIntent = MainActivity.buildIntent(this@ShowDetailsActivity)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                mainIntent.putExtra("INITIAL_FRAGMENT_TAG", "explore")
                mainIntent.putExtra("INITIAL_ERROR_MESSAGE", getString(R.string.deep_link_error))
                startActivity(mainIntent)
                setResult(RESULT_CANCELED)
                finish()
            })
            // The observers above are attached before the load is requested.
            if (detailsUrlKey != null) {
                loadShowDetails(detailsUrlKey)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initBaseViews()
        setupActionBar()
        findViewById<Button>(com.fenbevex.android.foodnetwork.R.id.watchButton).setOnClickListener {
            viewModel.playFirstEpisode()
        }
        // Stays hidden until setupSeasonSpinner runs with the header data and makes it visible.
        findViewById<RelativeLayout>(com.fenbevex.android.foodnetwork.R.id.seasonsContainer).visibility = View.GONE
        findViewById<RecyclerView>(com.fenbevex.android.foodnetwork.R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@ShowDetailsActivity)
            // Every episode card event is handled by the two listener objects declared below.
            adapter =
                EpisodesAdapter(
                    true,
                    glide,
                    episodeOverlayListener,
                    showCardListener
                )
        }
    }

    /**
     * Episode overlay actions (opening an episode link, toggling related recipes) are passed
     * straight to the view model, with the item position kept for tracking.
     */
    private val episodeOverlayListener = object : CollectionItemListener {
        override fun onItemClick(item: CollectionItem, position: Int) {
            viewModel.onEpisodeLinkSelected(item, position)
        }

        override fun onRecipeExpanded(isOpen: Boolean, count: Int, position: Int, id: String?) {
            viewModel.trackRelatedRecipesToggle(isOpen, count, position, id)
        }
    }
    /**
     * A save tap opens the save bottom sheet locally, while a card tap goes to the view model,
     * which may answer through the playback or recipe streams.
     */
    private val showCardListener = object : ShowCollectionItemListener {
        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
            showSaveSheet(item)
        }

        override fun onCollectionItemClick(item: CollectionItem, position: Int) {
            viewModel.onEpisodeSelected(item, position)
        }
    }

    /**
     * Fires for selections made through setSelection as well, both after the picker returns and
     * for the initial season, so each change of position makes the view model open that season's
     * link.
     */
    private val seasonSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            viewModel.openSeasonLink(position)
        }
    }

    private val seasonPickerTouchListener = object : View.OnTouchListener {
        // Returning true consumes every touch, so the spinner's own dropdown never opens. On
        // finger-up the custom season picker screen is opened instead.
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val linkData = AnalyticsLinkData(
                    Module.SeasonPicker.value,
                    LinkTitle.OpenSeasonPicker.value,
                    viewModel.headerContent.value?.showName.orEmpty(),
                    TargetURL.SeasonPickerScreen.value,
                    "0"
                )
                viewModel.trackShowAction(Action.ExpandSeasonPicker.value, linkData)
                // Called even with one season; openSeasonPicker then opens nothing, but the expand
                // action is still tracked.
                openSeasonPicker()
            }

            return true
        }
    }

    private fun onShareOptionSelected() {
        viewModel.shareFromNativeCard(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == RESULT_OK && data != null -> {
                when (requestCode) {
                    REQUEST_CODE_SEASON -> {
                        // Defaults to position 0 if the picker returned no index. Setting the
                        // position goes through seasonSpinnerListener.
                        val selectedSeason = data.getIntExtra("RESULT_KEY_SELECTED_SEASON", 0)
                        findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).setSelection(selectedSeason)
                    }
                    REQUEST_CODE_PLAYBACK -> {
                        val episodeId = data.getStringExtra("RESULT_KEY_EPISODE_ID")
                        // A playback result without an episode id is ignored.
                        episodeId?.let { viewModel.onEpisodePlayed(it) }
                    }
                }
            }
            // A cancelled result from the season picker is tracked as the season picker closing.
            resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE_SEASON -> {
                val linkData = AnalyticsLinkData(
                    Module.SeasonPicker.value,
                    LinkTitle.CloseSeasonPicker.value,
                    LocURL.SeasonPickerScreen.value,
                    linkPosition = "0"
                )
                viewModel.trackShowAction(Action.CollapseSeasonPicker.value, linkData)
            }
        }
    }

    override fun onBackPressed() {
        // The back action's analytics data goes back to the caller as a RESULT_OK extra before the
        // normal back handling finishes the activity.
        val linkData = AnalyticsLinkData(
            Module.Back.value,
            LinkTitle.Back.value,
            viewModel.headerContent.value?.showName.orEmpty(),
            linkPosition = "0"
        )
        val resultIntent = Intent()
        resultIntent.putExtra("analytics_link_data", linkData)
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_episodes_collection, menu)
        shareHelper.also {
            it.setMenuItem(menu.findItem(com.fenbevex.android.foodnetwork.R.id.actionShare))
            it.setOnClickListener(::onShareOptionSelected)
        }
        // Share taps go through shareHelper's click listener to onShareOptionSelected, not through
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up button uses the same path as the system back button, so the caller gets
        // the same analytics result either way.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showEpisodes(episodesResponse: EpisodesResponse) {
        (findViewById<RecyclerView>(com.fenbevex.android.foodnetwork.R.id.recyclerView).adapter as? EpisodesAdapter)
            ?.setEpisodes(episodesResponse.items)
    }

    private fun setupActionBar() {
        setupActionBarWith(findViewById<Toolbar>(com.fenbevex.android.foodnetwork.R.id.toolbar)) {
            setBackArrowWhite()
            hideHomeAsUp()
            // When the app bar is expanded over the banner, the icons are white without a
            // background. When it is collapsed, the share icon gets a background and the back
            // arrow switches to its backed style.
            findViewById<AppBarLayout>(com.fenbevex.android.foodnetwork.R.id.appbarLayout)
                .addOffsetListener { isExpanded ->
                    shareHelper.setWithBackground(!isExpanded)
                    if (isExpanded) {
                        setBackArrowWhite()
                    } else {
                        setBackArrowBg()
                    }
                }
        }
    }

    /**
     * The spinner keeps its adapter, but touches go to seasonPickerTouchListener and selections to
     * seasonSpinnerListener; the container is shown only here.
     */
    private fun setupSeasonSpinner(seasonsList: List<String>) {
        findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).apply {
            adapter = ArrayAdapter(
                this@ShowDetailsActivity, android.R.layout.simple_spinner_dropdown_item,
                seasonsList
            )
            setOnTouchListener(seasonPickerTouchListener)
            onItemSelectedListener = seasonSpinnerListener
        }
        findViewById<RelativeLayout>(com.fenbevex.android.foodnetwork.R.id.seasonsContainer).visibility = View.VISIBLE
    }

    private fun bindShowDetails(data: ShowDetailsViewModel.HeaderContent) {
        // Uses the same formatting as openSeasonPicker, so spinner positions match the picker list
        // one to one.
        val seasons = formatSeasonList(this, data.seasons)
        // The gradient placeholder shows in the banner while the image loads.
        glide.load(data.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.background_fallback_gradient))
            .into(findViewById<ImageView>(com.fenbevex.android.foodnetwork.R.id.ivShowBanner))
        glide.load(data.logoUrl.replace("c_fill", "c_fit"))
            .into(findViewById<ImageView>(com.fenbevex.android.foodnetwork.R.id.ivCollectionLogo))
        findViewById<TextView>(com.fenbevex.android.foodnetwork.R.id.tvShowsCollectionDescription).text =
            data.description
        setupSeasonSpinner(seasons)
    }

    private fun showError(isError: Boolean) {
        findViewById<TextView>(com.fenbevex.android.foodnetwork.R.id.errorTextView).setVisible(isError)
    }

    private fun showLoading(isLoading: Boolean) {
        findViewById<LoadingView>(com.fenbevex.android.foodnetwork.R.id.loadingView).setVisible(isLoading)
        // The loading view and the episode list are always shown opposite to each other.
        findViewById<RecyclerView>(com.fenbevex.android.foodnetwork.R.id.recyclerView).setVisible(!isLoading)
    }

    private fun playEpisode(request: EpisodeCollectionViewModel.PlaybackRequest) {
        // The show name comes from the first playlist entry; an empty playlist gives an empty
        // name.
        val analyticsData = AnalyticsLinkData(
            Module.ShowMain.value,
            LinkTitle.Play.value,
            request.playlist.getOrNull(0)?.showName.orEmpty(),
            linkPosition = "0"
        )
        // The player's result comes back with REQUEST_CODE_PLAYBACK, and the played episode id is
        // handed to the view model.
        startActivityForResult(
            PlaybackActivity.createIntent(
                this@ShowDetailsActivity,
                request.startId,
                request.playlist,
                null,
                analyticsData
            ),
            REQUEST_CODE_PLAYBACK
        )
    }

    private fun openRecipeDetail(recipeUrl: String, recipeCount: Int) {
        // The recipe count is used as the link position, so a count of 3 is reported as "3".
        val analyticsData = AnalyticsLinkData(
            Module.RelatedRecipesModule.value,
            LinkTitle.RelatedRecipes.value,
            LocURL.RelatedRecipes.value,
            linkPosition = recipeCount.toString()
        )
        startActivity(
            RecipeDetailActivity.Factory.recipeLinkIntent(
                this@ShowDetailsActivity,
                recipeUrl,
                analyticsData
            )
        )
    }

    private fun showSaveSheet(item: CollectionItem) {
        SaveContentBottomSheet.Target.fromCollectionItem(item).run {
            SaveContentBottomSheet.newInstance(this)
                .show(supportFragmentManager, SaveContentBottomSheet.TAG)
        }
    }

    private fun openSeasonPicker() {
        viewModel.headerContent.value?.let {
            // Opens only when the show has more than one season; with one or none the touch does
            // nothing more.
            if (it.seasons.size > 1) {
                val currentDetail = findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).selectedItemPosition.toString()
                // The title uses a one-based season number, while currentDetail stays zero-based:
                // spinner position 2 gives "3" in the title and "2" as the position.
                val titleDetail = LinkTitle.ChooseSeason.value.replace("PLACEHOLDER", (findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).selectedItemPosition.plus(1).toString()))
                val linkData = AnalyticsLinkData(
                    Module.SeasonPicker.value,
                    titleDetail,
                    LocURL.SeasonPickerScreen.value,
                    viewModel.headerContent.value?.showName.orEmpty(),
                    currentDetail
                )
                val seasonsList = formatSeasonList(this, it.seasons)
                // The current spinner position is sent so the picker can start there. Its result
                // comes back with REQUEST_CODE_SEASON: an OK result sets the spinner, and a cancel
                // is tracked as the picker closing.
                startActivityForResult(
                    SelectSeasonActivity.createIntent(
                        this,
                        seasonsList,
                        findViewById<Spinner>(com.fenbevex.android.foodnetwork.R.id.spinnerShow).selectedItemPosition,
                        linkData
                    ),
                    REQUEST_CODE_SEASON
                )
            }
        }
    }

    companion object {
        /**
         * These codes tell the season picker and player results apart in onActivityResult.
         */
        const val REQUEST_CODE_SEASON = 187
        const val REQUEST_CODE_PLAYBACK = 282

        fun newIntent(
            context: Context,
            showUrl: String,
            analyticsData: AnalyticsEventParcel? = null,
            currentSeason: String? = null
        ): Intent {
            val intent = Intent(context, ShowDetailsActivity::class.java)
            intent.putExtra("EXTRA_SHOW_DETAILS_URL", showUrl)
            // The season extra is only written when given, so the header observer's chain skips
            // selection for callers that pass none.
            currentSeason?.let {
                intent.putExtra(
                    "EXTRA_SHOW_DETAILS_SEASON",
                    currentSeason
                )
            }
            // Written every time, even when analyticsData is null.
            intent.putExtra("all_shows_analytic_data", analyticsData)
            return intent
        }
    }
}
