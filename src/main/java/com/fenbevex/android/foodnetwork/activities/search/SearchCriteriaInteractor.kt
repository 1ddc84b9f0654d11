/*
 * Broadcasts SearchCriteria updates through a publish subject and keeps the latest one pushed.
 * latestValue is set only by collectionCollector while a connect subscription is active, or
 * directly because it is a public var. Until then every mutator does nothing and getFilters
 * returns null. Each mutator edits latestValue in place and republishes that same object.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Action2
import rx.subjects.PublishSubject

/**
 * publishes search criteria updates to subscribers and keeps the latest collected value
 */
class SearchCriteriaInteractor : Action1<SearchCriteria> {
  private val searchStateSubject = PublishSubject.create<SearchCriteria>()
  var latestValue: SearchCriteria? = null

  fun getFilters(): ArrayList<FilterPresentation>? {
    return latestValue?.filters
  }

  /**
   * The subject is never completed, so collect never emits and the filter and the returned
   * observable stay silent. The chain runs only for collectionCollector's side effect, and
   * unsubscribing from the result tears it down.
   */
  fun connect(): Observable<Void> {
    return Observable.create { subscriber -> subscriber.add(
        searchStateSubject
            .collect(collectionFactory, collectionCollector)
            .retry()
            .filter(EventsCollector)
            .subscribe()) }
  }

  override fun call(newSearchCriteria: SearchCriteria) {
    searchStateSubject.onNext(newSearchCriteria)
  }

  fun subscribe(action: Action1<SearchCriteria>): Subscription = searchStateSubject.subscribe(action)

  fun removeFilter(filterName: String) {
    latestValue?.apply {
      removeFilter(filterName)
      call(this)
    }
  }

  fun clearFilters() {
    latestValue?.apply {
      clearFilters()
      call(this)
    }
  }

  fun setSearchQuery(string: String) {
    updateQuery(string)
    latestValue?.apply{
      call(this)
    }
  }

  /**
   * Changes the query without publishing, unlike setSearchQuery.
   */
  fun updateQuery(string: String) {
    latestValue?.apply {
      query = string
    }
  }

  fun addFilter(filterPresentation: FilterPresentation) {
    latestValue?.apply {
      addFilter(filterPresentation)
      call(this)
    }
  }

  private val collectionCollector = Action2<ArrayList<SearchCriteria>, SearchCriteria> { t1, t2 ->
    latestValue = t2
  }

  private val collectionFactory = CreateCollectionOfModificationsAction
}
