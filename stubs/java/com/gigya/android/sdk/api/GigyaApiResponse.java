// Stand-in for the Gigya SDK (not served): a raw API answer, kept as its JSON text.
package com.gigya.android.sdk.api;

public class GigyaApiResponse {
  private final String json;

  public GigyaApiResponse(String json) {
    this.json = json;
  }

  public String asJson() {
    return json;
  }
}
