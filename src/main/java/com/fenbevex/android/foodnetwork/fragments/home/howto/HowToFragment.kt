/*
 * Serves a home-screen landing fragment for how-to content. It asks its view model to load
 * content, and when navigation data arrives it hands the response to a shared block helper that
 * builds content blocks into a container, passing listener objects for each kind of block. A load
 * requested before an activity exists is held back by a flag, and setupViews replays it. Only the
 * how-to listener does any work: a tap records analytics and opens the video player, and a save
 * opens the save sheet. The other listeners meet their callback interfaces with empty bodies, so
 * those interactions do nothing here.
 */
package com.fenbevex.android.foodnetwork.fragments.home.howto

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.fragments.home.BaseLandingFragment
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper
import com.fenbevex.android.foodnetwork.views.blocks.PremiumLockAbTestData
import kotlinx.android.synthetic.main.fragment_how_to.*
import org.koin.android.ext.android.inject
import unnamed.AnalyticsScreen
import unnamed.BlockCardCallbacks
import unnamed.ClassItemCallbacks
import unnamed.CollectionItemCallbacks
import unnamed.ContentCallbacks
import unnamed.HowToContract
import unnamed.HowToItemCallbacks
import unnamed.HowToVideoRequest
import unnamed.HowToViewModel
import unnamed.ItemActionCallbacks
import unnamed.ItemClickCallbacks
import unnamed.NavigationItemCallbacks
import unnamed.PlaylistCallbacks
import unnamed.TitledBlockCallbacks

