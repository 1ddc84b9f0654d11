/*
 * Rx map step that hands each emitted retrofit Response, together with the captured response and
 * item, to BaseExploreTab.handleNavigationResponse. It then emits the captured NavigationResponse
 * instead of the HTTP response.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab;

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class LandingNavigationFunction implements Function {
  public final NavigationResponse response;
  public final NavigationResponse.NavigationItem item;

  public LandingNavigationFunction(NavigationResponse response,
       NavigationResponse.NavigationItem item) {
    this.response = response;
    this.item = item;
  }

  @Override
  public final Object apply(Object httpResponse) {
    BaseExploreTab.handleNavigationResponse(response, item, (Response) httpResponse);
    return response;
  }
}
