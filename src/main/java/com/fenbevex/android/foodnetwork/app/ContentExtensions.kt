/*
 * Helpers that turn collection data into display values: a sort option from a list of items, a
 * tablet-sized image address, the next page address and a view visibility. The shared appComponent
 * is read lazily from App.sInstance, so its first use must come after that instance exists.
 */
package com.fenbevex.android.foodnetwork.app

import android.view.View
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.di.AppComponent
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection.Item
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation
import com.fenbevex.android.foodnetwork.util.screenHeight
import org.apache.commons.lang3.StringUtils

val appComponent: AppComponent by lazy {
    App.sInstance.appComponent
}

/**
 * Example: items named "X" and "Popular Recipes" with sortType "Popular Recipes" give position 1
 * and the popular tab title. Other names get an empty sortName, and a name that matches no item
 * throws at the !! check.
 */
fun toSortPresentation(items: ArrayList<Item>, sortType: String) : SortPresentation {
    val item = items.findItemByName(sortType)!!
    val index = items.indexOfItemName(sortType)
    val typeTitle = item.itemName.orEmpty().getTypeTitle()
    val padding = ""

    return SortPresentation(
            id = padding,
            type = padding,
            expiresAt = padding,
            sortPosition = index,
            sortName = typeTitle.orEmpty(),
            link = item.links?.link?.self.orEmpty()
    )
}

private fun ArrayList<Item>.findItemByName(name: String) : Item? {
    return firstOrNull { it.itemName == name }
}

private fun ArrayList<Item>.indexOfItemName(name: String) : Int {
    forEachIndexed { index, item ->
        if(item.itemName == name) {
            return index
        }
    }
    return -1
}

private fun String.getTypeTitle(): String? {
    val context = appComponent.context
    return when (this) {
        Types.recentRecipesTitle -> context.getString(R.string.history_tab_recently_viewed)
        Types.popularRecipesTitle -> context.getString(R.string.history_tab_popular)
        else -> null
    }
}

fun applyImageSize(templateUrl: String): String {
    return if(App.sInstance.isTablet()) {
        // Height becomes half the screen height and width the full screen height, so a value of
        // 1600 gives $height 800 and $width 1600.
        val aspectRatio = screenHeight.value / 2
        templateUrl.replace("\$height", aspectRatio.toString())
                .replace("\$width", screenHeight.value.toString())
    } else {
        templateUrl
    }
}

fun getNextPageUrl(collection: Collection): String {
    val selfNextPageUrl = collection.nextPagePath.orEmpty()
    // A blank nextPagePath falls back to the links next address, and to an empty string when that
    // is absent.
    return if(StringUtils.isNotBlank(selfNextPageUrl)) {
        selfNextPageUrl
    } else {
        collection.links.next?.self.orEmpty()
    }
}

fun Boolean.toVisibility(): Int {
    // false yields INVISIBLE rather than GONE, so the view keeps its layout space.
    return if(this) View.VISIBLE else View.INVISIBLE
}
