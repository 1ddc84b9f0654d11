/*
 * Plays a home-feed video card automatically as it scrolls into view, and reports its playback to
 * a media heartbeat. The Toro container calls initialize, which builds an ExoPlayer helper and a
 * MediaHeartbeat on first use. It sends player events both to the card and to the analytics
 * manager. play, pause and isPlaying go to that helper, and release drops both objects. The holder
 * is also the heartbeat's delegate, supplying the playback position and the view. It passes every
 * save/share call on to the HomeVideoCardView. setVideoPresentation must run before the first
 * initialize.
 */
package com.fenbevex.android.foodnetwork.adapters.home

import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.google.android.exoplayer2.ui.PlayerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.fenbevex.android.foodnetwork.util.VideoAnalyticsManager
import com.fenbevex.android.foodnetwork.util.saves.saves.Indicator
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem
import com.fenbevex.android.foodnetwork.views.SaveDataProvider
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class VideoViewHolder(parent: ViewGroup) :
        BaseRecyclerAdapter.BaseViewHolder(parent, R.layout.view_home_video_item),
        MediaHeartbeat.MediaHeartbeatDelegate,
        SaveShareCard,
        SaveShareCardProvider,
        ToroPlayer {

    /**
     * The getter is renamed because a property named card would otherwise compile to getCard(),
     * which clashes with the getCard() override below.
     */
    @get:JvmName("getVideoCardView")
    val card: HomeVideoCardView by lazy {
        // This throws ClassCastException on first access if the layout's root view is not a
        // HomeVideoCardView.
        itemView as HomeVideoCardView
    }

    val videoView: PlayerView
        get() = card.videoView

    lateinit var videoAnalyticsManager: VideoAnalyticsManager

    private var videoPresentation: VideoPresentation? = null
    private var playerHelper: ToroPlayerHelper? = null

    private var mediaHeartbeat: MediaHeartbeat? = null

    lateinit var configPresentationProvider: ConfigPresentationProvider

    init {
        // Injection runs at construction; initialize reads the lateinit fields and throws if they
        // were never assigned.
        App.getComponent().inject(this)
    }

    /**
     * This is returned by getCard(), so the holder itself acts as the save/share card.
     */
    val self: VideoViewHolder
        get() = this

    fun setVideoPresentation(videoPresentation: VideoPresentation?) {
        this.videoPresentation = videoPresentation
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // With no helper, a new default PlaybackInfo is returned instead of null.
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun onSettled(container: Container) {
        // Nothing
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        // The helper and heartbeat are built only when none exists, so later calls reuse them
        // until release() clears both.
        if (playerHelper == null) {
            // This throws NullPointerException if no presentation has been set before the first
            // initialize.
            val uri = Uri.parse(videoPresentation!!.videoUrl)
            Log.d(TAG, "Loading auto-play video: $uri")

            playerHelper = ExoPlayerViewHelper(this, uri, null, AutoPlayConfigProvider.config)
            mediaHeartbeat = MediaHeartbeat(
                    this,
                    configPresentationProvider.config.videoHeartBeatConfig.mediaHeartBeatConfig)

            playerHelper!!.addPlayerEventListener(
                    object : ToroPlayer.EventListener {
                        // Each listener callback first forwards to the card's own listener, and
                        // some then report to analytics.
                        override fun a() {
                            card.eventListener.a()
                        }

                        override fun b() {
                            card.eventListener.b()
                            // The listener reads the mediaHeartbeat field when each event fires,
                            // so events arriving after release() pass null.
                            videoAnalyticsManager.trackPlay(mediaHeartbeat)
                        }

                        override fun c() {
                            card.eventListener.c()
                            videoAnalyticsManager.trackComplete(mediaHeartbeat)
                        }

                        override fun d() {
                            card.eventListener.d()
                            videoAnalyticsManager.trackSessionEnd(mediaHeartbeat)
                        }
                    }
            )
        }
        // This runs on every call, including when the helper is reused; play() followed by pause()
        // leaves the player paused when initialize returns.
        playerHelper!!.initialize(container, playbackInfo)
        playerHelper!!.play()
        playerHelper!!.pause()

        // A session start is tracked on each initialize, not only when a new heartbeat is built.
        videoAnalyticsManager.trackSessionStart(
                mediaHeartbeat,
                videoPresentation!!.heartBeatPresentation)

        card.onInitializeVideo()
    }

    override fun play() {
        playerHelper?.play()
    }

    override fun pause() {
        playerHelper?.pause()
    }

    override fun isPlaying(): Boolean {
        return playerHelper?.isPlaying() ?: false
    }

    /**
     * The helper is released before the heartbeat; both are set to null so the next initialize(container,
     * playbackInfo) builds fresh ones.
     */
    override fun release() {
        playerHelper?.release()
        playerHelper = null

        mediaHeartbeat?.trackComplete()
        mediaHeartbeat = null
    }

    override fun getQoSObject(): MediaObject? {
        // getMediaObjectOrNull always returns null, so the heartbeat receives no QoS object.
        return getMediaObjectOrNull()
    }

    override fun getCurrentPlaybackTime(): Double {
        return getPositionSeconds()
    }

    override fun getPlayerView(): View? {
        return videoView
    }

    override val isRecipe: Boolean get() {
        return false
    }

    override fun wantsToPlay(): Boolean {
        // Playback is wanted only when at least 85% of the view is visible in its parent; for
        // example, 0.9 returns true and 0.8 returns false.
        return ToroUtil.visibleAreaOffset(this, this.itemView.parent) >= 0.85f
    }

    override fun getPlayerOrder(): Int {
        // The container orders players by adapter position, which is RecyclerView.NO_POSITION (-1)
        // while the holder is unbound.
        return adapterPosition
    }

    fun getMediaObjectOrNull(): Nothing? {
        return null
    }

    fun getPositionSeconds(): Double {
        // The value from l() is divided by 1000.0, so 12500 becomes 12.5. A null player, or a null
        // result, gives 0.0.
        return videoView.player?.l()?.div(1000.0) ?: 0.0
    }

    override fun homeItemWrapper(): HomeItemPresentationWrapper {
        // This throws if setItem has not stored a HomeItemPresentationWrapper in the card's tag.
        return card.tag as HomeItemPresentationWrapper
    }

    override fun getCard(): SaveShareCard = self

    /**
     * This and the remaining save/share members pass straight through to the card view, which
     * holds that state.
     */
    override fun setOnSaveShareClickListener(onSaveShareClickListener: OnSaveShareClickListener) {
        card.setOnSaveShareClickListener(onSaveShareClickListener)
    }

    override fun setItem(item: HomeItemPresentationWrapper) {
        // The wrapper is kept in the view's tag, where homeItemWrapper() reads it back.
        card.tag = item
    }

    override fun setSaveState(isSave: Boolean, cardId: String) {
        card.setSaveState(isSave, cardId)
    }

    override val activityContext: AppCompatActivity get() {
        // This throws ClassCastException if the view's context is not an AppCompatActivity.
        return itemView.context as AppCompatActivity
    }

    override val fragmentsManager: FragmentManager get() {
        return card.fragmentsManager
    }

    override val saveableItem: SaveableItem? get() {
        return card.saveableItem
    }

    override fun onSaved() {
        card.onSaved()
    }

    override fun onError(event: Int) {
        card.onError(event)
    }

    override fun onStatusUpdated(isSave: Boolean) {
        card.onStatusUpdated(isSave)
    }

    override val analyticsSources: AddToBoardsDialogFragment.AnalyticsSources? get() {
        return card.analyticsSources
    }

    override val indicator: Indicator<*>? get() {
        return card.indicator
    }

    override fun setOnSaveDataProvider(provder: SaveDataProvider) {
        card.setOnSaveDataProvider(provder)
    }

    override fun onUnsave() {
        card.onUnsave()
    }

    companion object {
        /**
         * This tag labels the debug log written when a video URI is loaded.
         */
        private val TAG = VideoViewHolder::class.java.simpleName
    }
}
