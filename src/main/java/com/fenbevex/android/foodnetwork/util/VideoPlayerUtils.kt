/*
 * Decides whether closed captions are on and reports the current media volume. A saved preference
 * under the captions key overrides the system captioning setting. Because setCaptionsEnabled
 * writes that preference, the system setting stops mattering after the first call. The audio
 * service and the key string are looked up lazily on first use.
 */
package com.fenbevex.android.foodnetwork.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.view.accessibility.CaptioningManager
import com.fenbevex.android.foodnetwork.R

open class VideoPlayerUtils(
    private val mContext: Context,
    private val mSystemUtils: SystemUtils,
    private val mSharedPreferenceUtils: SharedPreferencesUtils
) {
    private val mAudioManager by lazy {
        mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val mKeyClosedCaptions by lazy {
        mContext.getString(R.string.key_closed_captions)
    }

    fun isCaptionsEnabled(): Boolean {
        // The system setting is read even when a saved preference will override it.
        val systemCaptionsSettings = isSystemCaptioningEnabled()
        // Only the presence of the key matters, so a saved false still overrides captions that are
        // enabled in system settings.
        return if (mSharedPreferenceUtils.contains(mKeyClosedCaptions)) {
            mSharedPreferenceUtils.getBoolean(mKeyClosedCaptions)
        } else systemCaptionsSettings
    }

    @SuppressLint("NewApi")
    private fun isSystemCaptioningEnabled(): Boolean =
        if (mSystemUtils.isCaptioningSupported()) {
            val captioningManager = mContext.getSystemService(
                Context.CAPTIONING_SERVICE
            ) as CaptioningManager
            captioningManager.isEnabled
        } else false

    fun setCaptionsEnabled(enabled: Boolean) {
        mSharedPreferenceUtils.putBoolean(mKeyClosedCaptions, enabled)
    }

    /**
     * The music stream's volume as a fraction of its maximum, the 0..1 scale MediaPlayer.setVolume
     * takes: 5 of 15 gives 0.33. A stream with no maximum gives 0.
     */
    fun getCurrentMediaPlayerVolume(): Float {
        val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (max <= 0) return 0f
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max
    }
}
