/*
 * Shows one recipe collection, loaded from a URL passed in the launching intent. It draws a header
 * with name, recipe count and hero image, a grid of items mixed with ads, and share and save
 * actions in a toolbar that changes with scroll offset. The companion's factories write the URL
 * and analytics link data under string keys, which observeViewModel and analyticsLinkData read
 * back. observeViewModel subscribes to the view model's loading, auth, collection and saved-state
 * streams, and only then asks it to load the collection. Each collection emission rebinds the
 * header and the grid and refreshes the activity result. Saving, from the toolbar or from an item,
 * always goes through the save bottom sheet.
 */
package com.fenbevex.android.foodnetwork.activities.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildCollectionItemPresentation
import com.fenbevex.android.foodnetwork.util.MenuIconController
import com.fenbevex.android.foodnetwork.util.savesWhiteIcons
import com.fenbevex.android.foodnetwork.util.shareWhiteIcons
import com.fenbevex.android.foodnetwork.util.addOffsetListener
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.util.hideHomeAsUp
import com.fenbevex.android.foodnetwork.util.setBackArrowBg
import com.fenbevex.android.foodnetwork.util.setBackArrowWhite
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_recipe_collection.*
import org.koin.android.ext.android.inject
import java.io.Serializable

/**
 * ViewModelActivity gets the view model class and layout; as CollectionItemOpenListener the
 * activity handles image, hero and save taps on collection items.
 */
class RecipeCollectionActivity : ViewModelActivity<RecipeCollectionViewModel>(RecipeCollectionViewModel::class, R.layout.activity_recipe_collection), CollectionItemOpenListener {
    private val glideManager: RequestManager by inject()
    private val adsManager: AdViewManager by inject()
    private val networkStatus: DeviceSessionProvider by inject()

    /**
     * Limits trackCollectionView to the first collection emission; later emissions skip it. It is
     * a plain field, so a recreated activity starts at false again.
     */
    private var analyticsTracked = false
    /**
     * Read once, on first use; null when the intent has no such extra, and then no collection view
     * is tracked.
     */
    private val analyticsLinkData: AnalyticsLinkData? by lazy {
        intent.getParcelableExtra<AnalyticsLinkData>(
                "extra_link_data"
        )
    }

    /**
     * Both controllers exist before the menu does; their menu items are attached in
     * onCreateOptionsMenu.
     */
    private val shareState = MenuIconController(MenuIconController.IconSet.shareWhiteIcons())
    private val saveState = MenuIconController(MenuIconController.IconSet.savesWhiteIcons())

