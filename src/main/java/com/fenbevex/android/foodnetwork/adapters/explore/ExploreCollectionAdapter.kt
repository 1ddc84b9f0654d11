/*
 * Renders a mixed explore carousel in which each item becomes one of thirteen card holder classes.
 * getItemViewType reads the item's type, and for classes also its status, to pick a private
 * view-type code. onCreateViewHolder turns that code into a holder, inflating a layout for most
 * kinds and building a ClassCardView in code for live classes. onBindViewHolder then hands the
 * positioned item to that holder. Within this file the constructor values are only forwarded to
 * holders: each kind gets the request manager and the one listener for its kind, while the live
 * class card also gets the session, preferences, analytics and config objects.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ClassCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ClassCardViewHolder2
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.CollectionCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.CollectionCardViewHolder2
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.CourseCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.EpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.MealPlanCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.PlaceholderCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.RecipeCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.RelatedRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.ShopItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.TalentCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.UnknownCardViewHolder
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.classes.ClassCardView

class ExploreCollectionAdapter(val requestManager: RequestManager,
                               val userSession: DeviceSessionProvider,
                               val analyticsService: AnalyticsService,
                               val playlistItemHelper: PlaylistItemHelper?,
                               val liveClassesAnalyticsManager: LiveClassesVideoPreviewAnalyticsManager?,
                               val sharedPreferencesUtils: SharedPreferencesUtils,
                               val classClickListener: CollectionItemActionListener,
                               val shopItemClickedListener: SearchListener,
                               val episodeClickListener: CollectionListListener,
                               val recipeClickListener: CollectionItemOpenListener,
                               val howToVideoClickListener: CollectionItemStringListener,
                               val reminderClickListener: RemindMeListener,
                               val mealPlanClickListener: ItemTapListener,
                               val unifiedConfigPresentationProvider: ConfigRepository,) : ExploreCarouselAdapter() {

    /**
     * These codes are private and only compared with each other inside this adapter. They just
     * need to be distinct, and the gaps between values have no effect here.
     */
    companion object {
        // View types returned by getItemViewType
        private const val VIEW_TYPE_UNKNOWN = 1
        private const val VIEW_TYPE_CLASS = 2
        private const val VIEW_TYPE_COURSE = 3
        private const val VIEW_TYPE_LIVE_CLASS = 4
        private const val VIEW_TYPE_EPISODE = 6
        private const val VIEW_TYPE_EPISODE_COLLECTION = 7
        private const val VIEW_TYPE_RECIPE = 8
        private const val VIEW_TYPE_RECIPE_COLLECTION = 11
        private const val VIEW_TYPE_SHOW = 12
        private const val VIEW_TYPE_HOW_TO_VIDEO = 13
        private const val VIEW_TYPE_MEAL_PLAN = 14
        private const val VIEW_TYPE_LOADING = 15
        private const val VIEW_TYPE_ARTICLE = 16
    }

    /**
     * Empty until setBlockTitle runs. It is read only at the moment a VIEW_TYPE_ARTICLE holder is
     * created, never at bind time.
     */
    private var blockTitle = ""

    /**
     * Two type strings, "block" and "video", map to the same how-to card, and "article" maps to
     * the shop card. A "loading" item gets a placeholder card rather than real content.
     */
    override fun getItemViewType(position: Int): Int =
            getItems()[position].run {
                // Only "class" is split further: "live" from status selects the live card, and any
                // other value gives the regular class card. A string with no case, including null,
                // falls to VIEW_TYPE_UNKNOWN and gets the generic unknown card instead of failing.
                when (type) {
                    "course" -> VIEW_TYPE_COURSE
                    "show" -> VIEW_TYPE_SHOW
                    "class" ->
                        when (status) {
                            "live" -> VIEW_TYPE_LIVE_CLASS
                            else -> VIEW_TYPE_CLASS
                        }
                    "recipe" -> VIEW_TYPE_RECIPE
                    "meal-plan" -> VIEW_TYPE_MEAL_PLAN
                    "recipe-collection" -> VIEW_TYPE_RECIPE_COLLECTION
                    "episode-collection" -> VIEW_TYPE_EPISODE_COLLECTION
                    "episode" -> VIEW_TYPE_EPISODE
                    "article" -> VIEW_TYPE_ARTICLE
                    "block" -> VIEW_TYPE_HOW_TO_VIDEO
                    "video" -> VIEW_TYPE_HOW_TO_VIDEO
                    "loading" ->
                        VIEW_TYPE_LOADING
                    else -> VIEW_TYPE_UNKNOWN
                }
            }

    /**
     * Binding is identical for every kind. Any per-kind behavior lives in the holder that
     * onCreateViewHolder picked for this view type.
     */
    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        holder.bindItem(getItems()[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Course cards share classClickListener with regular and live class cards. They always
            // receive an empty string as their last argument rather than blockTitle.
            VIEW_TYPE_COURSE -> CourseCardViewHolder(
                    inflater.inflate(R.layout.item_course_card, parent, false),
                    requestManager,
                    classClickListener, "")

            // The title passed is whatever blockTitle holds when this holder is created.
            // RecyclerView reuses holders, so a later setBlockTitle call does not change the
            // string already handed to holders made before it.
            VIEW_TYPE_ARTICLE -> ShopItemViewHolder(
                    inflater.inflate(R.layout.item_shop_card, parent, false),
                    requestManager,
                    shopItemClickedListener, blockTitle)

            VIEW_TYPE_CLASS -> ClassCardViewHolder(
                    inflater.inflate(R.layout.item_single_class, parent, false),
                    requestManager,
                    classClickListener)
            // This is the only card built on a view created in code instead of an inflated layout.
            // playlistItemHelper and liveClassesAnalyticsManager are nullable and are passed
            // through as they are, null included.
            VIEW_TYPE_LIVE_CLASS -> ClassCardViewHolder2(
                    ClassCardView(parent.context),
                    requestManager,
                    userSession,
                    sharedPreferencesUtils,
                    analyticsService,
                    playlistItemHelper,
                    liveClassesAnalyticsManager,
                    classClickListener,
                    reminderClickListener,
                    unifiedConfigPresentationProvider)

            // getEpisodes() is read once here, when the holder is created, and not again each time
            // an item is bound to it.
            VIEW_TYPE_EPISODE -> EpisodeViewHolder(
                    inflater.inflate(R.layout.item_episode_card, parent, false),
                    requestManager,
                    getEpisodes(), episodeClickListener)

            // episodeClickListener serves three kinds: episode, episode-collection and show cards.
            // recipeClickListener serves both recipe and recipe-collection cards.
            VIEW_TYPE_EPISODE_COLLECTION -> CollectionCardViewHolder(
                    inflater.inflate(R.layout.item_episode_collection_card, parent, false),
                    requestManager, episodeClickListener)

            VIEW_TYPE_RECIPE -> TalentCardViewHolder(
                    inflater.inflate(R.layout.item_recipe_card, parent, false),
                    requestManager,
                    recipeClickListener)

            VIEW_TYPE_RECIPE_COLLECTION -> CollectionCardViewHolder2(
                    inflater.inflate(R.layout.item_recipe_collection_card, parent, false),
                    requestManager,
                    recipeClickListener)

            VIEW_TYPE_MEAL_PLAN -> MealPlanCardViewHolder(
                    inflater.inflate(R.layout.item_landing_meal_plan, parent, false),
                    requestManager, mealPlanClickListener)

            // Placeholder rows for "loading" items get neither the request manager nor a listener.
            VIEW_TYPE_LOADING -> PlaceholderCardViewHolder(
                    inflater.inflate(R.layout.item_card_loading, parent, false)
            )

            VIEW_TYPE_SHOW -> RecipeCardViewHolder(
                    inflater.inflate(R.layout.item_show_card, parent, false),
                    requestManager,
                    episodeClickListener)

            // Reached for both "block" and "video" items, which all share howToVideoClickListener.
            VIEW_TYPE_HOW_TO_VIDEO -> RelatedRecipeViewHolder(
                    inflater.inflate(R.layout.item_how_to_video, parent, false),
                    requestManager,
                    howToVideoClickListener
            )

            else -> UnknownCardViewHolder(
                    inflater.inflate(R.layout.item_unknown, parent, false))
        }
    }

    /**
     * This only changes the title given to article holders created afterwards. It neither notifies
     * the adapter nor rebinds existing rows.
     */
    fun setBlockTitle(blockTitle: String) {
        this.blockTitle = blockTitle
    }
}
