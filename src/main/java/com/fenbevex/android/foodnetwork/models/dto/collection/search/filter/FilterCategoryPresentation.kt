/*
 * Represents one search filter category for the UI and exposes its filters to CategoryTagsView as
 * a name plus an array of filter names. It can be rebuilt from an Android Parcel. writeToParcel
 * and the Parcel constructor must use the same field order: name, displayName,
 * allowMultipleFilters, filters, then tagsBackgroundDrawableId. CREATOR ties the two together for
 * the framework.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter

import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.views.CategoryTagsView
import java.io.Serializable

@ProvideEmptyConstructor
open class FilterCategoryPresentation : ContentItem, Parcelable, CategoryTagsView.CategoryWithTags,
        Serializable {

    lateinit var name : String
        private set
    var displayName : Boolean
        private set
    var allowMultipleFilters : Boolean
        private set
    lateinit var filters: ArrayList<FilterPresentation>
        private set
    /**
     * Starts at 0, but every constructor overwrites it, either with the thin black pill drawable
     * or with an explicit id.
     */
    override var tagsBackgroundDrawableId: Int = 0

    // Needed to implement CategoryTagsView.CategoryWithTags
    override val categoryName: String get() {
        return name
    }

    // Needed to implement CategoryTagsView.CategoryWithTags
    override val categoryFilters: Array<String> get() {
        return getFiltersAsStringsArray()
    }

    /**
     * Fixed at 1 for every category.
     */
    override val typeInt: Int get() {
        return 1
    }

    /**
     * The category name also serves as the ContentItem id.
     */
    constructor(name: String, displayName : Boolean, allowMultipleFilters : Boolean, filters: ArrayList<FilterPresentation>)
            : super(name, "", "",ContentItem.Self(Link())) {
        this.name = name
        this.displayName = displayName
        this.allowMultipleFilters = allowMultipleFilters
        this.filters = filters
        this.tagsBackgroundDrawableId = R.drawable.background_pill_black_thin
    }

    /**
     * Runs the primary constructor first, then replaces its default drawable with the given one.
     */
    constructor(categoryName: String, displayName : Boolean, allowMultipleFilters : Boolean, filters: ArrayList<FilterPresentation>, tagsBackgroundDrawableId : Int)
            : this(categoryName, displayName, allowMultipleFilters, filters) {
        this.tagsBackgroundDrawableId = tagsBackgroundDrawableId
    }

    /**
     * Keeps filter order and duplicates; an empty filters list gives an empty array.
     */
    fun getFiltersAsStringsArray(): Array<String> {
        val strings = ArrayList<String>()
        for (filter in filters) {
            strings.add(filter.name)
        }
        return strings.toTypedArray()
    }

    // Returns the last filter with the given name
    fun getFilterWithName(filterName: String) : FilterPresentation? {
        val list : MutableList<FilterPresentation> = filters
        // Starting the iterator at size and walking backwards makes the last matching filter win.
        // For example, if two filters are named Vegan, the later one is returned.
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            val filter = iterator.previous()
            if (filter.name == filterName) {
                return filter
            }
        }
        return null
    }

    /* Parcelable implementation */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The booleans come back from the ints 1 and 0 written by writeToParcel, and the list is read
     * with FilterPresentation's class loader.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt() == 1,
            source.readInt() == 1,
            ArrayList<FilterPresentation>().apply { source.readList(this, FilterPresentation::class.java.classLoader) },
            source.readInt()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeInt(if (this.displayName) 1 else 0)
        dest.writeInt(if (this.allowMultipleFilters) 1 else 0)
        dest.writeList(this.filters)
        dest.writeInt(this.tagsBackgroundDrawableId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCategoryPresentation> = object : Parcelable.Creator<FilterCategoryPresentation> {
            override fun createFromParcel(source: Parcel): FilterCategoryPresentation {
                return FilterCategoryPresentation(source)
            }
            override fun newArray(size: Int): Array<FilterCategoryPresentation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
