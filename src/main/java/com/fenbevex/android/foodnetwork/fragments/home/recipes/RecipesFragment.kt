/*
 * Shows the recipes landing page: it turns a NavigationResponse into content blocks inside the
 * contentContainer layout and wires each block's taps to view-model tracking calls and to recipe,
 * search, collection, saves or meal-plan screens. The navigator taken from the host in onAttach
 * and the pendingLoad flag are the state shared between lifecycle calls. loadContent postpones
 * loading while no activity is attached, and setupViews runs that postponed load once the view
 * exists. After the blocks are built, processLandingResponse tells the view model the content is
 * loaded and only then attaches ads to the same container.
 */
package com.fenbevex.android.foodnetwork.fragments.home.recipes

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.RecipeIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchSection
import com.fenbevex.android.foodnetwork.activities.universalsaves.UniversalSavesRecipeActivity
import com.fenbevex.android.foodnetwork.ads.IAdsManager
import com.fenbevex.android.foodnetwork.fragments.home.BaseLandingFragment
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.views.LoadingView
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.blocks.PremiumLockAbTestData
import org.koin.android.ext.android.inject
import unnamed.AdsBlockManager
import unnamed.BlockItemCallback
import unnamed.BlockTitleCallback
import unnamed.CuratedMealPlanCallback
import unnamed.HowToCallback
import unnamed.LandingNavigator
import unnamed.LandingPageUtils
import unnamed.LeadCallback
import unnamed.NavigationCallback
import unnamed.PlaylistCallback
import unnamed.RecipesViewModel
import unnamed.RemindCallback
import unnamed.SaveHeadCallback
import unnamed.SearchUrlEncoder
import unnamed.TopicCallback
import unnamed.TrackingData
import unnamed.TrackingManager
import unnamed.isTrue

/**
 * The layout must provide laySwipe, contentContainer and loadingView, because the methods below
 * look them up with requireView and would fail if any were missing. Tracking data is delegated to
 * the view model.
 */
