/*
 * Returns a new empty list on each call, the seed for collecting search criteria.
 */
package com.fenbevex.android.foodnetwork.activities.search

import rx.functions.Func0

internal object CreateCollectionOfModificationsAction : Func0<ArrayList<SearchCriteria>> {
  override fun call() = ArrayList<SearchCriteria>()
}
