/*
 * Dagger subcomponent that injects the search activity and three search fragments with bindings
 * from SearchModule. Its Builder is obtained from a parent component: call module(), then build().
 */
package com.fenbevex.android.foodnetwork.activities.search.di

import com.fenbevex.android.foodnetwork.activities.search.SearchActivity
import com.fenbevex.android.foodnetwork.fragments.search.landing.NewSearchLandingFragment
import com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsFragment
import com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SearchModule::class))
interface SearchComponent {
  fun inject(activity: SearchActivity)

  fun inject(fragment: NewSearchLandingFragment)

  fun inject(fragment: SearchResultsFragment)

  fun inject(fragment: SearchSuggestionsFragment)

  @Subcomponent.Builder
  interface Builder {
    // Returns the builder so the call chains into build().
    fun module(module: SearchModule): SearchComponent.Builder

    fun build(): SearchComponent
  }
}
