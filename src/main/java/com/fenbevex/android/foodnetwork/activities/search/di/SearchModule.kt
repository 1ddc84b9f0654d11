/*
 * Dagger module supplying SearchCriteriaInteractor to the search subcomponent.
 */
package com.fenbevex.android.foodnetwork.activities.search.di

import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

  /**
   * Unscoped, so each injection gets a new SearchCriteriaInteractor.
   */
  @Provides
  fun provideSearchCriteriaInteractor(): SearchCriteriaInteractor {
    return SearchCriteriaInteractor()
  }
}
