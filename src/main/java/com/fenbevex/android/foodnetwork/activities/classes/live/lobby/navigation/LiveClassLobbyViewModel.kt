/*
 * Supplies the lobby screens with the class item held by the repository and sends lobby analytics
 * events. It keeps no state of its own: collectionLiveData reads the repository's LiveData on each
 * access. Every track method reads that LiveData's current value when it is called and sends
 * nothing while the value is null. Each event passes true as its first argument, together with a
 * ClassAnalyticsData built from the item.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.features.classes.LobbyPageTracker
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class LiveClassLobbyViewModel constructor(
    private val classRepository: CollectionItemRepository,
    private val lobbyAnalytics: LobbyPageTracker
) :
    BaseViewModel() {

    val collectionLiveData: LiveData<CollectionItem>
        get() = classRepository.classItem

    /**
     * The lobby fragment calls this for pager position 0. Positions 1 to 3 map, in order, to the
     * next three methods.
     */
    fun trackFirstTabSelected() {
        collectionLiveData.value?.let {
            lobbyAnalytics.trackLobbyOverview(true, ClassAnalyticsData(it))
        }
    }

    fun trackSecondTabSelected() {
        collectionLiveData.value?.let {
            lobbyAnalytics.trackLobbyAheadTips(true, ClassAnalyticsData(it))
        }
    }

    fun trackThirdTabSelected() {
        collectionLiveData.value?.let {
            lobbyAnalytics.trackLobbyIngredients(true, ClassAnalyticsData(it))
        }
    }

    fun trackFourthTabSelected() {
        collectionLiveData.value?.let {
            lobbyAnalytics.trackLobbyTools(true, ClassAnalyticsData(it))
        }
    }

    fun trackLinkOpened() {
        collectionLiveData.value?.let {
            lobbyAnalytics.trackLobbyLoad(true, ClassAnalyticsData(it))
        }
    }
}
