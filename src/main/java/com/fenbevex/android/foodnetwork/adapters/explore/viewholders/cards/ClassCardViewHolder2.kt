/*
 * Binds a live-class card in the explore list and wires up its video preview, reminder and join
 * actions. When a live-classes analytics manager is present, bindItem first builds heartbeat
 * analytics and stores a ClassCardVideoPlayerCallbacks in the row's tag, so the card reacts when
 * the player is ready, buffering or ended. It then adds the save ribbon and observes the item's
 * reminder flag. The first value received detaches the observer and calls configureCard, which
 * fills the card and installs the button and row click handlers. JoinButtonClickListener maps the
 * button's state to a reminder action or an open action on the holder's listeners.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.endMillis
import com.veltavo.fnplus.shared.network.dto.startMillis
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.models.dto.collection.video.applyLiveClassesVideoPreviewFeatureAnalytics
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.LiveClassesVideoPlayerController
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.repositories.ReminderRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.classes.ClassCardView
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

class ClassCardViewHolder2(
    private val cardView: ClassCardView,
    private val requestManager: RequestManager,
    private val userSession: DeviceSessionProvider,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val analyticsService: AnalyticsService,
    private val playlistItemHelper: PlaylistItemHelper?,
    private val liveClassesAnalytics: LiveClassesVideoPreviewAnalyticsManager?,
    private val exploreListener: CollectionItemActionListener?,
    private val reminderListener: RemindMeListener?,
    private val unifiedConfigPresentationProvider: ConfigRepository,
) : CollectionItemViewHolder(cardView) {

    override fun bindItem(collectionItem: CollectionItem, position: Int) {
        super.bindItem(collectionItem, position)

        // The analytics and callback setup runs only when liveClassesAnalytics is non-null;
        // otherwise this bind leaves itemView.tag as it was.
        collectionItem.videoId.let { videoId ->
            liveClassesAnalytics
                ?.let {
                    val heartBeat = collectionItem.analytics.asVideoHeartBeatPresentation(collectionItem).applyLiveClassesVideoPreviewFeatureAnalytics()
                    // Re-keys the class analytics map by each key's value, giving a string-keyed
                    // map like the page and link data below.
                    val analyticsDataItem = ClassAnalyticsData(collectionItem).data().mapKeys { (key, _) -> key.value }
                    // The page data names the classes/live section and puts the item's title in
                    // its last field.
                    val analyticsPageData = AnalyticsPageData(
                        "classes",
                        "live",
                        "classes-live-details",
                        "fnk:classes-live-details:${collectionItem.title}"
                    ).stringKeys
                    val analyticsLinkData = AnalyticsLinkData("").stringKeys
                    // This stays null when no PlaylistItemHelper was supplied. The heartbeat
                    // config is passed as null when the repository has no presentation. When the
                    // metadata is null, the callbacks hand out null.
                    val heartBeatHeartbeatMetadata = playlistItemHelper?.createHeartbeatMetadata(
                        PlaylistItemHelper.HeartbeatStreamType.Live,
                        heartBeat,
                        unifiedConfigPresentationProvider.presentation?.videoHeartBeatConfig,
                        analyticsPageData,
                        analyticsLinkData,
                        analyticsDataItem
                    )
                    // Arguments are positional: videoId fills the streamUrl slot, and the item's
                    // name (empty when null) fills videoId. The callbacks can be reached only
                    // through the view's tag.
                    itemView.tag = ClassCardVideoPlayerCallbacks(
                        cardView,
                        videoId,
                        collectionItem.name.orEmpty(),
                        collectionItem.startMillis(),
                        collectionItem.endMillis(),
                        analyticsData = heartBeatHeartbeatMetadata
                    )
                }
        }

        // Save ribbon events go to the same optional exploreListener that receives row taps.
        bindWithSaveRibbon(collectionItem, position, exploreListener)

        // A new repository is built on every bind and is shared with the observer and the button
        // listener created from it.
        val repository = ReminderRepository(sharedPreferencesUtils, analyticsService)
        val liveData = repository.observeReminder(collectionItem.id)
        // observeForever has no lifecycle owner, so the observer stays registered until its own
        // onChanged removes it.
        liveData.observeForever(
            ReminderLiveDataObserver(
                liveData,
                this,
                collectionItem,
                repository,
                position
            )
        )
    }

    /**
     * Receives the reminder and access flags from the one-shot reminder read and applies them to
     * the card.
     */
    private fun configureCard(
        collectionItem: CollectionItem,
        repository: ReminderRepository,
        reminderEnabled: Boolean,
        isFreeTrialAvailable: Boolean,
        isGuest: Boolean,
        position: Int
    ) {
        // Only unexpired items, judged from expiresAt and startTime, get content and handlers; for
        // an expired item this method changes nothing.
        if (!ExpiryChecker.isExpired(collectionItem.expiresAt, collectionItem.startTime)) {
            cardView.setItem(
                requestManager,
                collectionItem,
                reminderEnabled,
                isFreeTrialAvailable,
                isGuest
            )
            cardView.setOnButtonClickListener(
                JoinButtonClickListener(
                    repository,
                    collectionItem,
                    this,
                    isFreeTrialAvailable,
                    isGuest,
                    position
                )
            )
            // Tapping the row itself reports onItemToggled with a fixed false flag, separate from
            // the button's actions.
            itemView.setOnClickListener {
                exploreListener?.onItemToggled(
                    collectionItem,
                    position,
                    false
                )
            }
        }
    }

    /**
     * Passes player events on to the card: ready shows the video, buffering hides the thumbnail,
     * and ending shows the thumbnail again.
     */
    private class ClassCardVideoPlayerCallbacks(
        private val cardView: ClassCardView,
        override val streamUrl: String,
        override val videoId: String,
        override val startTime: Long,
        override val endTime: Long,
        private val analyticsData: HeartbeatAnalyticsItem?,
    ) : LiveClassesVideoPlayerController.ViewController {
        override fun onReady() {
            cardView.showVideo()
        }

        override fun onBuffering() {
            cardView.hideThumbnail()
        }

        override fun getAnalyticsMetadata(): HeartbeatAnalyticsItem? = analyticsData

        override fun onEnded() {
            cardView.showThumbnail()
        }

        /**
         * Looked up from the card on every access rather than cached.
         */
        override val videoView: FrameLayout
            get() = cardView.findViewById(R.id.video_frame_layout)
    }

    // Reads the reminder state once, then stops observing.
    private class ReminderLiveDataObserver(
        private val data: LiveData<Boolean>,
        private val holder: ClassCardViewHolder2,
        private val collectionItem: CollectionItem,
        private val repository: ReminderRepository,
        private val position: Int,
    ) : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            // Because the observer detaches before configureCard runs, later changes to the
            // reminder flag no longer redraw the card; the REMIND_ME branch below redraws it
            // itself.
            data.removeObserver(this)
            // Free trial is always passed as unavailable from this path.
            holder.configureCard(
                collectionItem,
                repository,
                value.orFalse(),
                isFreeTrialAvailable = false,
                !holder.userSession.isGuest(),
                position
            )
        }
    }

    /**
     * Holds the flags from the configureCard call that created it, so redraws after a click reuse
     * them.
     */
    private class JoinButtonClickListener(
        private val reminderRepository: ReminderRepository,
        private val item: CollectionItem,
        private val holder: ClassCardViewHolder2,
        private val isFreeTrialAvailable: Boolean,
        private val isGuest: Boolean,
        private val position: Int
    ) : JoinLiveButton.OnButtonClickListener {

        override fun onButtonClicked(state: JoinLiveButton.State) {
            when (state) {
                JoinLiveButton.State.REMIND_ME -> {
                    // The reminder is saved first, then the card is redrawn at once with
                    // reminderEnabled true, because the reminder observer has already detached.
                    reminderRepository.enableReminder(item.id)
                    holder.cardView.setItem(
                        holder.requestManager,
                        item,
                        true,
                        isFreeTrialAvailable,
                        isGuest
                    )
                    // The listener is told only after the card already shows the reminder as set.
                    holder.reminderListener?.onRemindMeClicked(item, position)
                }
                // Both live states, standard and premium, open the item the same way.
                JoinLiveButton.State.JOIN_LIVE -> holder.exploreListener?.onItemOpened(item, position)
                JoinLiveButton.State.JOIN_LIVE_PREMIUM -> holder.exploreListener?.onItemOpened(item, position)
                // The premium reminder state does not enable a reminder here; it only notifies the
                // listener with the extra true flag.
                JoinLiveButton.State.REMIND_ME_PREMIUM -> holder.reminderListener?.onRemindMeClicked(item, position, true)
                else -> Unit
            }
        }
    }
}
