/*
 * Keeps a most-recent-first list of at most four lowercased search queries, stored as a JSON
 * string array in shared preferences under "recentSearches". addQuery reads the list, inserts a
 * new query at the front and writes it back. getRecentSearches parses the stored JSON again on
 * every call. createCategory wraps the current list in a parcelable RecentSearchCategory that
 * implements CategoryTagsView.CategoryWithTags.
 */
package com.fenbevex.android.foodnetwork.util

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.views.CategoryTagsView

open class RecentSearchesUtils constructor(private val mSharedPreferencesUtils: SharedPreferencesUtils, private val gson: Gson) {

    /**
     * Cap on stored queries; insertQuery drops anything beyond this count.
     */
    private val maxSize = 4

    fun addQuery(query: String) {
        val recentSearches = getRecentSearches()
        val lowerCaseQuery = query.toLowerCase() // lowercase so we dont have duplicates entries for "query" and "QuErY" (same word different cases)
        // A query that is already stored (after lowercasing) keeps its position; it is not moved
        // to the front, and nothing is written.
        if (!recentSearches.contains(lowerCaseQuery)) {
            insertQuery(recentSearches, lowerCaseQuery)
            val updatedRecentSearchesJson = gson.toJson(recentSearches)
            mSharedPreferencesUtils.putString("recentSearches", updatedRecentSearchesJson)
        }
    }

    // If list has reached maxSize, the oldest query will be removed from the list
    private fun insertQuery(recentSearches: ArrayList<String>, query: String) {
        recentSearches.add(0, query) // Add at the beginning of the list
        // One item is added per call, so at most one removal is needed. With four stored, adding a
        // fifth gives size 5 and removes index 4, the oldest.
        if (recentSearches.size > maxSize) {
            recentSearches.removeAt(maxSize) // Removes last element in the list if it has reached maxSize
        }
    }

    fun getRecentSearches(): ArrayList<String> {
        val recentSearchesJson = mSharedPreferencesUtils.getString("recentSearches")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // fromJson yields null when nothing is stored yet, so missing data becomes an empty list.
        val stringList = gson.fromJson<List<String>>(recentSearchesJson, type) ?: emptyList()
        // Returns a fresh mutable copy; changes to it are not persisted unless written back, as
        // addQuery does.
        return ArrayList(stringList)
    }

    class RecentSearchCategory: Parcelable, CategoryTagsView.CategoryWithTags {

        override val typeInt: Int
        override var tagsBackgroundDrawableId: Int
        override val categoryName: String
        override val categoryFilters: Array<String>

        constructor(categoryName: String, categoryFilters: Array<String>, typeInt: Int, tagsBackgroundDrawableId: Int) {
            this.categoryName = categoryName
            this.categoryFilters = categoryFilters
            this.typeInt = typeInt
            this.tagsBackgroundDrawableId = tagsBackgroundDrawableId
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, so the two must change
         * together.
         */
        constructor(parcel: Parcel) {
            categoryName = parcel.readString()
            categoryFilters = parcel.createStringArray()
            typeInt = parcel.readInt()
            tagsBackgroundDrawableId = parcel.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(categoryName)
            dest.writeStringArray(categoryFilters)
            dest.writeInt(typeInt)
            dest.writeInt(tagsBackgroundDrawableId)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<RecentSearchCategory> {
                override fun createFromParcel(parcel: Parcel): RecentSearchCategory {
                    return RecentSearchCategory(parcel)
                }

                override fun newArray(size: Int): Array<RecentSearchCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    fun createCategory(categoryName: String): RecentSearchCategory {
        val categoryFilters = getRecentSearches().toTypedArray()
        // Type 0 and the white badge drawable are fixed for this category; the filters are the
        // saved queries, newest first.
        return RecentSearchCategory(categoryName, categoryFilters, 0, R.drawable.white_badge)
    }

}
