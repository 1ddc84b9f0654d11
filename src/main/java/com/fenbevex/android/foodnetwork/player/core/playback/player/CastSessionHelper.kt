/*
 * Uses reflection to read CastPlayer's private remote media client and session status listener, so
 * that the listener can be removed from the cast framework. Each call to unregisterListeners()
 * reads both fields again and detaches the listener from the client and from the session manager.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.lang.reflect.Field

/**
 *  Unregisters the cast player's session listeners, read from its private fields by reflection.
 */
class CastSessionHelper(
        private val castContext: CastContext,
        private val castPlayer: CastPlayer
) {

    fun getField(fieldName: String): Any? {
        // getDeclaredField looks only at CastPlayer's own class and throws NoSuchFieldException if
        // no field has that name.
        val field: Field = castPlayer.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true

        return field[castPlayer]
    }

    val remoteMediaClient: RemoteMediaClient?
        get() = getField("remoteMediaClient") as RemoteMediaClient?

    val statusListener: SessionManagerListener<CastSession>
        get() {
            getField("statusListener").let {
                @Suppress("UNCHECKED_CAST")
                return it as SessionManagerListener<CastSession>
            }
        }

    fun unregisterListeners() {
        val listener: SessionManagerListener<CastSession> = statusListener
        val remote: RemoteMediaClient? = remoteMediaClient

        // Each removal runs only when the listener implements that interface and the client is
        // non-null; the removal from the session manager below runs in every case.
        if (listener is RemoteMediaClient.Listener) remote?.removeListener(listener)
        if (listener is RemoteMediaClient.ProgressListener) remote?.removeProgressListener(listener)

        castContext.getSessionManager().removeSessionManagerListener(listener, CastSession::class.java)
    }

}
