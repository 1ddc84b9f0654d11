/*
 * Wraps SearchDao calls in RxJava Observables, so the database work runs only when a caller
 * subscribes, on whatever scheduler that caller picks.
 */
package com.fenbevex.android.foodnetwork.activities.search.db

import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation

import rx.Observable

class SearchRepository(private val database: ITKRoomDatabase) {

  /**
   * Emits a single list of each stored row's presentation, nulls included, in the order the query
   * returns them; an empty table yields an empty list.
   */
  fun getCachedData(): Observable<List<RecipeCollectionItemPresentation?>> {
    return Observable.just(database)
        .map { it.searchDao() }
        .map { it.getAll() }
        .flatMapIterable { it }
        .map { it.presentation }
        .toList()
  }

  /**
   * Emits Unit once after every row is deleted.
   */
  fun clear(): Observable<Unit> {
    return Observable.just(database)
        .map { it.searchDao() }
        .map { database.searchDao().deleteAll() }
  }

  /**
   * Emits Unit once after all given entities are written.
   */
  fun insert(vararg search: SearchEntity): Observable<Unit> {
    return Observable.just(database)
        .map { it.searchDao() }
        .map { it.insert(*search) }
  }
}