    companion object IntentFactory {
        // With no link data given, a blank AnalyticsLinkData is stored, so intents from these
        // factories always carry a non-null extra.
        fun createIntent(context: Context, url: String): Intent = createIntentWithLinkData(context, url, AnalyticsLinkData(""))

        /** The explore tab's form: the link that opened the collection, blank when there is none. */
        fun createIntent(context: Context, url: String, linkData: AnalyticsLinkData?): Intent =
            createIntentWithLinkData(context, url, linkData ?: AnalyticsLinkData(""))

        /**
         * The middle generation's form: opens the collection the bundle's card names (its self
         * link; blank for a bundle that carries no collection).
         */
        @JvmStatic
        fun newIntent(context: Context?, bundle: ScreenBundle): Intent =
            createIntent(requireNotNull(context), (bundle as? BaseBundle)?.presentation?.links?.link?.self ?: "")

        fun createIntentWithLinkData(
            context: Context,
            url: String,
            analyticsLinkData: AnalyticsLinkData
        ): Intent {
            // The two keys must match the ones read in analyticsLinkData and observeViewModel, or
            // the screen loads nothing and tracks nothing.
            return Intent(context, RecipeCollectionActivity::class.java).apply {
                putExtra("EXTRA_EPISODE_COLLECTION_URL", url)
                putExtra("extra_link_data", analyticsLinkData)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupBaseViews()
        setupActionBar()
        setupRecyclerView()
    }

    override fun onItemImageClicked(item: CollectionItem, position: Int) {
        // An item without a self link opens the recipe screen with an empty link.
        val recipeLink = item.links?.self?.href ?: ""
        // Link data comes from the view model by grid position; an unknown position falls back to
        // blank link data.
        val itemAnalyticsLinkData = viewModel.itemLinkData(position) ?: AnalyticsLinkData("")
        startActivity(RecipeDetailActivity.IntentFactory.recipeLinkDefaults(this, recipeLink, itemAnalyticsLinkData))
    }

    override fun onItemHeroClicked(item: CollectionItem, position: Int) {
        // Intentionally Blank
    }

    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {
        // The save is tracked before the sheet opens, whatever the user then picks in it.
        viewModel.trackSaveItem(item)
        showBottomSheet(SaveContentBottomSheet.Target.fromCollectionItem(item))
    }

    private fun setupRecyclerView() {
        // Column counts come from resources, so they can differ by configuration.
        val adapter = RecipeCollectionAdapter(
                this,
                glideManager,
                {},
                adsManager,
                resources.getInteger(R.integer.recipe_column_count),
                resources.getInteger(R.integer.advertisement_column_count)
        )

        recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            (recyclerView.layoutManager as? GridLayoutManager)?.apply {
                // Ad items span the advertisement column count, all other items a single column
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The resource is read on every call, so an ad row always spans exactly the
                    // advertisement column count that was also given to the adapter.
                    override fun getSpanSize(position: Int): Int =
                            when (adapter.getItemViewType(position)) {
                                1 -> resources.getInteger(
                                        R.integer.advertisement_column_count
                                )
                                else -> 1
                            }
                }
            }
        }
    }

    private fun showBottomSheet(
        target: SaveContentBottomSheet.Target
    ) {
        // The sheet is not shown while the activity is finishing
        if (isFinishing) {
            return
        }
        SaveContentBottomSheet.newInstance(target).show(
                supportFragmentManager,
                SaveContentBottomSheet.TAG
        )
    }

    private fun bindHeader(collection: Collection) {
        toolbarTitle.text = collection.name
        // The plural form is chosen from the count, treated as zero when null; for 12 the quantity
        // and the shown number are both 12.
        totalRecipes.text =
                resources.getQuantityString(R.plurals.recipe_total, collection.recipeCount.valueOrZero(), collection.recipeCount)
        totalRecipes.setVisible(true)
        // The hero image is center-cropped and cross-faded into the toolbar background over the
        // placeholder.
        glideManager
                .load(collection.images?.hero?.template)
                .apply(RequestOptions().placeholder(2131232161))
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(toolbarBackground)
    }

    /**
     * A collection without items returns early and leaves the grid's current items in place.
     */
    private fun updateAdapter(collection: Collection) {
        (recyclerView.adapter as? RecipeCollectionAdapter)
                ?.setItems(collection.items ?: return)
    }

    override fun observeViewModel(viewModel: RecipeCollectionViewModel) {
        // Read before the observers are attached; when missing, no load is requested and the
        // screen stays as it was set up.
        val collectionUrl = intent.getStringExtra("EXTRA_EPISODE_COLLECTION_URL")

        viewModel.loadingState().observe(this) { isLoading ->
            loadingView.setVisible(isLoading)
        }

        // Each emission starts a fresh auth screen.
        viewModel.authRequired().observe(this) {
            launchAuth()
        }

        // Both the toolbar's own title and the custom title view get the collection name.
        viewModel.collectionData().observe(this) { collection ->
            // Bind header information
            toolbar.title = collection.name
            bindHeader(collection)
            updateAdapter(collection)

            // Tracking happens only after the collection has arrived, once per activity instance.
            if (!analyticsTracked) {
                analyticsTracked = true
                analyticsLinkData?.let { viewModel.trackCollectionView(it) }
            }

            // Set analyticsLinkData result
            val intent = Intent().apply {
                // The result is replaced on every emission, so the caller gets the latest
                // back-link data with RESULT_OK.
                putExtra("extra_link_data", viewModel.getBackLinkData())
            }
            setResult(Activity.RESULT_OK, intent)
        }

        // Each emission updates the icon's selected state and attaches the save toggle; signed-in
        // users get the toggle only from here.
        viewModel.savedState().observe(this) { isBookmarked ->
            saveState.setSelected(isBookmarked)
            saveState.setOnToggleListener(::onActionSave)
        }

        // Called after all observers are attached, so no emission of this load is missed.
        collectionUrl?.let {
            viewModel.loadCollection(it)
        }
    }

