/*
 * Passes a collected list of search criteria only when that list is empty.
 */
package com.fenbevex.android.foodnetwork.activities.search

import rx.functions.Func1

internal object EventsCollector : Func1<ArrayList<SearchCriteria>, Boolean> {
  override fun call(searchCriteria: ArrayList<SearchCriteria>): Boolean {
    return searchCriteria.size == 0
  }
}
