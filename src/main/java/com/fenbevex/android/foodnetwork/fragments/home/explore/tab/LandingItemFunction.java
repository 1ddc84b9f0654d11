/*
 * Captures a view model, a navigation item and a response so that an Rx map step can pass them,
 * along with each emitted item, to BaseExploreTab.handleItemLoaded.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab;

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse;

import io.reactivex.functions.Function;

/**
 * Rx mapping step. It passes the loaded item to BaseExploreTab.handleItemLoaded along with the
 * captured item and response.
 */
public final class LandingItemFunction implements Function {
  public final BaseExploreTab viewModel;
  public final NavigationResponse.NavigationItem item;
  public final NavigationResponse response;

  public LandingItemFunction(BaseExploreTab viewModel,
       NavigationResponse.NavigationItem item,  NavigationResponse response) {
    this.viewModel = viewModel;
    this.item = item;
    this.response = response;
  }

  /**
   * The upstream value must be a NavigationItem or the cast throws ClassCastException; the
   * captured response is emitted in its place after the handler has run.
   */
  @Override
  public final Object apply(Object loadedItem) {
    BaseExploreTab.handleItemLoaded(viewModel, item, response, (NavigationResponse.NavigationItem) loadedItem);
    return response;
  }
}