class HowToFragment :
    BaseLandingFragment<HowToViewModel>(HowToViewModel::class, R.layout.fragment_how_to), HowToContract.HowToView {

    /**
     * Koin resolves the helper lazily, on first access, which happens in onNavigationLoaded.
     */
    private val blockHelper by inject<BlockViewHelper>()
    /**
     * Set when loadContent runs before the fragment has an activity, and read by setupViews to
     * retry that load.
     */
    var pendingRefresh = false

    override val analyticsScreen: AnalyticsScreen
        get() = viewModel.analyticsScreen()

    // Loading is deferred until the fragment is attached to an activity.
    override fun loadContent() {
        if (activity == null) {
            // The flag is only checked in setupViews, so if views are already set up when this
            // branch runs, nothing here retries the load.
            pendingRefresh = true
        } else {
            // Clearing the flag stops a later setupViews from loading a second time.
            pendingRefresh = false
            viewModel.loadContent()
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        laySwipe.setOnRefreshListener {
            // The swipe spinner is dismissed at once rather than when the refresh finishes.
            laySwipe.isRefreshing = false
            viewModel.refresh()
        }

        // Replays a load that was requested before the fragment was attached.
        if (pendingRefresh) {
            loadContent()
        }
    }

    override fun onNavigationLoaded(response: NavigationResponse) {
        super.onNavigationLoaded(response)
        // These four listeners are created once per response and passed to the helper as single
        // instances. The block card, playlist and titled-block listeners are instead built by the
        // lambdas below, each from a block title.
        val remindListener = ClassItemListener()
        val howToListener = HowToItemListener()
        val leadListener = CollectionItemListener()
        val topicListener = ContentListener()
        // With no context the fragment is detached, so no blocks are built and this response is
        // dropped.
        context?.let {
            blockHelper.buildBlocks(it,
                contentContainer,
                response,
                PremiumLockAbTestData(),
                { title -> BlockCardListener(title) },
                { title -> PlaylistListener(title) },
                { title -> TitledBlockListener(title) },
                remindListener,
                howToListener,
                leadListener,
                topicListener,
                itemActionListener = ItemActionListener(),
                itemClickListener = ItemClickListener(),
                navigationItemListener = NavigationItemListener())
        }
    }

    override fun onShowStateChanged(show: Boolean) {
        loadingView.setVisible(show)
    }

    /**
     * Wraps the item in a VideoBundle and pairs it with the view model's analytics link data and a
     * request tagged HOWTO to build the player intent. It does nothing when context is null, and
     * position and blockTitle do not reach the intent.
     */
    fun startVideoPlayer(howToItem: CollectionItem, position: Int, blockTitle: String) {
        context?.let {
            val videoBundle = VideoBundle(howToItem)
            val analytics = viewModel.analyticsLinkData()
            val request = HowToVideoRequest(howToItem, VideoType.HOWTO)
            val intent = VideoPlayerActivity.createIntent(it, videoBundle, analytics, request)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = HowToFragment::class.java.simpleName

        /**
         * Takes no arguments, so every instance starts with pendingRefresh false.
         */
        fun newInstance(): Fragment {
            return HowToFragment()
        }
    }

    /**
     * Remind taps are accepted but have no effect on this screen.
     */
    inner class ClassItemListener: ClassItemCallbacks {
        override fun onRemindClicked(classItem: CollectionItem, position: Int, isBookmarked: Boolean) {
        }
    }

    /**
     * Topic, topic item and see-all taps are accepted and ignored.
     */
    inner class ContentListener: ContentCallbacks {
        override fun onTopicClick(contentItem: CollectionItem, position: Int) {
        }

        override fun onTopicItemClick(contentItem: CollectionItem, position: Int) {
        }

        override fun onSeeAllClick(contentItem: CollectionItem, position: Int) {
        }
    }

    /**
     * Every collection item action is a no-op here.
     */
    inner class CollectionItemListener: CollectionItemCallbacks {
        override fun onItemClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onSaveClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onShareClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onPlayClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onRecipeClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onChefClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onShowClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onVideoClick(collectionItem: CollectionItem, position: Int) {
        }

        override fun onClassClick(collectionItem: CollectionItem, position: Int) {
        }
    }

    inner class ItemClickListener: ItemClickCallbacks {
        override fun onItemClick(collectionItem: CollectionItem, position: Int) {
        }
    }

    /**
     * Tab and navigation item events are received but not acted on.
     */
    inner class NavigationItemListener: NavigationItemCallbacks {
        override fun onTabSelected(position: Int) {
        }

        override fun onTabReselected(position: Int) {
        }

        override fun onNavigationItemClick(navigationItem: NavigationResponse.NavigationItem, position: Int) {
        }

        override fun onNavigationItemViewed(navigationItem: NavigationResponse.NavigationItem, position: Int) {
        }
    }

    inner class HowToItemListener: HowToItemCallbacks {
        override fun onHowToClicked(howToItem: CollectionItem, itemName: String, position: Int) {
            // Tracking runs before the player launch, so the click is recorded even when a missing
            // context stops the player from starting.
            viewModel.trackHowToClick(itemName)
            startVideoPlayer(howToItem, position, itemName)
        }

        /**
         * cardId is ignored; the save sheet is opened from the item alone.
         */
        override fun onSaveClicked(cardBlockItem: CollectionItem, position: Int, cardId: String) {
            showSaveContentSheet(cardBlockItem)
        }
    }

    /**
     * Item action events, including dismiss and impressions, are all no-ops.
     */
    inner class ItemActionListener: ItemActionCallbacks {
        override fun onItemClick(item: CollectionItem, position: Int) {
        }

        override fun onDismiss() {
        }

        override fun onItemShown(item: CollectionItem, position: Int) {
        }

        override fun onPrimaryActionClick(item: CollectionItem, position: Int) {
        }

        override fun onSecondaryActionClick(item: CollectionItem, position: Int) {
        }
    }

    /**
     * blockTitle is a plain constructor parameter, not a property, so it is not kept by the
     * listener, and every callback is empty.
     */
    inner class BlockCardListener(blockTitle: String): BlockCardCallbacks {
        override fun onBookmarkClick(item: CollectionItem, position: Int, isBookmarked: Boolean) {
        }

        override fun onCardClick(item: CollectionItem, position: Int) {
        }

        override fun onSaveClicked(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onCardViewed(collectionItem: CollectionItem, position: Int) {
        }
    }

    /**
     * Playlist share, save, play and view events have empty handlers, so a playlist play does not
     * open the player.
     */
    inner class PlaylistListener(blockTitle: String): PlaylistCallbacks {
        override fun onShareClick(item: CollectionItem, bookmarkedPosition: Int) {
        }

        override fun onSaveClicked(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onPlayClick(item: CollectionItem, position: Int, dataList: MutableList<CollectionItem>) {
        }

        override fun onVideoViewed(collectionItem: CollectionItem, position: Int) {
        }

        override fun onVideoClick(collectionItem: CollectionItem, position: Int) {
        }
    }

    /**
     * Titled block clicks, saves and views are received and ignored.
     */
    inner class TitledBlockListener(blockTitle: String): TitledBlockCallbacks {
        override fun onItemClick(item: CollectionItem, position: Int) {
        }

        override fun onSaveClicked(item: CollectionItem, position: Int, cardId: String) {
        }

        override fun onItemViewed(contentItem: CollectionItem, contentPosition: Int) {
        }
    }

}
