/*
 * Holds a search query and a list of filters kept unique by name, and writes both to a Parcel so
 * the state can live in a Bundle. Mutators change the filter list in place, and readers report the
 * selected names and emptiness. The Parcel constructor must read the fields in the order
 * writeToParcel writes them: the query first, then the filter list.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation

/**
 * contains the current search state: the query and the selected filters
 */
class SearchCriteria() : Parcelable {
  companion object CREATOR : Parcelable.Creator<SearchCriteria> {
    override fun createFromParcel(parcel: Parcel) = SearchCriteria(parcel)

    override fun newArray(size: Int) = arrayOfNulls<SearchCriteria>(size)
  }

  var query: String = ""

  var filters = ArrayList<FilterPresentation>()
    private set

  fun addFilter(filter: FilterPresentation) {
    // A filter whose name is already present is ignored, so adding "Vegan" twice keeps one entry.
    var found = filters.firstOrNull { filter.name == it.name }

    (found == null).runIf {
      filters.add(filter)
    }
  }

  fun removeFilter(filterName: String) {
    // For an absent name this finds null, and the cast lets remove accept it, so nothing is
    // removed.
    var found = filters.firstOrNull { filterName == it.name }
    (filters as MutableCollection<FilterPresentation?>).remove(found)
  }

  fun clearFilters() {
    filters.clear()
  }

  fun getSelectedFilterNames(): Array<String> {
    val list = ArrayList<String>(filters.size)

    (filters.size > 0).runIf {
      filters.forEach { filter ->
        list.add(filter.name)
      }
    }

    return list.toTypedArray()
  }

  /**
   * True only when the query is empty and no filter is selected.
   */
  fun isEmpty() = TextUtils.isEmpty(query) && filters.isEmpty()

  fun areFiltersEmpty() = filters.isEmpty()

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(query)
    parcel.writeList(filters)
  }

  constructor(parcel: Parcel) : this() {
    query = parcel.readString() as String
    var list = ArrayList<FilterPresentation>()
    parcel.readList(list, FilterPresentation::class.java.classLoader)
    filters = list
  }
}
