/*
 * Feeds a RecyclerView of mixed content rows: getItemViewType maps each sealed BlockItem subtype
 * to an integer id, and onCreateViewHolder turns that id into an inflated layout plus the matching
 * BlockViewHolder, wired with the listeners and helpers given to the constructor.
 * BlockDiffCallback lets ListAdapter diff each submitted list, matching rows by subtype and
 * rebinding those whose data differs. Row state lives in savedStates, keyed by adapter position.
 * onViewRecycled writes it, and onBindViewHolder and many holders read it. Two shared
 * RecycledViewPools let several row kinds reuse each other's inner views.
 */
package com.fenbevex.android.foodnetwork.adapters.block

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.AdBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.AllShowsViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.BlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.ClassBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.DifficultyViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.ExploreBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.GreetingViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.HeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.HeroCarouselViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.JumpBackInViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.LeadBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.NextUpBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.PromoViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.RegularBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.SavesRowViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.ShowsPromoViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.SkillsViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.TalentBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.TopicsViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.TvAiredViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.TvScheduleViewHolder
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.UtilityCardBlockViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.DismissListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemSelectListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SimpleListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener
import com.fenbevex.android.foodnetwork.adapters.ontv.listeners.OnTvActionListener
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.LiveClassesVideoPlayerController
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.shows.CarouselView

/**
 * Only holds collaborators and builds no row until RecyclerView asks for a view type. Parameters
 * typed as nullable with a null default are handed to holders unchanged, so those holders get null
 * when a screen does not supply them. classesActionListener is a different
 * CollectionItemActionListener type from classClickListener; it comes from the classes listener
 * package.
 */
