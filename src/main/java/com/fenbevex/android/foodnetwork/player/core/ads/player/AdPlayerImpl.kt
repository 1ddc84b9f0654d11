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
import tv.freewheel.ad.f
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.a
import tv.freewheel.ad.interfaces.c
import tv.freewheel.ad.interfaces.g
import tv.freewheel.ad.interfaces.i

class AdPlayerImpl(
    private val context: Context,
    private val adContainer: AdsOverlayView
) : AdPlayer {
    /**
     * started is set by startAd and cleared by the midroll-done event.
     */
    private var started = false
    private var playing = false
    private var constants: IConstants? = null
    private var adContext: a? = null

    private var setupListener: TimestampListener? = null
    private var adListener: CloseListener? = null
    private var currentSlot: i? = null

    /**
     * Keyed by slot id. An entry marks a slot as already preloaded until reset() clears the map.
     */
    private val preloadedSlots: MutableMap<String, Boolean> = mutableMapOf()
    private val slotListener = SlotListener()

    /**
     * Preload marks are cleared so slots from the next ad request can be preloaded again.
     */
    override fun reset() {
        preloadedSlots.clear()
        adContext?.dispose()
    }

    override fun play() {
        // Does nothing until startAd has found a slot.
        currentSlot?.let {
            it.b()
            playing = true
            adContainer.setPlayPauseState(playing = true)
        }
    }

    override fun resume() {
        adContext?.D(IConstants.VideoState.PLAYING)
    }

    override fun isStarted(): Boolean {
        return started
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun preloadAdAt(position: Long) {
        findSlotAt(position)?.let { slot ->
            if (!preloadedSlots[slot.b0()].orFalse()) {
                Timber.d("Preloading Ad:[${slot.b0()}] for position: $position")
                preloadedSlots[slot.b0()] = true
                slot.p0()
            }
        }
    }

    override fun requestAds(adItem: AdItem, position: Long, setupListener: TimestampListener) {
        val builder: c = f.c(context)
        builder.a(adItem.networkId)

        adContext = builder.b()
        adContext?.Q(activity)
        adContext?.T(adContainer.freewheelAdPlayerView)

        constants = adContext?.a()
        // Both listeners are registered before the request is submitted, so SlotListener receives
        // the completion events.
        adContext?.e(constants?.b0(), slotListener)
        adContext?.e(constants?.Y(), slotListener)
        val adSize = tv.freewheel.ad.request.config.utils.a(
            adContainer.freewheelAdPlayerView.width,
            adContainer.freewheelAdPlayerView.height
        )
        // Converted from milliseconds to seconds, e.g. 90000 becomes 90.0.
        val adRequest = buildAdRequest(adItem, position / 1000.0, adSize)

        // Stored before submitting, so the preroll-done event can hand timestamps to it.
        this.setupListener = setupListener

        adContext?.r0(adRequest, 5.0)
    }

    override fun startAd(position: Long, listener: CloseListener) {
        started = true
        adListener = listener
        currentSlot = findSlotAt(position)?.apply { J() }
        playing = true
    }

    override fun pauseAd() {
        adContext?.D(IConstants.VideoState.PAUSED)
    }

    override fun release() {
        currentSlot?.let {
            it.q()
            playing = false
            adContainer.setPlayPauseState(playing = false)
        }
    }

    override fun stop() {
        reset()
    }

    private fun findSlotAt(position: Long): i? {
        // Position 0 searches only preroll slots. Any other position searches only midroll slots.
        return if (position == 0L) {
            findSlotIn(prerollSlots, position)
        } else findSlotIn(midrollSlots, position)
    }

    private fun findSlotIn(list: List<i>, position: Long): i? {
        list.forEach {
            // Slot times are in seconds, scaled to milliseconds and truncated, so 12.5 s matches
            // only position 12500. The first match wins.
            if ((it.Z() * 1000).toLong() == position) {
                return it
            }
        }
        return null
    }

    /**
     * Re-read from the current ad context on every access; empty when no ad context exists.
     */
    private val midrollSlots: List<i>
        get() = adContext?.X(IConstants.TimePositionClass.MIDROLL).orEmpty()

    private val prerollSlots: List<i>
        get() = adContext?.X(IConstants.TimePositionClass.PREROLL).orEmpty()

    private val activity: Activity
        get() = if (context is Fragment) {
            (context as Fragment).activity as Activity
        } else context as Activity

    /**
     * Null when there is no current slot or the value is empty. Any exception in the lookup, such
     * as an empty list, is printed and treated as no id.
     */
    private fun getSlotCustomId(): String? {
        try {
            currentSlot?.let {
                val slotKV = it.F()[0]?.r(constants?.V(), constants?.R())
                if (!slotKV.isNullOrEmpty()) return slotKV.Z()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    companion object {
        fun createSlotIdentifier(slotId: String) =
            tv.freewheel.ad.request.config.g(slotId, IConstants.IdType.CUSTOM)

        /**
         * Every asset uses an exact duration and attended autoplay.
         */
        fun createVideoAsset(id: String, duration: Double) =
            tv.freewheel.ad.request.config.j(
                id,
                IConstants.IdType.CUSTOM,
                duration,
                IConstants.VideoAssetDurationType.EXACT,
                IConstants.VideoAssetAutoPlayType.ATTENDED
            )

        fun buildAdRequest(adItem: AdItem, contentDuration: Double, adSize: tv.freewheel.ad.request.config.utils.a) = tv.freewheel.ad.request.config.a(
            adItem.serverId,
            adItem.profileId,
            adSize
        ).apply {
            s(createSlotIdentifier(adItem.sectionId))
            t(createVideoAsset(adItem.mediaId, contentDuration))
            // Each extra parameter is added to the request as its own key-value entry.
            adItem.extraParams.forEach { a(tv.freewheel.ad.request.config.e(it.key, it.value)) }
        }
    }

    inner class SlotListener : g {
        /**
         * The event type is matched against the constants captured in requestAds. Other types are
         * ignored, and nothing matches before a request is made.
         */
        override fun a(event: tv.freewheel.ad.interfaces.f?) {
            when (event?.type) {
                constants?.b0() -> {
                    this.onPrerollDone()
                }
                constants?.Y() -> {
                    this.onMidrollDone()
                }
            }
        }

        private fun getSlotTimeMillis(slot: i): Long = (slot.Z() * 1000).toLong()

        /**
         * Appends each slot time in milliseconds, skipping duplicates, so two slots at the same
         * time yield one entry.
         */
        private fun MutableList<Long>.collectSlotTimes(slots: List<i>) {
            slots.forEach { slot ->
                val time = getSlotTimeMillis(slot)
                if (time !in this) add(time)
            }
        }

        private fun onPrerollDone() {
            val timestamps = mutableListOf<Long>().apply {
                collectSlotTimes(prerollSlots)
            }
            // The listener is cleared after the first delivery, so only one preroll-done event per
            // request reaches it.
            setupListener?.onTimestamps(timestamps)
            setupListener = null

            // The advertiser link is shown only when the current slot has a non-blank custom id.
            getSlotCustomId()?.let {
                if (it.isNotBlank()) {
                    adContainer.showAdvertiserLink(it)
                }
            }
        }

        private fun onMidrollDone() {
            // Resets state and fires the close listener, then clears it so a later event cannot
            // call it again.
            started = false
            playing = false
            adListener?.onClose()
            adListener = null
            adContainer.hideAllAds()
        }
    }
}
