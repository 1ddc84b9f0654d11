/*
 * Finds collection items by exact itemName and maps the sort-type strings held in Types to
 * localized titles.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection.Item

class SortTabUtils constructor(private val mContext: Context) {

    object Types {
        /**
         * Mutable JvmField values; getTypeTitle compares against whatever they currently hold.
         */
        @JvmField var recentRecipesType = "Recent Recipes"
        @JvmField var popularRecipesType = "Popular Recipes"
    }

    fun findItem(items: ArrayList<Item>, name: String): Item? {
        return items.firstOrNull { item ->
            item.itemName == name
        }
    }

    fun indexOfItem(items: ArrayList<Item>, name: String): Int {
        // Returns -1 when no item has that name.
        return items.indexOfFirst { item ->
            item.itemName == name
        }
    }

    /**
     * Any type other than the two in Types gives null.
     */
    fun getTypeTitle(type: String): String? = when(type) {
        Types.recentRecipesType -> mContext.getString(R.string.sort_recent_recipes)
        Types.popularRecipesType -> mContext.getString(R.string.sort_popular_recipes)
        else -> null
    }

}
