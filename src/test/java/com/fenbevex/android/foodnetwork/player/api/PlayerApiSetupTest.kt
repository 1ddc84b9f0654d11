/*
 * Records every PlayerController call through a dynamic proxy and wraps it in PlayerApiImpl, which
 * gets a new PlaylistChangeDetector on each api() call. The test then counts the setupPlaylist
 * calls that reach the controller. An equal but newly built list counts as unchanged; the forced
 * flag or a different start index gets through.
 */
package com.fenbevex.android.foodnetwork.player.api

import android.net.Uri
import com.fenbevex.android.foodnetwork.player.core.PlayerController
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.player.utils.PlaylistChangeDetector
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player's entry point (the episode and video screens go through it): a playlist set up again
 * unchanged is not reloaded; a forced reload or another start position is.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerApiSetupTest {

    /** Every controller call, by name and arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun api() = PlayerApiImpl(
        Proxy.newProxyInstance(PlayerController::class.java.classLoader, arrayOf(PlayerController::class.java)) { _, method, args ->
            calls.add(method.name to (args?.toList() ?: emptyList()))
            null
        } as PlayerController,
        PlaylistChangeDetector()
    )

    private val reporter = Proxy.newProxyInstance(ActionListener::class.java.classLoader, arrayOf(ActionListener::class.java)) { _, _, _ -> null } as ActionListener

    private fun item(id: String) = PlaylistItem(PlayableItem(Uri.parse("http://127.0.0.1/media/$id.m3u8"), streamTitle = id))

    @Test
    fun anUnchangedPlaylistIsNotReloadedUnlessForced() {
        val api = api()
        val playlist = listOf(item("episode-01"), item("episode-02"))

        api.setupPlaylist(playlist, 1, true, false, reporter)
        // A new list of new items with the same URIs and titles reaches the controller only once
        // in total, so the detector compares contents, not list identity.
        api.setupPlaylist(listOf(item("episode-01"), item("episode-02")), 1, true, false, reporter)
        assertEquals(1, calls.count { it.first == "setupPlaylist" })

        api.setupPlaylist(playlist, 1, true, true, reporter)
        api.setupPlaylist(playlist, 0, true, false, reporter)
        // Argument 1 is the start index: 1 from the first call, 1 from the forced call, then 0;
        // the unchanged second call added nothing.
        assertEquals(listOf(1, 1, 0), calls.filter { it.first == "setupPlaylist" }.map { it.second[1] })
    }
}
