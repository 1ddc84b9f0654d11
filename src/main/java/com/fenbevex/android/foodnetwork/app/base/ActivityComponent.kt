/*
 * Exposes the network receiver and event bus that BaseActivity reads from its per-activity Dagger
 * graph.
 */
package com.fenbevex.android.foodnetwork.app.base

import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver
import org.greenrobot.eventbus.EventBus

interface ActivityComponent {
    val networkChangeReceiver: NetworkChangeReceiver
    val eventBus: EventBus
}
