/*
 * Wraps a MediaHeartbeatConfig so it can be passed between Android components as a Parcelable.
 * writeToParcel writes five strings, then two booleans encoded as ints. The parcel constructor,
 * reached through CREATOR, reads them back in the same order into a fresh config, so only these
 * seven values are carried. The config field is marked @Transient, so Java serialization leaves it
 * out.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat

import android.os.Parcel
import android.os.Parcelable
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
class VideoHeartBeatConfigPresentation : Parcelable, Serializable{

    /**
     * Int codes for booleans in the parcel. Writing and reading both go through these constants,
     * so they stay consistent.
     */
    internal object BooleanInt {
        const val FALSE = 0
        const val TRUE = 1
    }

    @Transient
    lateinit var mediaHeartBeatConfig: MediaHeartbeatConfig
        private set

    constructor(mediaHeartBeatConfig: MediaHeartbeatConfig) {
        this.mediaHeartBeatConfig = mediaHeartBeatConfig
    }

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(MediaHeartbeatConfig()) {
        mediaHeartBeatConfig.appVersion = parcel.readString()
        mediaHeartBeatConfig.ovp = parcel.readString()
        mediaHeartBeatConfig.channel = parcel.readString()
        mediaHeartBeatConfig.trackingServer = parcel.readString()
        mediaHeartBeatConfig.playerName = parcel.readString()
        mediaHeartBeatConfig.ssl = parcel.readInt().intToBoolean()
        mediaHeartBeatConfig.debugLogging = parcel.readInt().intToBoolean()
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaHeartBeatConfig.appVersion)
        parcel.writeString(mediaHeartBeatConfig.ovp)
        parcel.writeString(mediaHeartBeatConfig.channel)
        parcel.writeString(mediaHeartBeatConfig.trackingServer)
        parcel.writeString(mediaHeartBeatConfig.playerName)
        parcel.writeInt(mediaHeartBeatConfig.ssl.booleanToInt())
        parcel.writeInt(mediaHeartBeatConfig.debugLogging.booleanToInt())
    }

    /**
     * Maps true to 1 and false to 0.
     */
    private fun Boolean.booleanToInt(): Int {
        return if (this) BooleanInt.TRUE else BooleanInt.FALSE
    }

    /**
     * Only 1 reads as true; 0 and any other int read as false.
     */
    private fun Int.intToBoolean(): Boolean {
        return this == BooleanInt.TRUE
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VideoHeartBeatConfigPresentation> {
        override fun createFromParcel(parcel: Parcel): VideoHeartBeatConfigPresentation {
            return VideoHeartBeatConfigPresentation(parcel)
        }

        override fun newArray(size: Int): Array<VideoHeartBeatConfigPresentation?> {
            return arrayOfNulls(size)
        }
    }
}
