/*
 * Rx map step that passes each emitted retrofit Response, along with the captured item and
 * response, to BaseExploreTab.handleItemResponse. It then emits that captured NavigationResponse
 * in place of the input.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab;

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class LandingResponseFunction implements Function {
  public final NavigationResponse.NavigationItem item;
  public final NavigationResponse response;

  public LandingResponseFunction(NavigationResponse.NavigationItem item,  NavigationResponse response) {
    this.item = item;
    this.response = response;
  }

  @Override
  public final Object apply(Object httpResponse) {
    BaseExploreTab.handleItemResponse(item, response, (Response) httpResponse);
    return response;
  }
}
