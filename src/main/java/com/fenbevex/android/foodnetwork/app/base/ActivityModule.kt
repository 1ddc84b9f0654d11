/*
 * Dagger module for the per-activity graph, providing a MainThreadBus as the EventBus and a
 * connectivity receiver. Its providers carry no scope annotation, so each injection request builds
 * a fresh object.
 */
package com.fenbevex.android.foodnetwork.app.base

import com.fenbevex.android.foodnetwork.bus.MainThreadBus
import com.fenbevex.android.foodnetwork.models.events.NetworkChangeEvent
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver
import dagger.Module
import dagger.Provides
import org.greenrobot.eventbus.EventBus
import rx.subjects.BehaviorSubject

@Module
class ActivityModule {

  /**
   * MainThreadBus is handed out as plain EventBus, so anything that injects it sees only the base
   * type.
   */
  @Provides fun provideEventBus(): EventBus = MainThreadBus()

    @Provides
    fun provideNetworkChangeReceiver(): NetworkChangeReceiver = NetworkChangeReceiver()

    private val networkChangeSubject: BehaviorSubject<NetworkChangeEvent> = BehaviorSubject.create()

}
