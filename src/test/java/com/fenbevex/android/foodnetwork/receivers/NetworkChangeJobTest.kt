package com.fenbevex.android.foodnetwork.receivers

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import com.fenbevex.android.foodnetwork.models.events.NetworkChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The receiver that the older screens register for connectivity changes, made and injected
 * through the app's Dagger graph, posts the network state on the app's event bus at each change.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkChangeJobTest {

    private val states = mutableListOf<Boolean>()

    @Subscribe
    fun onNetworkChanged(event: NetworkChangeEvent) {
        states += event.isOnline
    }

    @Test
    fun eachChangePostsTheNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = NetworkChangeReceiver()
        receiver.eventBus.register(this)
        app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, false), states)
    }
}
