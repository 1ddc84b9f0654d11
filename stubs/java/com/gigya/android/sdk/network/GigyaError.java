// Stand-in for the Gigya SDK (not served): an error answer; data is its JSON text.
package com.gigya.android.sdk.network;

import com.gigya.android.sdk.api.GigyaApiResponse;

public class GigyaError {
  private static final int SERVICE_UNAVAILABLE = 503001;

  private final String data;

  public GigyaError(String data) {
    this.data = data;
  }

  public static GigyaError fromResponse(GigyaApiResponse response) {
    return new GigyaError(response == null ? null : response.asJson());
  }

  public static GigyaError unavailable() {
    return new GigyaError("{\"errorCode\":" + SERVICE_UNAVAILABLE
        + ",\"errorMessage\":\"Service unavailable\",\"errorDetails\":\"No account server\"}");
  }

  public String getData() {
    return data;
  }

  @Override
  public String toString() {
    return "GigyaError" + data;
  }
}