    private fun launchAuth() {
        // The view model decides the link data handed to the auth screen.
        val linkData = viewModel.authLinkData()
        startActivityForResult(
                AuthActivity.createIntent(
                        this,
                        false,
                        analyticsLinkData = linkData
                ),
                15
        )
    }

    private fun onActionShare() {
        viewModel.shareCollection(this)
        // The snackbar is anchored to the parent_layout view and shown right after the share
        // request is made.
        SnackbarHelper.showSnackbarRes(R.string.sharing, findViewById<View>(R.id.parent_layout), Snackbar.LENGTH_SHORT)
    }

    private fun onActionSave(isBookmarked: Boolean) {
        // Until a collection has loaded, toggling save does nothing.
        val collection = viewModel.collectionData().value ?: return
        // Missing name, save and saved links become empty strings; isBookmarked is passed through
        // from the toggle.
        val target = SaveContentBottomSheet.Target(
                collection.id,
                collection.name ?: "",
                collection.type,
                collection.links.save?.href ?: "",
                collection.links.saved?.href ?: "",
                isBookmarked
        )
        showBottomSheet(target)
    }

    private fun setupActionBar() {
        // The back arrow starts in its background form, with home-as-up hidden.
        setupActionBarWith(toolbar) {
            setBackArrowBg()
            hideHomeAsUp()
        }
        // Share and save icons drop their background when the listener reports true and regain it
        // when false. The back arrow turns white on true and returns to its background form on
        // false, so all three stay in step.
        appBarLayout?.addOffsetListener {
            shareState.setWithBackground(!it)
            saveState.setWithBackground(!it)
            supportActionBar?.apply {
                if (it) setBackArrowWhite() else setBackArrowBg()
            }
        }
    }

    /**
     * The menu items are attached here whether the saved state has arrived yet or not; the
     * controllers keep their state until an item is set.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recipe_collection, menu)
        shareState.setMenuItem(menu.findItem(R.id.actionShare))
        shareState.setOnClickListener(::onActionShare)
        saveState.setMenuItem(menu.findItem(R.id.actionSave))
        // Guests get the save toggle when the menu is created; signed-in users once the saved
        // state arrives.
        if(networkStatus.isGuest()){
            saveState.setOnToggleListener(::onActionSave)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home button behaves like the back button; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Where the middle generation's screens opened a collection from; RecipeCollectionScreenDataFactory
     * builds the collection screen's analytics from it. title is the collection's title.
     */
    open class ScreenBundle(val title: String) : Serializable

    /** Opened from a tab (callingTabName, null when not from one) with the collection as presentation. */
    open class BaseBundle(val callingTabName: String?, val presentation: ContentItem, title: String) : ScreenBundle(title)

    /** A collection card of a home tab. */
    class HomeBundle(tabName: String?, item: HomeChildCollectionItemPresentation) : BaseBundle(tabName, item, item.title)

    /** A collection of the ARKit tools. */
    class ARKitBundle(title: String, val id: String) : ScreenBundle(title)

    /** A saved collection of the recipe box. */
    class SavesBundle(item: HomeChildCollectionItemPresentation) : BaseBundle(null, item, item.title)

    /** A collection of a saves board. */
    class BoardBundle(val boardName: String, item: HomeChildCollectionItemPresentation) : BaseBundle(null, item, item.title)
}
