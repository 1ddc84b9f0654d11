/*
 * Hands out an ApiProxy bound to a service for a given path. The constructor fills the injected
 * fields from the app component. proxyForPath stores the path, injects again, then attaches the
 * service to the proxy.
 */
package com.fenbevex.android.foodnetwork.api;

import android.util.Log;

import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.di.providers.PathProvider;

import javax.inject.Inject;

public class ApiManager {

  private static final String logTag = "ApiManager";

  @Inject ApiProxy apiProxy;

  @Inject ApiService apiService;

  @Inject PathProvider pathProvider;

  public ApiManager() {
    // initialize injector
    App.getAppComponent().inject(this);
  }

  public ApiProxy proxyForPath(String path) {
    // update path in the pathProvider
    Log.d(logTag, "Manager retrieved for path - " + path);
    // The path is stored before injection runs again, so the refreshed apiProxy and apiService are
    // obtained with this path in place.
    pathProvider.setPath(path);
    App.getAppComponent().inject(this);
    // setApiService returns the same proxy, so the caller receives the field's current instance
    // already holding apiService.
    return apiProxy.setApiService(apiService);
  }
}