class RecipesFragment :
    BaseLandingFragment<RecipesViewModel>(RecipesViewModel::class, R.layout.fragment_recipes),
    TrackingManager.TrackingProvider {

    /**
     * Both helpers are resolved lazily through Koin on first use, not when the fragment is
     * constructed.
     */
    private val blockViewHelper: BlockViewHelper by inject()
    private val adsManager: AdsBlockManager by inject()
    /**
     * Holds the host activity cast in onAttach; it stays null before attachment, and any
     * navigation attempted then does nothing.
     */
    private var navigator: LandingNavigator? = null
    /**
     * Set when loadContent runs without an activity, so that setupViews can repeat the load later.
     */
    private var pendingLoad = false

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.laySwipe).setOnRefreshListener {
            // The swipe spinner is hidden right away rather than when the refresh finishes; the
            // loading view handles progress instead.
            requireView().findViewById<SwipeRefreshLayout>(R.id.laySwipe).isRefreshing = false
            viewModel.refresh()
        }
        // Repeats a loadContent call that was skipped because it ran before an activity was
        // attached.
        if (pendingLoad) loadContent()
    }

    override fun observeViewModel(viewModel: RecipesViewModel) {
        super.observeViewModel(viewModel)
        // Each emission opens the auth screen; the emitted value is ignored.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { openAuthActivity() }
        // Uses the first page entry whose page key is "recipes"; if there is none, null goes to
        // isEnabled and the icon falls back to 0.
        viewModel.alexaPage.observe(viewLifecycleOwner) { config ->
            val page = config.pages.find { it.page == "recipes" }
            if (LandingPageUtils.isEnabled(page)) {
                showBanner(
                    getString(R.string.cook_with_with_echo_show),
                    null,
                    getString(R.string.try_alexa_show_food_network_recipes),
                    page?.icon ?: 0
                )
            }
        }
    }

    override fun processLandingResponse(response: NavigationResponse) {
        super.processLandingResponse(response)

        // Remind and how-to events are accepted but ignored on this page.
        val remindListener = object : RemindCallback {
            override fun onRemindChanged(classItem: CollectionItem, position: Int, remindMe: Boolean) {
            }
        }
        val howToListener = object : HowToCallback {
            override fun onHowToClick(howToItem: CollectionItem, itemName: String, position: Int) {
            }

            override fun onCardMenu(item: CollectionItem, position: Int, cardId: String) {
            }
        }
        // Of the lead actions, only meal plan and shopping list do anything; every other tap is
        // ignored.
        val leadListener = object : LeadCallback {
            override fun onGroceryClick(item: CollectionItem, position: Int) = Unit
            override fun onRecipeSearchClick(item: CollectionItem, position: Int) = Unit
            override fun onCookbookClick(item: CollectionItem, position: Int) = Unit
            override fun onPantryClick(item: CollectionItem, position: Int) = Unit
            override fun onFavoritesClick(item: CollectionItem, position: Int) = Unit
            override fun onHistoryClick(item: CollectionItem, position: Int) = Unit
            override fun onCollectionClick(item: CollectionItem, position: Int) = Unit
            override fun onMealPlanClick(item: CollectionItem, position: Int) {
                // Meal planning opens a new MainActivity intent on the MyPlan tab instead of going
                // through the navigator.
                val act = activity ?: return
                act.startActivity(MainActivity.getIntent(
                    act,
                    LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                ))
            }

            override fun onShoppingListClick(item: CollectionItem, position: Int) {
                // Shopping list goes through the navigator, and only while an activity is
                // attached.
                if (activity != null) {
                    navigateTo(LandingDestination.ShoppingList())
                }
            }
        }
        // Each tap is recorded in the view model first. Recipe taps open the recipe index with
        // section "recipes", while topic and chef taps open search results with their own section
        // and page labels.
        val topicListener = object : TopicCallback {
            override fun onRecipeClick(item: CollectionItem, position: Int) {
                viewModel.onRecipeTapped(item, position)
                openRecipeIndex(item, "recipes", "show recipes")
            }

            override fun onTopicClick(item: CollectionItem, position: Int) {
                viewModel.onTopicTapped(position)
                openSearchResults(item, "topic", "topic")
            }

            override fun onChefRecipesClick(item: CollectionItem, position: Int) {
                viewModel.onChefTapped(item, position)
                openSearchResults(item, "recipes", "chef recipes")
            }
        }
        val navigationCallback = object : NavigationCallback {
            override fun onIngredientSearchClick(position: Int) {
                // Signed-in users go straight to ingredient search with a bundle tagged by this
                // fragment's TAG; everyone else gets the upsell destination.
                val destination =
                    if (viewModel.isSignedIn.value.isTrue()) {
                        LandingDestination.IngredientSearch(IngredientsBundle(TAG))
                    } else {
                        LandingDestination.IngredientSearchUpsell(TAG)
                    }
                navigateTo(destination)
            }

            // This opens a new MainActivity intent, while the shopping-list lead tap above uses
            // the navigator, so the two paths can behave differently.
            override fun onShoppingListItemClick(item: NavigationResponse.NavigationItem, position: Int) {
                val act = activity ?: return
                act.startActivity(MainActivity.getIntent(act, LandingDestination.ShoppingList()))
            }

            override fun onMealPlanItemClick(item: NavigationResponse.NavigationItem, position: Int) {
                val act = activity ?: return
                act.startActivity(
                    MainActivity.getIntent(
                        act,
                        LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
                    )
                )
            }

            override fun onSavesClick(position: Int) {
                navigateTo(LandingDestination.Saves())
            }
        }
        // Refreshing the save head reloads saves and then switches to the Saves screen on its
        // Recipes tab.
        val saveHeadListener = object : SaveHeadCallback {
            override fun onSaveHeadRefresh() {
                viewModel.refreshSaves()
                openRecipeSaves()
            }

            override fun onSaveHeadClick(item: CollectionItem, position: Int) {
                viewModel.onSaveHeadTapped(position)
                // Items with content type "external-recipe" open the saved-recipe screen by id;
                // every other item opens recipe detail from its self link with no referrer.
                if (item.contentTypePath == "external-recipe") {
                    openSavedRecipe(item)
                } else {
                    openRecipeDetail(item, referrer = null)
                }
            }

            override fun onSaveHeadCardClick(item: CollectionItem, position: Int) = Unit
            override fun onSaveHeadMenu(item: CollectionItem, position: Int) = Unit
            override fun onSaveHeadDismiss(item: CollectionItem, position: Int) = Unit
        }
        // With no context, no blocks are built, but onContentLoaded and the ad attachment below
        // still run. Title and playlist taps get no-op listeners, and each block gets its own item
        // listener keyed by its title. The extra Filter topic item uses a non-null assertion on
        // its drawable, so it throws if the icon cannot be loaded.
        context?.let { ctx ->
            blockViewHelper.buildBlocks(
                ctx,
                requireView().findViewById<LinearLayout>(R.id.contentContainer),
                blockViewHelper.maybeInjectStubTopicsNavigationItem(response),
                premiumAbTestData = PremiumLockAbTestData(),
                titleCallbackProvider = { blockTitle -> NoOpBlockListener(blockTitle) },
                playlistCallbackProvider = { blockTitle -> PlaylistBlockListener(blockTitle) },
                itemCallbackProvider = { blockTitle -> BlockItemListener(blockTitle) },
                remindCallback = remindListener,
                howToCallback = howToListener,
                leadCallback = leadListener,
                topicCallback = topicListener,
                extraItems = listOf(
                    BlockViewHelper.TopicsExtraItem(
                        title = ctx.getString(R.string.filter),
                        icon = ContextCompat.getDrawable(ctx, R.drawable.ic_filters_topic)!!,
                        onClick = ::startIndexActivityWithFilterBottomSheet
                    )
                ),
                saveHeadCallback = saveHeadListener,
                curatedMealPlanCallback = CuratedMealPlanListener(),
                navigationCallback = navigationCallback
            )
        }
        // This runs after the blocks are added, so the ads manager attaches to a container that
        // already holds them.
        viewModel.onContentLoaded()
        adsManager.attach(
            requireView().findViewById<LinearLayout>(R.id.contentContainer),
            IAdsManager.PromoLandingPage.Recipes
        )
    }

    /**
     * The loader appears only when loading is on and the container is empty. For example,
     * show=true with 0 children shows it, while show=true with 3 children hides it, so reloading
     * never covers content that is already on screen.
     */
    override fun onShowStateChanged(show: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loadingView).setVisible(show &&
            requireView().findViewById<LinearLayout>(R.id.contentContainer).childCount == 0)
    }

    /**
     * The view model is notified before the base class handles the click.
     */
    override fun onLearnMoreClicked() {
        viewModel.onLearnMore()
        super.onLearnMoreClicked()
    }

    /**
     * A missing self link becomes an empty string. Nothing opens if the fragment has no context.
     */
    private fun openRecipeCollection(item: CollectionItem) {
        val act = context ?: return
        startActivity(
            RecipeCollectionActivity.getStartIntent(
                context = act,
                linkUrl = item.links?.self?.href.orEmpty(),
                analyticsLinkData = viewModel.analyticsLinkData()
            )
        )
    }

    /**
     * With no activity the load is only flagged, and setupViews repeats it later. Otherwise the
     * flag is cleared first so the load does not run twice.
     */
    override fun loadContent() {
        if (activity == null) {
            pendingLoad = true
        } else {
            pendingLoad = false
            viewModel.loadLanding(jumpBackIn)
        }
    }

    /**
     * Fails fast with IllegalStateException if the host does not implement LandingNavigator, so
     * navigator is set after every successful attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? LandingNavigator
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun getTrackingData(): TrackingData? = viewModel.trackingData()

    /**
     * Navigation silently does nothing while navigator is null.
     */
    private fun navigateTo(destination: LandingDestination) {
        navigator?.navigate(destination)
    }

    /**
     * Accepts the block title to match the provider signature but ignores it and every title-card
     * event.
     */
    private class NoOpBlockListener(
        @Suppress("UNUSED_PARAMETER") blockTitle: String
    ) : BlockTitleCallback {
        override fun onTitleCardClick(item: CollectionItem, position: Int) = Unit
        override fun onTitleRemindChanged(item: CollectionItem, position: Int, isChecked: Boolean) = Unit
        override fun onTitleCardSave(item: CollectionItem, position: Int) = Unit
        override fun onCardMenu(item: CollectionItem, position: Int, cardId: String) = Unit
    }

    /**
     * Every playlist event is ignored.
     */
    private class PlaylistBlockListener(
        @Suppress("UNUSED_PARAMETER") blockTitle: String
    ) : PlaylistCallback {
        override fun onPlaylistCardClick(item: CollectionItem, position: Int) = Unit
        override fun onPlaylistCardSave(item: CollectionItem, position: Int) = Unit
        override fun onCardMenu(item: CollectionItem, position: Int, cardId: String) = Unit
        override fun onPlaylistClick(item: CollectionItem, position: Int, playlist: List<CollectionItem>) = Unit
        override fun onPlaylistItemClick(item: CollectionItem, position: Int) = Unit
    }

    /**
     * Declared inner so that it can reach the fragment's context and startActivity. The meal plan
     * is opened by item id and marked as coming from Recipes.
     */
    private inner class CuratedMealPlanListener : CuratedMealPlanCallback {
        override fun onCuratedMealPlanClick(item: CollectionItem, position: Int) {
            val act = context ?: return
            startActivity(
                MainActivity.getIntent(
                    context = act,
                    destination =
                    LandingDestination.CuratedMealPlan(
                        mealPlanId = item.id,
                        fromScreen = LandingDestination.CuratedMealPlan.FromScreen.Recipes
                    )
                )
            )
        }
    }

    /**
     * Captures the block title so that every tap reported to the view model names its block
     * together with the card position.
     */
    private inner class BlockItemListener(
        private val blockTitle: String
    ) : BlockItemCallback {
        override fun onCardClick(item: CollectionItem, position: Int) {
            viewModel.onCardTapped(blockTitle, position)
            openRecipeCollection(item)
        }

        /**
         * The save is recorded first, then the detail screen opens with a referrer the view model
         * builds from the same title and position.
         */
        override fun onCardSave(item: CollectionItem, position: Int) {
            viewModel.onCardSaved(item, blockTitle, position)
            val referrer = viewModel.referrerFor(blockTitle, position)
            openRecipeDetail(item, referrer)
        }

        /**
         * The menu opening is recorded, and then the card is handed to handleCardDismiss.
         */
        override fun onCardMenu(item: CollectionItem, position: Int, cardId: String) {
            viewModel.onCardMenuOpened(item, position)
            handleCardDismiss(item)
        }
    }

    /**
     * Uses request code 157, the same one openSearchResults uses, with the RECIPES section, no
     * preselected ingredients and a true flag.
     */
    private fun startIndexActivityWithFilterBottomSheet() {
        context?.let {
            startActivityForResult(
                SearchIndexActivity.getStartIntent(
                    it, SearchSection.RECIPES, emptySet(), true
                ),
                157
            )
        }
    }

    /**
     * The searchable id comes from the self link (empty if missing), null ingredients become an
     * empty set with duplicates merged, and restUrl is passed unchanged, even if null.
     */
    private fun openSearchResults(item: CollectionItem, siteSection: String, pageContent: String) {
        context?.let {
            startActivityForResult(
                SearchIndexActivity.getResultsIntent(
                    ctx = it,
                    title = item.title.orEmpty(),
                    section = SearchSection.RECIPES,
                    searchableId = SearchUrlEncoder.fromUrl(item.links?.self?.href.orEmpty()),
                    selectedIngredients = item.ingredients.orEmpty().toSet(),
                    restUrl = item.url,
                    siteSection = siteSection,
                    pageContent = pageContent
                ),
                157
            )
        }
    }

    /**
     * Opens the saved recipe by id; nothing happens if the fragment has no context.
     */
    private fun openSavedRecipe(item: CollectionItem) {
        context?.let { startActivity(UniversalSavesRecipeActivity.getStartIntent(it, item.id)) }
    }

    /**
     * A missing self link becomes an empty string; the referrer is null when opened from the save
     * head.
     */
    private fun openRecipeDetail(item: CollectionItem, referrer: Referrer?) {
        context?.let {
            startActivity(
                RecipeDetailActivity.getStartIntent(
                    ctx = it, linkUrl = item.links?.self?.href.orEmpty(), referrer = referrer
                )
            )
        }
    }

    /**
     * Request code 158 keeps recipe-index results apart from search results, which use 157. Here
     * restUrl is turned into an empty string when null.
     */
    private fun openRecipeIndex(item: CollectionItem, siteSection: String, pageContent: String) {
        context?.let {
            startActivityForResult(
                RecipeIndexActivity.getStartIntent(
                    ctx = it,
                    title = item.title.orEmpty(),
                    searchableId = SearchUrlEncoder.fromUrl(item.links?.self?.href.orEmpty()),
                    restUrl = item.url.orEmpty(),
                    section = siteSection,
                    category = pageContent
                ),
                158
            )
        }
    }

    /**
     * Opens Saves on its Recipes tab; nothing happens if no navigator is attached.
     */
    private fun openRecipeSaves() {
        navigator?.navigate(LandingDestination.Saves(LandingDestination.Saves.Tab.Recipes))
    }

    companion object {
        /**
         * The simple class name, used above to tag where ingredient search was opened from.
         */
        val TAG: String = RecipesFragment::class.java.simpleName

        /**
         * Returns a new instance with no arguments; content is fetched later through loadContent.
         */
        fun createFragment(): Fragment = RecipesFragment()
    }
}