class BlockAdapter(
    private val landingTab: LandingTab,
    private val requestManager: RequestManager,
    private val userSession: DeviceSessionProvider,
    private val systemUtils: SystemUtils,
    private val imageUtils: ImageUtils,
    private val adsManagerImpl: AdViewManager,
    private val analyticsService: AnalyticsService,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classClickListener: CollectionItemActionListener,
    private val episodeClickListener: CollectionListListener,
    private val recipeClickListener: CollectionItemOpenListener,
    private val reminderClickListener: RemindMeListener,
    private val howToVideoClickListener: CollectionItemStringListener,
    private val mealPlanClickListener: ItemTapListener,
    private val onSavesRowClickListener: CollectionItemMenuListener,
    private val onLeadItemClickListener: CollectionItemClickListener,
    private val onPromoItemClickListener: NavigationListener,
    private val onTopicsItemClickListener: CollectionItemCardListener,
    private val utilityCardListener: UtilityCardListener?,
    private val onAllShowsButtonClickListener: SimpleListener,
    private val shopItemClickedListener: SearchListener,
    private val onNextUpClickListener: ItemSelectListener,
    private val playlistItemHelper: PlaylistItemHelper? = null,
    private val liveClassesPreviewManager: LiveClassesVideoPreviewAnalyticsManager? = null,
    private val liveClassesController: LiveClassesVideoPlayerController? = null,
    private val classesActionListener: com.fenbevex.android.foodnetwork.adapters.classes.listeners.CollectionItemActionListener? = null,
    private val dismissListener: DismissListener? = null,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val onTvActionListener: OnTvActionListener? = null,
    private val onTvAnalytics: OnTvAnalytics? = null
) : ListAdapter<BlockAdapter.BlockItem, BlockViewHolder>(BlockDiffCallback()) {

    // One mutable map passed to ten of the holder constructors, so all of them see what
    // onViewRecycled writes. Keys are adapter positions, not block ids. If a list change shifts
    // rows, a state saved at position 3 is offered to whatever block sits at position 3 next.
    private val savedStates = mutableMapOf<Int, Parcelable?>()
    // Shared by the regular, shows-promo and horizontal live-classes holders, so inner views that
    // scroll out in one of those rows can be reused by another.
    private val viewPool = RecyclerView.RecycledViewPool()
    // Shared only by the three topics-style holders (topics, topics shows, topics talents), which
    // keeps their inner views apart from those in viewPool.
    private val topicsViewPool = RecyclerView.RecycledViewPool()

    // The when is exhaustive over the sealed BlockItem, so a new subtype will not compile until it
    // gets an id here. LiveUpcomingClassesBlock maps to the horizontal classes id and ItemsBlock
    // to the vertical one. Every id returned here also needs a branch in onCreateViewHolder, or
    // creation throws.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is BlockItem.RegularBlock -> BLOCK_TYPE_REGULAR
        is BlockItem.JumpBackInBlock -> BLOCK_TYPE_JUMP_BACK_IN
        is BlockItem.SavesBlock -> BLOCK_TYPE_SAVES
        is BlockItem.HeroBlock -> BLOCK_TYPE_HERO
        is BlockItem.LeadBlock -> BLOCK_TYPE_LEAD
        is BlockItem.GenericBlock -> BLOCK_TYPE_GENERIC
        is BlockItem.TopicsBlock -> BLOCK_TYPE_TOPICS
        is BlockItem.TopicsShowsBlock -> BLOCK_TYPE_TOPICS_SHOWS
        is BlockItem.TopicsTalentsBlock -> BLOCK_TYPE_TOPICS_TALENTS
        is BlockItem.LiveUpcomingClassesBlock -> BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_HORIZONTAL
        is BlockItem.ItemsBlock -> BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_VERTICAL
        is BlockItem.ShowPromoBlock -> BLOCK_TYPE_SHOWS_PROMO
        is BlockItem.AdBlock -> BLOCK_TYPE_AD
        is BlockItem.NextUpBlock -> BLOCK_TYPE_NEXT_UP
        is BlockItem.HeaderBlock -> BLOCK_TYPE_HEADER
        is BlockItem.UtilityCardBlock -> BLOCK_TYPE_UTILITY_CARD
        is BlockItem.DifficultyClassesBlock -> BLOCK_TYPE_DIFFICULTY_CLASSES
        is BlockItem.TopicsSkillsBlock -> BLOCK_TYPE_TOPICS_SKILLS
        is BlockItem.TvScheduleBlock -> BLOCK_ON_TV_SCHEDULE
        is BlockItem.RecentAiredRecipesBlock -> BLOCK_RECENT_AIRED_RECIPES
    }

    // A position with nothing stored yields null from the map, so the holder gets the item plus
    // either its earlier state or null, and it decides how to restore it.
    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) =
        holder.bind(getItem(position),savedStates[position] )

    // Chooses the layout and holder class from viewType. Most branches inflate with parent but
    // with attachToRoot false, so the root gets the RecyclerView's layout params while
    // RecyclerView does the attaching itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        val inflater =  LayoutInflater.from(parent.context)

        return when (viewType) {

            // Schedule rows get imageUtils and the optional onTvAnalytics, which may be null, and
            // no click listener or saved state.
            BLOCK_ON_TV_SCHEDULE -> {
                val view = inflater.inflate(R.layout.item_on_tv_schedule, parent, false)
                TvScheduleViewHolder(view, requestManager, imageUtils, onTvAnalytics)
            }

            // Regular blocks are bound by TvAiredViewHolder in item_block, a layout also used by
            // the lead, topics-shows, shows-promo and horizontal-classes branches. The holder
            // class, not the layout, sets these rows apart.
            BLOCK_TYPE_REGULAR -> {
                val view = inflater.inflate(R.layout.item_block, parent, false)
                TvAiredViewHolder(
                    view,
                    viewPool,
                    requestManager,
                    userSession,
                    analyticsService,
                    sharedPreferencesUtils,
                    classClickListener,
                    episodeClickListener,
                    recipeClickListener,
                    shopItemClickedListener,
                    reminderClickListener,
                    howToVideoClickListener,
                    mealPlanClickListener,
                    savedStates,
                    unifiedConfigPresentationProvider
                )
            }
            // Jump-back-in rows use only the class, episode and recipe listeners, and they take
            // part in savedStates.
            BLOCK_TYPE_JUMP_BACK_IN -> {
                val view = inflater.inflate(R.layout.item_block_continue_watching, parent, false)
                JumpBackInViewHolder(
                    view,
                    requestManager,
                    classClickListener,
                    episodeClickListener,
                    recipeClickListener,
                    savedStates
                )
            }
            // Saves rows take one menu listener and the shared savedStates map.
            BLOCK_TYPE_SAVES -> {
                val view = inflater.inflate(R.layout.item_block_your_saves, parent, false)
                SavesRowViewHolder(view,requestManager, onSavesRowClickListener, savedStates)
            }
            // The trailing comma is harmless. Lead rows take only the lead-item listener and
            // savedStates, and they use no view pool.
            BLOCK_TYPE_LEAD -> {
                val view = inflater.inflate(R.layout.item_block, parent, false)
                LeadBlockViewHolder(
                    view,
                    requestManager,
                    onLeadItemClickListener,
                    savedStates,
                )
            }
            // There is no XML layout here, so the CarouselView built in code needs explicit layout
            // params (full width, height wrapping content) before RecyclerView can measure it. It
            // gets no saved state.
            BLOCK_TYPE_HERO -> HeroCarouselViewHolder(
                CarouselView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                },
                requestManager,
                episodeClickListener
            )
            // Generic blocks, each carrying one navigation item, are drawn as a feature promo. The
            // holder receives systemUtils itself rather than a precomputed tablet flag.
            BLOCK_TYPE_GENERIC -> {
                val view = inflater.inflate(R.layout.item_block_feature_promo, parent, false)
                PromoViewHolder(view,systemUtils, requestManager, onPromoItemClickListener)
            }
            // Plain topics rows are bound by RegularBlockViewHolder in item_block_topics and draw
            // their inner views from topicsViewPool.
            BLOCK_TYPE_TOPICS -> {
                val view = inflater.inflate(R.layout.item_block_topics, parent, false)
                RegularBlockViewHolder(
                    view,
                    topicsViewPool,
                    imageUtils,
                    onTopicsItemClickListener,
                    savedStates
                )
            }
            // Topics-shows rows take the same arguments as the other topics branches but use the
            // shared item_block layout.
            BLOCK_TYPE_TOPICS_SHOWS -> {
                val view = inflater.inflate(R.layout.item_block, parent, false)
                TopicsViewHolder(
                    view,
                    topicsViewPool,
                    imageUtils,
                    onTopicsItemClickListener,
                    savedStates
                )
            }
            // Talent rows have their own layout but share topicsViewPool and the topics listener
            // with the two branches above.
            BLOCK_TYPE_TOPICS_TALENTS -> {
                val view = inflater.inflate(R.layout.item_block_topics_talents, parent, false)
                TalentBlockViewHolder(
                    view,
                    topicsViewPool,
                    imageUtils,
                    onTopicsItemClickListener,
                    savedStates
                )
            }

            // The arguments are positional, and the order differs from the regular branch:
            // shopItemClickedListener comes before episodeClickListener. Each list must line up
            // with its own holder's constructor.
            BLOCK_TYPE_SHOWS_PROMO -> {
                val view = inflater.inflate(R.layout.item_block, parent, false)
                ShowsPromoViewHolder(
                    view,
                    viewPool,
                    requestManager,
                    userSession,
                    analyticsService,
                    sharedPreferencesUtils,
                    classClickListener,
                    shopItemClickedListener,
                    episodeClickListener,
                    recipeClickListener,
                    reminderClickListener,
                    howToVideoClickListener,
                    mealPlanClickListener,
                    savedStates,
                    unifiedConfigPresentationProvider
                )
            }
            // Also receives the optional live-class controller, playlist helper and preview
            // analytics manager, any of which is null when the screen did not pass it. The holder
            // must cope with that.
            BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_HORIZONTAL -> {
                val view = inflater.inflate(R.layout.item_block, parent, false)
                ExploreBlockViewHolder(
                    view,
                    viewPool,
                    requestManager,
                    userSession,
                    analyticsService,
                    sharedPreferencesUtils,
                    liveClassesController,
                    playlistItemHelper,
                    liveClassesPreviewManager,
                    classClickListener,
                    shopItemClickedListener,
                    episodeClickListener,
                    recipeClickListener,
                    reminderClickListener,
                    howToVideoClickListener,
                    mealPlanClickListener,
                    savedStates,
                    unifiedConfigPresentationProvider
                )
            }
            // Vertical classes rows (ItemsBlock) get no listener here. ItemsBlock carries its own
            // listeners object inside the item, which reaches the holder at bind.
            BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_VERTICAL -> {
                val view = inflater.inflate(R.layout.item_block_live_and_upcoming, parent, false)
                ClassBlockViewHolder(view,requestManager, userSession)
            }
            BLOCK_TYPE_AD -> {
                // Ad rows are inflated into a wrapping ConstraintLayout created in code.
                val fgmAdView = ConstraintLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // With attachToRoot true, inflate returns the root it attached to. So view is the
                // ConstraintLayout wrapper, not the ad row itself, and the wrapper's params are
                // set above because nothing else supplies them.
                val view = inflater.inflate(R.layout.view_ad_row, fgmAdView, true)

                // Only the ad manager is given at creation. The AdBlock's request and position
                // string reach the holder through bind.
                AdBlockViewHolder(view,adsManagerImpl)
            }
            BLOCK_TYPE_ALL_SHOWS -> {
                val view = inflater.inflate(R.layout.item_block_all_shows, parent, false)
                AllShowsViewHolder(view, onAllShowsButtonClickListener)
            }
            // Next-up rows take the item-select listener and hold no saved state.
            BLOCK_TYPE_NEXT_UP -> {
                val view = inflater.inflate(R.layout.item_block_next_up, parent, false)
                NextUpBlockViewHolder(view,requestManager, onNextUpClickListener)
            }
            // Header blocks are bound by GreetingViewHolder, which also gets the landing tab this
            // adapter was built for.
            BLOCK_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_block_header, parent, false)
                GreetingViewHolder(view,userSession, landingTab)
            }

            BLOCK_TYPE_UTILITY_CARD -> {
                val view = inflater.inflate(R.layout.item_block_utility_card, parent, false)
                // Read once per created holder and passed as a value, so the holder keeps this
                // result for as long as it lives.
                val isTablet = systemUtils.isTablet()
                UtilityCardBlockViewHolder(
                    view,
                    requestManager,
                    isTablet,
                    utilityCardListener,
                    savedStates
                )
            }

            // RecentAiredRecipesBlock rows use HeaderViewHolder, not GreetingViewHolder, with the
            // optional on-TV listener and analytics.
            BLOCK_RECENT_AIRED_RECIPES -> {
                val view = inflater.inflate(R.layout.item_recent_aired_recipes_header, parent, false)
                HeaderViewHolder(
                    view,
                    onTvActionListener,
                    onTvAnalytics)
            }

            BLOCK_TYPE_DIFFICULTY_CLASSES -> {
                // The tablet layout is used only when isTablet() returns true; any other result
                // falls through to the phone layout. Both layouts feed the same
                // DifficultyViewHolder, with the optional classes listener.
                val view  =  if (systemUtils.isTablet()  == true){
                     inflater.inflate(
                        R.layout.item_block_browse_class_by_difficulty_tablet,
                        parent,
                        false
                    )
                } else {
                     inflater.inflate(
                        R.layout.item_block_browse_class_by_difficulty_phone,
                        parent,
                        false
                    )

                }
                DifficultyViewHolder(view,classesActionListener)
            }

            BLOCK_TYPE_TOPICS_SKILLS-> {
                // The same tablet-or-phone choice as the difficulty branch, made again for each
                // holder that is created.
                val view  =  if (systemUtils.isTablet() == true){
                     inflater.inflate(
                        R.layout.item_block_skills_tablet,
                        parent,
                        false
                    )
                } else {
                    inflater.inflate(
                        R.layout.item_block_skills,
                        parent,
                        false
                    )
                }
                // Skills rows reuse onLeadItemClickListener for taps and take the optional
                // dismissListener and systemUtils.
                SkillsViewHolder(view,imageUtils,onLeadItemClickListener,
                    dismissListener, systemUtils)
            }
            else -> throw IllegalArgumentException("Unknown type: $viewType")
        }
    }

    override fun onViewRecycled(holder: BlockViewHolder) {
        // Runs before super, so the state is read from the holder before it goes back to the pool.
        // It is stored under the holder's current adapter position, the same key onBindViewHolder
        // looks up.
        savedStates[holder.adapterPosition] = holder.getSavedState()
        super.onViewRecycled(holder)
    }

    // Rebinds only the first HeaderBlock in currentList. When there is none, indexOfFirst gives -1
    // and nothing is notified.
    fun notifyHeaderChanged() {
        currentList.indexOfFirst { it is BlockItem.HeaderBlock }.let { index ->
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    /** Rebinds every row in place (reminder and progress states may have changed). */
    fun refreshBlocks() {
        // Covers positions 0 until itemCount, so an empty list notifies nothing. No payload is
        // passed, so each visible holder gets a full bind with its saved state.
        notifyItemRangeChanged(0, itemCount)
    }

    // Each subtype is one row kind. Data-class equality on these drives areContentsTheSame, so
    // every property, including nested lists and the listener objects in ItemsBlock and
    // ShowPromoBlock, counts toward whether a row rebinds.
    sealed class BlockItem {
        data class RecentAiredRecipesBlock(
            val blockId: String,
            val title: String,
            val links: Links?
        ) : BlockItem()
        data class RegularBlock(
            val blockId: String,
            val title: String,
            val airedAt: String?,
            val airedText: String?,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class JumpBackInBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class SavesBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class HeroBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class LeadBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        /**
         * Overrides data-class equality so that blocks whose items share ids and whose extra items
         * share labels count as equal, even if other fields of those items differ. Such rows are
         * then not rebound on diff.
         */
        data class TopicsBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>,
            val extraItems: List<BlockViewHelper.TopicsExtraItem>,
        ) : BlockItem() {
            // Items are compared by their ids and extra items by their labels only.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // An exact class check, so a subclass instance never compares equal; after it, the
                // cast below cannot fail.
                if (TopicsBlock::class.java != other?.javaClass) return false
                other as TopicsBlock
                if (blockId != other.blockId) return false
                if (title != other.title) return false
                // The comparison is positional: items with ids [a, b] against [b, a] compare
                // unequal, so reordering alone counts as a change.
                if (items.map { it.id } != other.items.map { it.id }) return false
                if (extraItems.map { it.label } != other.extraItems.map { it.label }) return false
                return true
            }

            /**
             * Built from the same four values as equals (blockId, title, item ids, extra labels),
             * so blocks that are equal also hash equal. Each step multiplies the running result by
             * 31 before adding the next hash.
             */
            override fun hashCode(): Int {
                var result = blockId.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + items.map { it.id }.hashCode()
                result = 31 * result + extraItems.map { it.label }.hashCode()
                return result
            }
        }
        data class TvScheduleBlock(
            val blockId: String,
            val title: String,
            val episodes: List<CollectionItem>,
            val links: Links?
        ) : BlockItem()
        data class TopicsSkillsBlock(
            val blockId: String,
            val title: String,
            val subtitle: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class TopicsShowsBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class TopicsTalentsBlock(
            val blockId: String,
            val title: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class LiveUpcomingClassesBlock(
            val blockId: String,
            val title: String,
            val description: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        data class ItemsBlock(
            val item : NavigationResponse.NavigationItem,
            val listeners: BlockViewHelper.ClassViewExtra,
        ) : BlockItem()
        data class GenericBlock(
            val blockId: String,
            val item : NavigationResponse.NavigationItem,
        ) : BlockItem()
        data class ShowPromoBlock(
            val blockId: String,
            val title: String,
            val airedOnDate: String?,
            val airedOnText: String?,
            val buttonActions: BlockViewHelper.ShowsAllBlockExtra,
            val items: List<CollectionItem>

        ) : BlockItem()
        /**
         * Equality includes the AdManagerAdRequest, so the row counts as unchanged only when that
         * request object compares equal.
         */
        data class AdBlock(
            val position: String,
            val params: AdManagerAdRequest,
        ) : BlockItem()

        data class NextUpBlock(
            val blockId: String,
            val header: String,
            val infoText: String,
            val items: List<CollectionItem>
        ) : BlockItem()
        /**
         * Any change to colour, greeting or day part makes the contents differ, and
         * notifyHeaderChanged can also force a rebind.
         */
        data class HeaderBlock(val backgroundColor: Int?, val greeting: String?, val dayPart: DayPart) : BlockItem()
        data class UtilityCardBlock(
            val utilityCard: UtilityCard?,
            val link: String?
        ) : BlockItem()
        data class DifficultyClassesBlock(
            val blockId: String,
            val title: String,
            val subtitle: String,
            val items: List<CollectionItem>
        ) : BlockItem()
    }

    // Identity is the subtype alone: any two blocks of the same class are the same item. An old
    // RegularBlock titled A and a new RegularBlock titled B are treated as one row whose contents
    // changed, so DiffUtil rebinds it instead of removing and inserting. Several blocks of one
    // type in a list are matched by class only.
    class BlockDiffCallback : DiffUtil.ItemCallback<BlockItem>() {
        override fun areItemsTheSame(oldItem: BlockItem, newItem: BlockItem): Boolean {
            return oldItem::class == newItem::class
        }

        /**
         * Defers to each subtype's equals: generated data-class equality, or TopicsBlock's
         * comparison of ids and labels.
         */
        override fun areContentsTheSame(oldItem: BlockItem, newItem: BlockItem): Boolean {
            return oldItem == newItem
        }
    }

    // Given to the adapter at construction and forwarded only to GreetingViewHolder.
    enum class LandingTab { TopPicks, Classes, Recipes, OnTV, Shows, HowTos, SubLanding }
    // Carried inside HeaderBlock.
    enum class DayPart{ Morning, Afternoon, Evening }

    // View-type ids returned by getItemViewType and matched in onCreateViewHolder. Each must be
    // distinct, because RecyclerView pools and reuses holders by this number. Declaration order
    // does not matter; the hero id 4 is declared after the lead id 5.
    private companion object {
        private const val BLOCK_TYPE_REGULAR = 1
        private const val BLOCK_TYPE_JUMP_BACK_IN = 2
        private const val BLOCK_TYPE_SAVES = 3
        private const val BLOCK_TYPE_LEAD = 5
        private const val BLOCK_TYPE_GENERIC = 6
        private const val BLOCK_TYPE_HERO = 4
        private const val BLOCK_TYPE_TOPICS = 7
        private const val BLOCK_TYPE_TOPICS_SHOWS = 8
        private const val BLOCK_TYPE_TOPICS_TALENTS = 9
        private const val BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_HORIZONTAL = 10
        private const val BLOCK_TYPE_LIVE_AND_UPCOMING_CLASSES_VERTICAL = 11
        private const val BLOCK_TYPE_SHOWS_PROMO = 12
        private const val BLOCK_TYPE_AD = 14
        private const val BLOCK_TYPE_ALL_SHOWS = 18
        private const val BLOCK_TYPE_NEXT_UP = 19
        private const val BLOCK_TYPE_HEADER = 20
        private const val BLOCK_TYPE_UTILITY_CARD = 21
        private const val BLOCK_TYPE_DIFFICULTY_CLASSES = 22
        private const val BLOCK_TYPE_TOPICS_SKILLS = 23
        private const val BLOCK_ON_TV_SCHEDULE = 24
        private const val BLOCK_RECENT_AIRED_RECIPES = 25

    }
}
