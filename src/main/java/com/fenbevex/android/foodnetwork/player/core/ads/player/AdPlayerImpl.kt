/*
 * Drives FreeWheel ad slots alongside content, matching slots to content positions in
 * milliseconds. requestAds builds a new ad context, registers the shared SlotListener for
 * request-complete and slot-ended events, and submits the request. On completion the listener
 * hands the preroll slot times to the TimestampListener once. preloadAdAt and startAd look slots
 * up by position, and each slot end clears the flags and calls the CloseListener once.
 */
package com.fenbevex.android.foodnetwork.player.core.ads.player

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.player.listeners.CloseListener
import com.fenbevex.android.foodnetwork.player.listeners.TimestampListener
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.views.controls.AdsOverlayView
import timber.log.Timber
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IEventListener
import tv.freewheel.ad.interfaces.ISlot

class AdPlayerImpl(
    private val context: Context,
    private val adContainer: AdsOverlayView
) : AdPlayer {
    /**
     * startAd sets both flags, and a slot-ended event clears them; play and release also change
     * playing.
     */
    private var started = false
    private var playing = false
    private var constants: IConstants? = null
    private var adContext: IAdContext? = null

    private var setupListener: TimestampListener? = null
    private var adListener: CloseListener? = null
    private var currentSlot: ISlot? = null

    /**
     * Keyed by slot customId, with an entry meaning that slot was already preloaded; only reset
     * clears it.
     */
    private val preloadedSlots: MutableMap<String, Boolean> = mutableMapOf()
    private val slotListener = SlotListener()

    override fun reset() {
        preloadedSlots.clear()
        adContext?.dispose()
    }

    /**
     * Resumes the current slot and shows the playing state. With no current slot, nothing changes,
     * including the playing flag.
     */
    override fun play() {
        currentSlot?.let {
            it.resume()
            playing = true
            adContainer.setPlayPauseState(isPlaying = true)
        }
    }

    override fun resume() {
        adContext?.setVideoState(IConstants.VideoState.PLAYING)
    }

    override fun isStarted(): Boolean {
        return started
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun preloadAdAt(position: Long) {
        // A slot at position is preloaded only the first time; a missing map entry counts as not
        // yet preloaded.
        findSlotAt(position)?.let { slot ->
            if (!preloadedSlots[slot.customId].orFalse()) {
                Timber.d("Preloading Ad:[${slot.customId}] for position: $position")
                preloadedSlots[slot.customId] = true
                slot.preload()
            }
        }
    }

    override fun requestAds(adItem: AdItem, position: Long, setupListener: TimestampListener) {
        val builder: IAdManager = AdManager.getInstance(context)
        builder.setNetwork(adItem.networkId)

        // Each request replaces adContext with a new one. Listeners are attached before submitting
        // so they are in place when the request completes.
        adContext = builder.newContext()
        adContext?.setActivity(activity)
        adContext?.registerVideoDisplayBase(adContainer.freewheelAdPlayerView)

        constants = adContext?.constants
        adContext?.addEventListener(constants?.EVENT_REQUEST_COMPLETE(), slotListener)
        adContext?.addEventListener(constants?.EVENT_SLOT_ENDED(), slotListener)
        val adSize = tv.freewheel.ad.request.config.utils.Size(
            adContainer.freewheelAdPlayerView.width,
            adContainer.freewheelAdPlayerView.height
        )
        val adRequest = buildAdRequest(adItem, position / 1000.0, adSize)

        // Stored before submitting and cleared by the first request-complete event, so it is
        // notified at most once.
        this.setupListener = setupListener

        adContext?.submitRequestWithConfiguration(adRequest, 5.0)
    }

    override fun startAd(position: Long, listener: CloseListener) {
        started = true
        adListener = listener
        // started and playing are set even if no slot sits at position; in that case currentSlot
        // becomes null.
        currentSlot = findSlotAt(position)?.apply { play() }
        playing = true
    }

    override fun pauseAd() {
        adContext?.setVideoState(IConstants.VideoState.PAUSED)
    }

    override fun release() {
        currentSlot?.let {
            it.pause()
            playing = false
            adContainer.setPlayPauseState(isPlaying = false)
        }
    }

    override fun stop() {
        reset()
    }

    private fun findSlotAt(position: Long): ISlot? {
        // Position 0 searches preroll slots, and any other position searches midroll slots;
        // positions are in milliseconds.
        return if (position == 0L) {
            findSlotIn(prerollSlots, position)
        } else findSlotIn(midrollSlots, position)
    }

    private fun findSlotIn(list: List<ISlot>, position: Long): ISlot? {
        list.forEach {
            // Slot times in seconds are scaled to milliseconds and truncated. A slot at 12.5 s
            // matches only position 12500, and one at 3.0004 s matches 3000.
            if ((it.timePosition * 1000).toLong() == position) {
                return it
            }
        }
        return null
    }

    private val midrollSlots: List<ISlot>
        get() = adContext?.getSlotsByTimePositionClass(IConstants.TimePositionClass.MIDROLL).orEmpty()

    private val prerollSlots: List<ISlot>
        get() = adContext?.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL).orEmpty()

    private val activity: Activity
        get() = if (context is Fragment) {
            (context as Fragment).activity as Activity
        } else context as Activity

    /**
     * Returns the first click callback URL of the current slot's first ad instance. Any exception,
     * such as one from an empty ad list, is printed, and the method then returns null.
     */
    private fun getSlotCustomId(): String? {
        try {
            currentSlot?.let {
                val slotKV = it.adInstances[0]?.getEventCallbackURLs(constants?.EVENT_AD_CLICK(), constants?.EVENT_TYPE_CLICK())
                if (!slotKV.isNullOrEmpty()) return slotKV.first()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    companion object {
        fun createSlotIdentifier(slotId: String) =
            tv.freewheel.ad.request.config.SiteSectionConfiguration(slotId, IConstants.IdType.CUSTOM)

        fun createVideoAsset(id: String, duration: Double) =
            tv.freewheel.ad.request.config.VideoAssetConfiguration(
                id,
                IConstants.IdType.CUSTOM,
                duration,
                IConstants.VideoAssetDurationType.EXACT,
                IConstants.VideoAssetAutoPlayType.ATTENDED
            )

        /**
         * Builds the request from the item's server id and profile id and the given size. It adds
         * the section as a custom site section and the media as an exact-duration, attended video
         * asset, then adds each extraParams entry as a key-value pair.
         */
        fun buildAdRequest(adItem: AdItem, contentDuration: Double, adSize: tv.freewheel.ad.request.config.utils.Size) = tv.freewheel.ad.request.config.AdRequestConfiguration(
            adItem.serverId,
            adItem.profileId,
            adSize
        ).apply {
            setSiteSectionConfiguration(createSlotIdentifier(adItem.sectionId))
            setVideoAssetConfiguration(createVideoAsset(adItem.mediaId, contentDuration))
            adItem.extraParams.forEach { addKeyValueConfiguration(tv.freewheel.ad.request.config.KeyValueConfiguration(it.key, it.value)) }
        }
    }

    inner class SlotListener : IEventListener {
        override fun run(event: tv.freewheel.ad.interfaces.IEvent?) {
            when (event?.type) {
                constants?.EVENT_REQUEST_COMPLETE() -> {
                    this.onPrerollDone()
                }
                constants?.EVENT_SLOT_ENDED() -> {
                    this.onMidrollDone()
                }
            }
        }

        private fun getSlotTimeMillis(slot: ISlot): Long = (slot.timePosition * 1000).toLong()

        private fun MutableList<Long>.collectSlotTimes(slots: List<ISlot>) {
            slots.forEach { slot ->
                val time = getSlotTimeMillis(slot)
                // Repeated times are skipped, so two preroll slots at 0 s yield the list [0].
                if (time !in this) add(time)
            }
        }

        /**
         * Handles request completion: the listener receives each distinct preroll time in
         * milliseconds and is then cleared. A non-blank click URL is shown as the advertiser link.
         */
        private fun onPrerollDone() {
            val timestamps = mutableListOf<Long>().apply {
                collectSlotTimes(prerollSlots)
            }
            setupListener?.onTimestamps(timestamps)
            setupListener = null

            getSlotCustomId()?.let {
                if (it.isNotBlank()) {
                    adContainer.showAdvertiserLink(it)
                }
            }
        }

        /**
         * Runs on every slot-ended event: it resets both flags, calls the close listener once and
         * clears it, then hides all ad views.
         */
        private fun onMidrollDone() {
            started = false
            playing = false
            adListener?.onClose()
            adListener = null
            adContainer.hideAllAds()
        }
    }
}
