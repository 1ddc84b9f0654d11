/*
 * Adds a placeholder "topics" item to a navigation response when it has none, and holds small data
 * classes that bundle labels and callbacks for block views. The response is never changed in
 * place; a new copy with the extra item is returned instead.
 */
package com.fenbevex.android.foodnetwork.views.blocks

import android.graphics.drawable.Drawable
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton

class BlockViewHelper {

    /**
     * Returns the same response when any item already has blockKind "topics". Otherwise it builds
     * a stub whose fields are all null apart from blockKind, and inserts it into a copied list.
     */
    fun maybeInjectStubTopicsNavigationItem(response: NavigationResponse) = if(response.navigationItems.find { it.blockKind == "topics" }.isNull()) {
        val stubTopicItem = NavigationResponse.NavigationItem(type = null, blockKind = "topics", blockSize = null, blockId = null, blockType = null, recommendationsModelId = null, title = null, link = null, items = null, info = null, airedAt = null, showName = null, episodeName = null, images = null, action = null, destination = null, header = null, utilityCard = null)
        val mutableNavList = response.navigationItems.toMutableList()
        // The stub goes right after the header when there is one, otherwise first
        val headerIndex = if (response.navigationItems.find { it.blockKind == "header" } != null) 1 else 0
        mutableNavList.add(headerIndex, stubTopicItem)
        // copy keeps every other field of the response, so callers must use the returned value.
        response.copy(navigationItems = mutableNavList)
    } else response


    data class TopicsExtraItem(
        val label: String,
        val drawable: Drawable,
        val action: () -> Unit
    )

    /**
     * Callbacks handed to class-card blocks for upcoming actions, scheduling and join clicks, and
     * for registering a Boolean observer per class id.
     */
    data class ClassViewExtra(
        val liveUpComingAction: (id: String, position: Int) -> Unit,
        val liveClassScheduleAction: (item: CollectionItem, position: Int, notificationId: String) -> Unit,
        val joinLiveClassListener: (item: CollectionItem, position: Int, notificationId: String) -> JoinLiveButton.OnButtonClickListener,
        val observerAction: (classId: String, observer: Observer<Boolean>) -> Unit
    )

    data class ShowsAllBlockExtra(
        val allShowsButtonAction: () -> Unit
    )
}
